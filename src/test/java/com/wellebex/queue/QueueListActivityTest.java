/*
 * Checks the queue list rows and the turn-reminder switch against the test server. open() logs in,
 * optionally writes a config flag to shared preferences, then starts the screen. row() forces a
 * layout so that rows exist to inspect. The reminder value set through the switch's dialog is read
 * back from the server's first queue entry.
 */
package com.wellebex.queue;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.wellebex.R;
import com.wellebex.ServerTest;
import com.wellebex.netbus.v1.request.UserRequestManager;
import com.wellebex.queue.v1.activity.QueueListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class QueueListActivityTest extends ServerTest {

    private static QueueListActivity open(String flag) {
        login();
        // commit() writes before the activity starts, so the screen reads the flag when it is
        // created.
        if (flag != null) RuntimeEnvironment.getApplication().getSharedPreferences("wellebex_config", Context.MODE_PRIVATE)
                .edit().putString("register|2|isAddIllnessState", flag).commit();
        return start(QueueListActivity.class, null);
    }

    private static View row(QueueListActivity a, int i) {
        ListView lv = (ListView) a.findViewById(R.id.wellebexContent);
        // Measuring and laying out at 2000 by 2000 px makes the ListView build child rows; without
        // layout, getChildAt returns null.
        int spec = MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY);
        lv.measure(spec, spec);
        lv.layout(0, 0, 2000, 2000);
        return lv.getChildAt(i);
    }

    private static ToggleButton sw(QueueListActivity a) {
        return row(a, 0).findViewById(R.id.queueTbSwitch);
    }

    private static String text(View row, int... ids) {
        String s = "";
        // Each text is followed by |, so two ids give "a|b|".
        for (int id : ids) s += ((TextView) row.findViewById(id)).getText() + "|";
        return s;
    }

    private Map<?, ?> serverRow() {
        return (Map<?, ?>) ((List<?>) server.call("queue/list", "{\"token\":\"" + UserRequestManager.getToken() + "\"}").get("data")).get(0);
    }

    @Test
    public void rowsShowTheQueueAndTheReminderIsSetAndCleared() {
        QueueListActivity a = open(null);
        View r = row(a, 0);
        assertEquals("Doctor: 王明|Patient: 张三|内科|门诊楼2层3诊室|Now calling: A001|My number: A005|4 before you|", text(r, R.id.queueTvDocName,
                R.id.queueTvPatName, R.id.queueTvOffName, R.id.queueTvOffLoc, R.id.queueTvCurNum, R.id.queueTvMyNum, R.id.queueTvBfoNum));
        assertTrue(shown(r.findViewById(R.id.queueTvComplain)));
        assertEquals("0 before you|", text(row(a, 1), R.id.queueTvBfoNum));
        sw(a).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        NumberPicker wheel = d.findViewById(R.id.queueAdvanceWV);
        // The wheel's maximum equals the four people ahead in row 0.
        assertEquals(4, wheel.getMaxValue());
        // Choosing 2 stores advanceNum 2 and the switch reads "At 2 ahead". Another tap turns it
        // off and stores 0.
        wheel.setValue(2);
        d.findViewById(R.id.queueBtnOk).performClick();
        settle();
        assertEquals(2L, serverRow().get("advanceNum"));
        assertTrue(sw(a).isChecked());
        assertEquals("At 2 ahead", sw(a).getText());
        sw(a).performClick(); // off clears it
        settle();
        assertEquals(0L, serverRow().get("advanceNum"));
        assertFalse(sw(a).isChecked());
        assertEquals("Remind me before my turn", sw(a).getText());
        assertFalse(shown(row(open("0"), 0).findViewById(R.id.queueTvComplain))); // config "0" hides it
    }
}
