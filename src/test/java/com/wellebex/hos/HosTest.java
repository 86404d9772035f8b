/*
 * Exercises the department detail screen against the test server: loading its header and schedule
 * list, folding the header by dragging, doctor tabs, filtering schedules by date, clinic and area,
 * retrying failed loads and opening the source dialog. The helpers pick dialog items, send
 * synthetic touch drags and tap the status view that stands for a failed load.
 */
package com.wellebex.hos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.R;
import com.wellebex.ServerTest;
import com.wellebex.base.activity.FragmentHostActivity;
import com.wellebex.doctor.v1.activity.DeptDetailActivity;
import com.wellebex.doctor.v1.dialog.DocSchDialog;
import com.wellebex.patient.v1.activity.PatientListForSelectActivity;
import com.wellebex.netbus.v1.request.UserRequestManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class HosTest extends ServerTest {

    /**
     * Logs in first so that the detail and schedules load. clinicId 1 with a doctor name gives the
     * doctor view with tabs.
     */
    private DeptDetailActivity dept(long clinicId, String clinicName) {
        login();
        return start(DeptDetailActivity.class, new Intent().putExtra("offId", 1L).putExtra("clinicId", clinicId).putExtra("clinicName", clinicName));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rows(Activity a) {
        ListView list = a.findViewById(R.id.docSchListView);
        // A hidden list counts as -1, so a failed or schedule-free load can be told apart from a
        // shown list with zero rows.
        return shown(list) ? list.getAdapter().getCount() : -1;
    }

    private static void choose(Activity a, int id, int item) {
        click(a, id);
        // Taps the view that opens a list dialog, then picks the item at that index in the newest
        // alert dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        settle();
    }

    private static void drag(Activity a, float from, float to) {
        // Four y positions: down at from, a move halfway, a move at to, and up at to. For example,
        // 400 to 100 gives 400, 250, 100, 100, all at x 50.
        float[] ys = {from, (from + to) / 2, to, to};
        for (int i = 0; i < 4; i++) {
            a.findViewById(R.id.deptWholeContainer).dispatchTouchEvent(MotionEvent.obtain(0, 0,
                    i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 50, ys[i], 0));
            settle();
        }
    }

    private static void retry(Activity a, int contentId) {
        login();
        ((View) a.findViewById(contentId).getTag(R.id.wellebexStatusView)).performClick();
        settle();
    }

    @Test
    public void deptDetailLoadsAndFolds() {
        DeptDetailActivity a = dept(0, null);
        assertEquals("内科", text(a, R.id.deptTvName));
        assertEquals(2, rows(a));
        View header = a.findViewById(R.id.deptBaseContainer);
        drag(a, 400, 100);
        // Dragging up moves the header off screen (negative translation), and dragging down brings
        // it back to exactly 0.
        assertTrue(header.getTranslationY() < 0);
        drag(a, 100, 400);
        assertEquals(0f, header.getTranslationY(), 0);
    }

    @Test
    public void failedDetailRetriesOnTap() {
        // There is no login, so the detail load fails and the content stays hidden until retry.
        DeptDetailActivity a = start(DeptDetailActivity.class, new Intent().putExtra("offId", 1L));
        assertFalse(shown(a.findViewById(R.id.wellebexContent)));
        retry(a, R.id.wellebexContent);
        assertEquals("内科", text(a, R.id.deptTvName));
    }

    @Test
    public void doctorClinicTabs() {
        DeptDetailActivity a = dept(1, "王明 主任医师");
        ViewGroup tabs = (ViewGroup) a.findViewById(R.id.docExtraTabIndicator);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Good at: 高血压、糖尿病", text(a, R.id.docIntroGoodAtView));
        assertTrue(text(a, R.id.docIntroResumeView).endsWith("从医二十年"));
        tabs.getChildAt(1).performClick();
        settle();
        // Tapping the second tab switches the pager to page 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) a.findViewById(R.id.docExtraContainer)).getCurrentItem());
    }

    @Test
    public void schedulesFollowDateClinicAndArea() {
        DeptDetailActivity a = dept(0, null);
        choose(a, R.id.deptTvDate, 2); // tomorrow
        assertEquals(1, rows(a));
        // Goes back to the first date before filtering by clinic, so the counts compare to the two
        // default rows.
        choose(a, R.id.deptTvDate, 0);
        choose(a, R.id.clinicFilterTvNotice, 2); // a doctor without schedules
        assertEquals(-1, rows(a));
        choose(a, R.id.clinicFilterTvNotice, 0);
        assertEquals(2, rows(a));
        click(a, R.id.docSchTvArea);
        // The area tap only records a started intent, since Robolectric does not launch it, so the
        // test starts the host activity itself.
        FragmentHostActivity host = start(FragmentHostActivity.class, shadowOf(a).getNextStartedActivity());
        ListView areas = (ListView) host.findViewById(R.id.districtLvList);
        assertEquals(2, areas.getAdapter().getCount());
        areas.performItemClick(null, 1, 1);
        settle();
        // Picking the second area closes the host and sets the area on the detail screen, where no
        // schedules match.
        assertTrue(host.isFinishing());
        assertEquals("东院", text(a, R.id.docSchTvArea));
        assertEquals(-1, rows(a));
    }

    @Test
    public void failedScheduleLoadRetriesOnTap() {
        DeptDetailActivity a = dept(0, null);
        // Logging the token out on the server makes the next schedule load fail.
        server.call("user/logout", "{\"token\":\"" + UserRequestManager.getToken() + "\"}");
        choose(a, R.id.deptTvDate, 0);
        assertEquals(-1, rows(a));
        retry(a, R.id.docSchListView);
        assertEquals(2, rows(a));
    }

    @Test
    public void scheduleTapListsSourcesForTheHost() {
        DeptDetailActivity a = dept(0, null);
        ((ListView) a.findViewById(R.id.docSchListView)).performItemClick(null, 0, 0);
        settle();
        DocSchDialog dialog = (DocSchDialog) ShadowDialog.getLatestDialog();
        ListView sources = dialog.findViewById(android.R.id.list);
        assertEquals(2, sources.getAdapter().getCount()); // source 12 is booked
        // Picking a source starts the patient picker and dismisses the dialog.
        sources.performItemClick(null, 1, 1);
        assertEquals(PatientListForSelectActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }
}
