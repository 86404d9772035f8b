package com.wellebex.selfpay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.Map;

import de.greenrobot.event.EventBus;

public class SelfpayTest extends ServerTest {
    private FragmentHostActivity a;

    /** Signs in and waits for the new session (the first request of a run may take longer than settle). */
    private static void signIn() {
        String old = UserRequestManager.getToken();
        login();
        for (int k = 0; k < 40 && old.equals(UserRequestManager.getToken()); k++) settle();
    }

    private void host(Class<?> fragment, String key, Object value) {
        signIn();
        Intent i = new Intent().putExtra(FragmentHostActivity.EXTRA_FRAGMENT, fragment.getName()).putExtra("patId", 1L).putExtra("pcId", 1L);
        a = start(FragmentHostActivity.class, value instanceof Long ? i.putExtra(key, (Long) value) : i.putExtra(key, (String) value));
    }

    private ListView list(int id) {
        View v = a.findViewById(id);
        return v instanceof ListView ? (ListView) v : ((RefreshAndMoreListView) v).getListView();
    }

    /** Row i's texts, or its click when click is set. */
    private String row(int id, int i, boolean click) {
        ListView lv = list(id);
        View v = lv.getAdapter().getView(i, null, lv);
        if (click) {
            v.performClick();
            settle();
        }
        return texts(v);
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        String s = "";
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) s += texts(((ViewGroup) v).getChildAt(k));
        return s;
    }

    private TextView status(int id) {
        return (TextView) a.findViewById(id).getTag(R.id.wellebexStatusView);
    }

    private void payAtServer(String feeIds) {
        Map<?, ?> user = (Map<?, ?>) server.call("user/login", "{\"userName\":\"13800000000\",\"password\":\"123456\"}").get("data");
        assertEquals("0", server.call("pay/cardPay", "{\"token\":\"" + user.get("token") + "\",\"payCaller\":2,\"pcId\":1,\"amount\":0,\"feeIds\":" + feeIds + "}").get("code"));
        EventBus.getDefault().post(new SelfPayEvent(true));
        settle();
    }

    @Test
    public void pendingVisitsReloadAfterPayingAndOpenTheirDetail() {
        host(SelfpayPendingListFragment.class, "x", 0L);
        assertEquals(3, list(R.id.selfpayPendingListView).getCount());
        assertEquals("内科 王明 ¥37.00|" + java.time.LocalDate.now() + " · 2 items|", row(R.id.selfpayPendingListView, 0, false));
        payAtServer("[704,705]");
        assertEquals(2, list(R.id.selfpayPendingListView).getCount());
        row(R.id.selfpayPendingListView, 1, true);
        assertEquals(1, list(R.id.selfpayPendingDetailListView).getCount());
        assertEquals("胸部X线|次|¥80.00|× 1|¥80.00|Own share ¥48.00|", row(R.id.selfpayPendingDetailListView, 0, false));
    }

    @Test
    public void payingAVisitGoesToTheCardAndClearsIt() {
        host(SelfpayPendingDetailFragment.class, "visitNo", "MZ1003");
        assertEquals(2, list(R.id.selfpayPendingDetailListView).getCount());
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
    public void historyPeriodsWidenAndOpenTheOrder() {
        host(SelfpayHisListFragment.class, "x", 0L);
        int[] ids = {R.id.timeRadioFirst, R.id.timeRadioSecond, R.id.timeRadioThird, R.id.timeRadioForth};
        for (int k = 0; k < 4; k++) {
            click(a, ids[k]);
            assertEquals(k + 1, list(R.id.selfpayListViewHistroy).getCount());
        }
        assertTrue(row(R.id.selfpayListViewHistroy, 1, true).endsWith("就诊卡 ¥47.20|"));
        assertEquals(2, list(R.id.selfpayDetailListView).getCount());
        assertEquals("雾化吸入|次|¥12.00|× 2|¥24.00|Own share ¥19.20|", row(R.id.selfpayDetailListView, 1, false));
    }

    @Test
    public void emptyPeriodShowsEmptyView() {
        host(SelfpayHisListFragment.class, "patId", 2L);
        assertEquals(a.getString(R.string.empty_data), status(R.id.selfpayListViewHistroy).getText().toString());
        click(a, R.id.timeRadioThird);
        assertFalse(shown(status(R.id.selfpayListViewHistroy)));
        assertEquals(1, list(R.id.selfpayListViewHistroy).getCount());
    }

    @Test
    public void failedDetailLoadRetriesOnTap() {
        signIn();
        server.call("user/logout", "{\"token\":\"" + UserRequestManager.getToken() + "\"}");
        a = start(FragmentHostActivity.class, new Intent().putExtra(FragmentHostActivity.EXTRA_FRAGMENT,
                SelfpayHistroyDetailFragment.class.getName()).putExtra("orderId", 803L));
        assertEquals("未登录", toast());
        assertTrue(shown(status(R.id.selfpayDetailListView)));
        signIn();
        status(R.id.selfpayDetailListView).performClick();
        settle();
        assertFalse(shown(status(R.id.selfpayDetailListView)));
        assertEquals("心电图|次|¥30.00|× 1|¥30.00|Own share ¥18.00|", row(R.id.selfpayDetailListView, 0, false));
    }
}
