package com.wellebex.selfpay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.R;
import com.wellebex.ServerTest;
import com.wellebex.base.activity.FragmentHostActivity;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.cardrecharge.v1.activity.RechargeCardPayActivity;
import com.wellebex.netbus.v1.request.UserRequestManager;
import com.wellebex.selfpay.v1.entity.event.SelfPayEvent;
import com.wellebex.selfpay.v1.fragment.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

public class SelfpayTest extends ServerTest {
    private ActivityController<FragmentHostActivity> c;
    private FragmentHostActivity a;

    // the fragment in its host for patient 1 (unless i names one), card 1
    private void host(Class<?> fragment, Intent i) {
        if (!UserRequestManager.isLogin()) login();
        i.putExtra(FragmentHostActivity.EXTRA_FRAGMENT, fragment.getName()).putExtra("patId", i.getLongExtra("patId", 1)).putExtra("pcId", 1L);
        a = (c = Robolectric.buildActivity(FragmentHostActivity.class, i)).setup().get();
        settle();
    }

    private ListView list(int id) {
        View v = a.findViewById(id);
        return v instanceof ListView ? (ListView) v : ((RefreshAndMoreListView) v).getListView();
    }

    private String row(int id, int i, boolean click) {
        ListView lv = list(id);
        View v = lv.getAdapter().getView(i, null, lv);
        if (click) {
            v.performClick();
            settle();
        }
        return ((TextView) v.findViewById(android.R.id.text1)).getText() + "|" + ((TextView) v.findViewById(android.R.id.text2)).getText() + "|";
    }

    private TextView status(int id) {
        return (TextView) a.findViewById(id).getTag(R.id.wellebexStatusView);
    }

    private void payAtServer(String feeIds) {
        assertEquals("0", server.call("pay/cardPay", "{\"token\":\"" + UserRequestManager.getToken() + "\",\"payCaller\":2,\"pcId\":1,\"amount\":0,\"feeIds\":" + feeIds + "}").get("code"));
        EventBus.getDefault().post(new SelfPayEvent(true));
        settle();
    }

    @Test
    public void pendingVisitsReloadWhenShownAgainAndOpen() {
        host(SelfpayPendingListFragment.class, new Intent());
        assertEquals(2, list(R.id.selfpayPendingListView).getCount());
        assertEquals("内科 王明|" + String.format("%tF", System.currentTimeMillis()) + "|", row(R.id.selfpayPendingListView, 0, false));
        payAtServer("[703]");
        c.pause().resume();
        settle();
        assertEquals(1, list(R.id.selfpayPendingListView).getCount());
        row(R.id.selfpayPendingListView, 0, true);
        assertEquals(2, list(R.id.selfpayPendingDetailListView).getCount());
        assertEquals("阿莫西林胶囊 0.25g*24粒|¥12.50 × 2 = ¥25.00, own share ¥25.00|", row(R.id.selfpayPendingDetailListView, 0, false));
    }

    @Test
    public void payingAVisitUsesTheCardAndClearsIt() {
        host(SelfpayPendingDetailFragment.class, new Intent().putExtra("visitNo", "MZ03"));
        assertEquals("Total ¥45.00, to pay ¥37.00", ((TextView) a.findViewById(R.id.selfpayTvTotalCost)).getText().toString());
        click(a, R.id.selfpayBtnPay);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeCardPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(RechargeCardPayActivity.PAY_CALLER_SELFPAY, pay.getIntExtra("payCaller", 0));
        assertEquals(1L, pay.getLongExtra("patId", 0) * pay.getLongExtra("pcId", 0));
        assertEquals(37.0, pay.getDoubleExtra("amount", 0), 0.001);
        assertArrayEquals(new long[]{701, 702}, pay.getLongArrayExtra("feeIdList"));
        payAtServer("[701,702]");
        assertTrue(shown(status(R.id.selfpayPendingDetailListView)));
        assertFalse(shown(a.findViewById(R.id.selfpayLlBottom)));
    }

    @Test
    public void historyPeriodsWidenOpenTheOrderOrShowEmpty() {
        host(SelfpayHisListFragment.class, new Intent());
        int[] ids = {R.id.timeRadioFirst, R.id.timeRadioSecond, R.id.timeRadioThird, R.id.timeRadioForth};
        for (int k = 0; k < 4; k++) {
            click(a, ids[k]);
            assertEquals(k + 1, list(R.id.selfpayListViewHistroy).getCount());
        }
        assertTrue(row(R.id.selfpayListViewHistroy, 1, true).endsWith("|就诊卡 ¥19.20|"));
        assertEquals("雾化吸入 次|¥12.00 × 2 = ¥24.00, own share ¥19.20|", row(R.id.selfpayDetailListView, 0, false));
        host(SelfpayHisListFragment.class, new Intent().putExtra("patId", 2L));
        assertEquals(a.getString(R.string.empty_data), status(R.id.selfpayListViewHistroy).getText().toString());
    }

    @Test
    public void failedDetailLoadRetriesOnTap() {
        login();
        server.call("user/logout", "{\"token\":\"" + UserRequestManager.getToken() + "\"}");
        host(SelfpayHistroyDetailFragment.class, new Intent().putExtra("orderId", 801L));
        assertEquals(a.getString(R.string.load_fail), status(R.id.selfpayDetailListView).getText().toString());
        login();
        status(R.id.selfpayDetailListView).performClick();
        settle();
        assertFalse(shown(status(R.id.selfpayDetailListView)));
        assertEquals("胃镜检查 次|¥300.00 × 1 = ¥300.00, own share ¥180.00|", row(R.id.selfpayDetailListView, 0, false));
    }
}
