/*
 * Tests the registration list, cancelling a registration and booking through the department
 * screen, all against the test server. call() returns the whole reply map, including code. book()
 * drives booking without a layout: it picks a source, returns a chosen patient to the screen and
 * gives back the intent started next. That intent is null when the booking is refused.
 */
package com.wellebex.register;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.*;

import com.wellebex.R;
import com.wellebex.ServerTest;
import com.wellebex.cardrecharge.v1.activity.RechargeCardPayActivity;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.doctor.v1.activity.DeptDetailActivity;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.request.UserRequestManager;
import com.wellebex.netbus.v1.response.patient.*;
import com.wellebex.netbus.v1.response.schedule.SourceListRes;
import com.wellebex.register.v1.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.*;

public class RegisterTest extends ServerTest {

    Map call(String api, String json) {
        return server.call(api, "{\"token\":\"" + UserRequestManager.getToken() + "\"," + json + "}");
    }

    static ListView list(Activity a) {
        // The rows live in the ListView inside RefreshAndMoreListView.
        return ((RefreshAndMoreListView) a.findViewById(R.id.myRegLvList)).getListView();
    }

    static String row(ListView lv, int pos) {
        // Builds a fresh row view with nothing to reuse, so rows that were never laid out can
        // still be read.
        return ((TextView) lv.getAdapter().getView(pos, null, lv)).getText().toString();
    }

    @Test
    public void listRetriesPagesFiltersAndShowsEmpty() {
        login();
        for (int i = 0; i < 9; i++) { // 9 more (cancelled): 11 in all
            // Books source 10 for patient 1 on card 1, then cancels it at once using the regId
            // from the reply.
            call("register/cancel", "\"reason\":\"x\",\"regId\":" + ((Map) call("register/book", "\"sourceId\":10,\"patId\":1,\"pcId\":1").get("data")).get("regId"));
        }
        String url = System.getProperty("wellebex.server");
        // Port 1 on localhost is unreachable, so the first load fails. The old address is restored
        // before the retry.
        System.setProperty("wellebex.server", "http://127.0.0.1:1/");
        MyRegListActivity a = start(MyRegListActivity.class, null);
        TextView status = (TextView) a.findViewById(R.id.myRegLvList).getTag(R.id.wellebexStatusView);
        assertEquals(a.getString(R.string.load_fail), status.getText().toString());
        System.setProperty("wellebex.server", url);
        status.performClick();
        settle();
        ListView lv = list(a);
        // The first page holds 10 rows; selecting the last row loads the next page with the 11th.
        assertEquals(10, lv.getCount());
        lv.setSelection(9);
        settle();
        assertEquals(11, lv.getCount());
        assertTrue(row(lv, 10).startsWith("Paid\nPatient: 张三\n内科"));
        Spinner spn = (Spinner) a.findViewById(R.id.myRegPatSpn);
        assertEquals(3, spn.getCount()); // all, or one of 2
        // Choosing the second patient leaves a single registration, 602, which opens the cancel
        // screen.
        spn.setSelection(2);
        settle();
        assertEquals(1, lv.getCount());
        lv.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RegCancelActivity.class, shadowOf(next).getIntentClass());
        assertEquals(602L, next.getLongExtra("regId", 0));
        // Signing in as another account with no registrations turns the list's status into
        // empty_data.
        UserRequestManager.login("13900000000", "654321", new IHttpRequestListener() { // no registrations
            public void onSuccess(Object data, List list, String msgId) {}
            public void onFail(String errorCode, String errorMsg) {}
        });
        settle();
        assertEquals(a.getString(R.string.empty_data), status.getText().toString());
    }

    @Test
    public void cancelRefundsAndFreesTheSource() {
        login();
        MyRegListActivity list = start(MyRegListActivity.class, null);
        ListView lv = list(list);
        lv.performItemClick(null, 1, 1); // 601, paid from card 1
        RegCancelActivity a = start(RegCancelActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("Patient: 张三", ((TextView) a.findViewById(R.id.regCancelTvPatName)).getText().toString());
        click(a, R.id.regCancelBtnSubmit);
        // Submitting without a reason only shows a toast.
        assertEquals(a.getString(R.string.reg_cancel_no_reason), toast());
        ((Spinner) a.findViewById(R.id.regCancelTvReason)).setSelection(1);
        settle();
        // Lets 600 ms pass between the two submit taps, as between other repeated presses in these
        // tests.
        SystemClock.sleep(600);
        click(a, R.id.regCancelBtnSubmit);
        // Confirming cancels 601: the row turns Cancelled, card 1 is refunded to a balance of
        // 110.0, and source 12 can be booked again (code "0").
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(a.isFinishing());
        assertTrue(row(lv, 1).startsWith("Cancelled"));
        assertTrue(call("patient/list", "\"a\":0").toString().contains("balance=110.0"));
        assertEquals("0", call("register/book", "\"sourceId\":12,\"patId\":1,\"pcId\":1").get("code"));
    }

    // DeptDetailActivity is only built, not created: onSelect and onActivityResult need no layout
    static Intent book(long sourceId) {
        DeptDetailActivity a = Robolectric.buildActivity(DeptDetailActivity.class).get();
        SourceListRes src = new SourceListRes();
        src.sourceId = sourceId;
        // Selecting the source at price 10.0, 08:30 to 09:00, first opens the patient picker.
        a.onSelect("", 10.0, "", "08:30", "09:00", sourceId, "1", src);
        Intent choose = shadowOf(a).getNextStartedActivity();
        assertEquals("PatientListForSelectActivity", shadowOf(choose).getIntentClass().getSimpleName());
        PatientListRes pat = new PatientListRes();
        pat.patId = 1;
        // nCopies gives a one-card list; setting pcId on its element sets it on that single shared
        // card.
        pat.cards = Collections.nCopies(1, new PatientCardListRes());
        pat.cards.get(0).pcId = 1;
        // Returning patient 1 with card 1 makes the screen book the source. The intent started
        // afterwards is the pay screen, or null if the booking was refused.
        shadowOf(a).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("patient", pat));
        settle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void bookGoesToCardPayOnceOnly() {
        login();
        Intent pay = book(11);
        assertEquals("RechargeCardPayActivity 1 1 1 10.0", shadowOf(pay).getIntentClass().getSimpleName() + " " + pay.getIntExtra("payCaller", 0) + " " + pay.getLongExtra("patId", 0) + " " + pay.getLongExtra("pcId", 0) + " " + pay.getDoubleExtra("amount", 0));
        // The payment window must exceed 14 minutes, that is 840000 ms.
        assertTrue(pay.getLongExtra("countDown", 0) > 14 * 60000);
        RechargeCardPayActivity payScreen = start(RechargeCardPayActivity.class, pay);
        click(payScreen, R.id.cardPayBtnPay);
        // Paying from the card opens the success screen, and the list then shows the registration
        // as paid for 08:30-09:00.
        assertEquals(PaySuccessActivity.class, shadowOf(shadowOf(payScreen).getNextStartedActivity()).getIntentClass());
        ListView lv = list(start(MyRegListActivity.class, null));
        assertTrue(row(lv, 0).matches("(?s)Paid\nPatient: 张三\n.*08:30-09:00\n.*"));
        assertNull(book(11)); // taken now
        assertEquals("该号源已被预约", toast());
    }
}
