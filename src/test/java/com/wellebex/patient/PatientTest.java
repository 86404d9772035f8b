/*
 * Covers the patient screens against the test server: a list with a cap on patients, deleting by
 * long press, failed and empty loads, adding with field checks, choosing a patient for a caller,
 * and editing phone and relation. Every test starts logged in, and server-side changes go through
 * call(). Screens are reloaded by pause and resume, or by an event, before each check.
 */
package com.wellebex.patient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.wellebex.R.id.*;

import android.app.*;
import android.content.Intent;
import android.widget.*;

import com.wellebex.R;
import com.wellebex.ServerTest;
import com.wellebex.netbus.v1.request.UserRequestManager;
import com.wellebex.netbus.v1.response.patient.PatientListRes;
import com.wellebex.patient.v1.activity.*;
import com.wellebex.patient.v1.event.PatientRefreshEvent;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.*;

import de.greenrobot.event.EventBus;

public class PatientTest extends ServerTest {

    @Before
    public void signIn() {
        login();
    }

    /**
     * params is a JSON fragment appended after the token; only the data member comes back.
     */
    private Object call(String api, String params) {
        return server.call(api, "{\"token\":\"" + UserRequestManager.getToken() + "\"," + params + "}").get("data");
    }

    private Object secondPatient(String key) {
        // Reads one field of the second patient in the server's list, which is where the editors
        // save their changes.
        return ((Map<?, ?>) ((List<?>) call("patient/list", "\"a\":0")).get(1)).get(key);
    }

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    private Intent startedByEditMenu(int item) {
        var a = start(PatientListForSelectActivity.class, null);
        // Taps the edit control inside row 1 and picks a menu item. Item 0 leads to the phone
        // editor and item 1 to the relation list.
        list(a, patLvforSelect).getChildAt(1).findViewById(patItemEdit).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void listAddHiddenAtLimitLongPressDeletes() {
        var c = Robolectric.buildActivity(PatientListActivity.class).setup();
        settle();
        var lv = list(c.get(), patListLvlist);
        // Row text joins name, ID number with its middle masked, phone and card number on separate
        // lines.
        assertEquals("张三\n1101**********1237  13800000000\nCard 0000100001", ((TextView) lv.getChildAt(0).findViewById(patItemName)).getText());
        for (String id : new String[]{"110101198808081231", "320102197501014561", "110101202002022223"}) {
            // Adds three more patients on the server, which with the two present makes five.
            call("patient/add", "\"patName\":\"王五\",\"phone\":\"13911112222\",\"idCard\":\"" + id + "\"");
        }
        EventBus.getDefault().post(new PatientRefreshEvent());
        // Pausing and resuming after the refresh event makes the list reload before counting.
        c.pause().resume();
        settle();
        // At five patients the add button is hidden here, and so is the add menu on the picker.
        assertTrue(lv.getCount() == 5 && !shown(c.get().findViewById(patListAddBtn)));
        assertFalse(shown(start(PatientListForSelectActivity.class, null).findViewById(patMenuAdd)));
        // Long-pressing row 0 and confirming deletes that patient, dropping the count to four and
        // bringing the add button back.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(lv.getCount() == 4 && shown(c.get().findViewById(patListAddBtn)));
        UserRequestManager.logout();
        // Logging out closes the list screen.
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void failRetryEmptyAddChecked() {
        // Both patients are deleted and the server session is ended, so the first load fails.
        for (int id = 1; id <= 2; id++) call("patient/delete", "\"patId\":" + id);
        call("user/logout", "\"a\":0");
        var c = Robolectric.buildActivity(PatientListActivity.class).setup();
        settle();
        login();
        var l = c.get();
        TextView status = (TextView) l.findViewById(wellebexContent).getTag(wellebexStatusView);
        assertEquals(l.getString(R.string.load_fail), status.getText());
        // After login the status view retries. With no patients it turns into an add prompt, and
        // tapping it opens the add screen.
        status.performClick();
        settle();
        assertEquals(l.getString(R.string.patient_empty_add), status.getText());
        status.performClick();
        var a = start(PatientAddActivity.class, shadowOf(l).getNextStartedActivity());
        for (String step : new String[]{"|||the name", "李四|11010119900101123||valid ID", "李四|110101198808081231|13911112222|Saved"}) {
            // Each step is name|ID|phone|expected toast text. The -1 limit keeps trailing empty
            // fields, so "|||the name" gives four parts. The ID in the second step has 17 digits
            // and is refused.
            String[] s = step.split("\\|", -1);
            type(a, patAddName, s[0]);
            type(a, patAddIdCard, s[1]);
            type(a, patAddPhone, s[2]);
            click(a, patMenuSave);
            assertTrue(toast().contains(s[3]));
        }
        c.pause().resume();
        settle();
        // Once the list reloads, the new patient appears first and the add screen has finished.
        assertTrue(a.isFinishing() && "李四".equals(((PatientListRes) list(l, patListLvlist).getItemAtPosition(0)).patName));
    }

    @Test
    public void chooseMarksCurrentReturnsPatientEmptyKeepsAdd() {
        var a = start(PatientListForSelectActivity.class, new Intent().putExtra("curPatId", 2L));
        var lv = list(a, patLvforSelect);
        // curPatId 2 marks the second row with a check after the name.
        assertTrue(lv.getChildAt(1).<TextView>findViewById(patItemName).getText().toString().startsWith("张小明 ✓\n"));
        lv.performItemClick(null, 1, 0);
        var p = (PatientListRes) shadowOf(a).getResultIntent().getSerializableExtra("patient");
        // The chosen patient is returned as a serializable extra with RESULT_OK, and its card has
        // pcId 2.
        assertTrue(a.isFinishing() && shadowOf(a).getResultCode() == Activity.RESULT_OK && p.cards.get(0).pcId == 2);
        for (int id = 1; id <= 2; id++) call("patient/delete", "\"patId\":" + id);
        // With no patients left, the add menu stays shown on the picker.
        assertTrue(start(PatientListForSelectActivity.class, null).findViewById(patMenuAdd).isShown());
    }

    @Test
    public void phoneKeptOnRecreateChecksAndSaves() {
        // recreate() checks that the notice built from the edit-menu intent survives recreation.
        var a = Robolectric.buildActivity(PatientPhoneModifyActivity.class, startedByEditMenu(0)).setup().recreate().get();
        assertEquals("New phone number for 张小明", ((TextView) a.findViewById(wellebexNoticeView)).getText());
        // A ten-digit number is refused; the eleven-digit one is saved to the server.
        type(a, patTvModifyPhone, "2391111222");
        click(a, patMenuSave);
        assertTrue(toast().contains("valid phone"));
        type(a, patTvModifyPhone, "13911112222");
        click(a, patMenuSave);
        assertTrue(a.isFinishing() && "13911112222".equals(secondPatient("phone")));
    }

    @Test
    public void relationMarksCurrentAndSaves() {
        var a = start(PatientRelationListActivity.class, startedByEditMenu(1));
        var lv = list(a, patLvRelation);
        // Five relations are offered and row 2 starts checked for the second patient. Choosing row
        // 3 saves relation "3".
        assertTrue(lv.getCount() == 5 && ((CheckedTextView) lv.getChildAt(2)).isChecked());
        lv.performItemClick(null, 3, 0);
        click(a, patMenuSave);
        assertTrue(a.isFinishing() && "3".equals(secondPatient("relation")));
    }
}
