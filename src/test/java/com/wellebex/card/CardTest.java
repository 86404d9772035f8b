/*
 * Drives the card screens under Robolectric against the test server: choosing a card, topping it
 * up, listing records and paying a fee from the card balance. Each test logs in, starts an
 * activity and taps views. It then checks screen text, the next started activity and the balance
 * read back from the server through call(). The figures assume card 1 starts at 100 and card 2 at
 * 5, since a 50 top-up brings card 2 to 55.
 */
package com.wellebex.card;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.*;

import com.billing.PayGateway;
import com.wellebex.R;
import com.wellebex.ServerTest;
import com.wellebex.cardrecharge.v1.activity.*;
import com.wellebex.netbus.v1.request.UserRequestManager;
import com.wellebex.register.v1.activity.*;
import com.wellebex.selfpay.v1.entity.event.SelfPayEvent;

import org.junit.Test;

import java.time.Duration;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class CardTest extends ServerTest {
    /**
     * Counts SelfPayEvent posts while this instance is registered with EventBus. JUnit makes a new
     * instance for each test, so the count starts at zero every time.
     */
    int selfPayEvents;

    /**
     * EventBus finds this method by its onEvent naming convention once register(this) runs. The
     * method only counts.
     */
    public void onEvent(SelfPayEvent e) {
        selfPayEvents++;
    }

    /**
     * params is a JSON fragment without braces, placed after the current token. For example,
     * "pcId":1 becomes {"token":"…","pcId":1}. Only the data member of the reply is returned.
     */
    Map<?, ?> call(String api, String params) {
        return (Map<?, ?>) server.call(api, "{\"token\":\"" + UserRequestManager.getToken() + "\"," + params + "}").get("data");
    }

    /**
     * Reads the balance the server holds for a card, so checks see the stored value rather than
     * screen text. The cast expects a floating-point number in the reply.
     */
    double balance(long pcId) {
        return (Double) call("recharge/balance", "\"pcId\":" + pcId).get("balance");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The status view is not found by id in the layout. It hangs as a tag on the content view
     * under the key wellebexStatusView.
     */
    static TextView status(Activity a) {
        return (TextView) a.findViewById(R.id.wellebexContent).getTag(R.id.wellebexStatusView);
    }

    /**
     * Takes the next activity started by a and checks its class. If none was started, the intent
     * is null and the test fails here.
     */
    static Intent next(Activity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Opens the card pay screen for a self-pay fee of 48.0 with fee id 703. The same id serves as
     * both patient id and card id. countDown is in milliseconds, so 60000 shows 01:00.
     */
    static RechargeCardPayActivity cardPay(long id, long countDown) {
        return start(RechargeCardPayActivity.class, new Intent().putExtra("payCaller", RechargeCardPayActivity.PAY_CALLER_SELFPAY).putExtra("patId", id)
                .putExtra("pcId", id).putExtra("amount", 48.0).putExtra("countDown", countDown).putExtra("feeIdList", new long[]{703}));
    }

    @Test
    public void choosingACardOpensTopUp() {
        login();
        RechargePatientActivity a = start(RechargePatientActivity.class, null);
        assertEquals(a.getNoticeInfo(), text(a, R.id.cardSelTvNotice));
        assertEquals(a.getSearchBtnText(), text(a, R.id.cardSelBtn));
        // The logged-in account has two cards on the server.
        assertEquals(2, ((ListView) a.findViewById(R.id.cardSelLvList)).getCount());
        click(a, R.id.cardSelBtn);
        assertEquals("0000100001", next(a, RechargePayActivity.class).getStringExtra("pcNum"));
    }

    @Test
    public void topUpChecksAmountAndPaysOnlyWhenTheGatewayPaid() {
        login();
        RechargePayActivity a = start(RechargePayActivity.class, new Intent().putExtra("pcId", 1L).putExtra("pcNum", "N1"));
        assertEquals("N1", text(a, R.id.rechargeCardNumTv));
        // An amount with three decimals is refused outright, and the field stays empty.
        type(a, R.id.cardtreamentEditInput, "12.345");
        assertEquals("", text(a, R.id.cardtreamentEditInput));
        // 0 and 5000.01 leave pay disabled; only 20 enables it.
        for (String amount : new String[]{"0", "5000.01", "20"}) {
            type(a, R.id.cardtreamentEditInput, amount);
            assertEquals(amount.equals("20"), a.findViewById(R.id.payBtnPay).isEnabled());
        }
        click(a, R.id.payBtnPay);
        // No payment channel has been picked yet, so pay stops with a toast.
        assertEquals(a.getString(R.string.recharge_no_channel), toast());
        ((RadioGroup) a.findViewById(R.id.payChannelGroup)).getChildAt(0).performClick();
        // Lets 600 ms pass before the pay button is pressed again, as every repeated press in
        // these tests does.
        SystemClock.sleep(600);
        click(a, R.id.payBtnPay);
        // The gateway reports unpaid, so the balance stays at 100.
        assertEquals(a.getString(R.string.pay_unpaid), toast());
        assertEquals(100.0, balance(1), 0.001);
        // Once the gateway reports paid, the 20 is credited (100 + 20 = 120), and the success
        // screen receives cost 20.
        PayGateway.setPaid(true);
        SystemClock.sleep(600);
        click(a, R.id.payBtnPay);
        assertEquals(120.0, balance(1), 0.001);
        assertEquals(20.0, next(a, PaySuccessActivity.class).getDoubleExtra("cost", 0), 0.001);
    }

    @Test
    public void recordsListEmptyAndFailViews() {
        // Started before login, so the records load fails and the status view shows load_fail.
        RechargeListActivity a = start(RechargeListActivity.class, new Intent().putExtra("pcId", 1L));
        assertEquals(a.getString(R.string.load_fail), status(a).getText());
        login();
        // The status view acts as a retry button. After login, the reload finds one record for
        // card 1.
        status(a).performClick();
        settle();
        assertEquals(1, ((ListView) a.findViewById(R.id.myRecLvList)).getAdapter().getCount());
        a = start(RechargeListActivity.class, new Intent().putExtra("pcId", 2L));
        // Card 2 has no records, which gives the empty-data status instead of the fail one.
        assertEquals(a.getString(R.string.empty_data), status(a).getText());
    }

    @Test
    public void payFromCardThenSuccessScreen() {
        login();
        EventBus.getDefault().register(this);
        RechargeCardPayActivity a = cardPay(1, 60000);
        // A balance of 100 covers the 48 fee, so the shortfall notice stays hidden.
        assertEquals(a.getString(R.string.card_pay_balance, 100.0), text(a, R.id.cardPayTvBalance));
        assertEquals(a.getString(R.string.pay_suc_fee, 48.0), text(a, R.id.cardPayTvFee));
        assertEquals(a.getString(R.string.card_pay_countdown, "01:00"), text(a, R.id.cardPayTvCountDown));
        assertFalse(shown(a.findViewById(R.id.cardPayTvNotice)));
        // Paying takes 48 from card 1 (100 − 48 = 52), posts exactly one SelfPayEvent and sets
        // RESULT_OK before opening the success screen.
        click(a, R.id.cardPayBtnPay);
        // Unregistered right after the tap so that later posts cannot change the count.
        EventBus.getDefault().unregister(this);
        assertEquals(52.0, balance(1), 0.001);
        assertEquals(1, selfPayEvents);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent suc = next(a, PaySuccessActivity.class);
        PaySuccessActivity s = start(PaySuccessActivity.class, suc);
        assertEquals(s.getString(R.string.pay_suc_order, suc.getStringExtra("orderId")), text(s, R.id.regTvPayOrder));
        // Without a regId extra the detail button is hidden. With regId 5 it shows and opens the
        // registration list.
        assertFalse(shown(s.findViewById(R.id.regPayBtnDetail)));
        s = start(PaySuccessActivity.class, suc.putExtra("regId", 5L));
        click(s, R.id.regPayBtnDetail);
        next(s, MyRegListActivity.class);
    }

    @Test
    public void shortBalanceIsRefusedTopUpReloadsAndTheDeadlineStopsPaying() {
        login();
        // Card 2 holds 5, below the 48 fee, so the notice shows and pay is refused. The 5000 ms
        // countdown is short enough to expire within the test.
        RechargeCardPayActivity a = cardPay(2, 5000);
        assertTrue(shown(a.findViewById(R.id.cardPayTvNotice)));
        click(a, R.id.cardPayBtnPay);
        assertEquals(a.getString(R.string.card_pay_short), toast());
        SystemClock.sleep(600);
        click(a, R.id.cardPayBtnRecharge);
        Intent top = next(a, RechargePayActivity.class);
        assertEquals(1, top.getIntExtra("paySourceWay", 0));
        // Credits 50 to card 2 on the server by creating an order and sending its notify call.
        // Handing RESULT_OK back from top-up then makes the pay screen reload: 5 + 50 = 55.
        call("recharge/notify", "\"orderId\":\"" + call("recharge/createOrder", "\"pcId\":2,\"amount\":50,\"payChannel\":\"WECHAT\"").get("orderId") + "\"");
        shadowOf(a).receiveResult(top, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals(a.getString(R.string.card_pay_balance, 55.0), text(a, R.id.cardPayTvBalance));
        assertFalse(shown(a.findViewById(R.id.cardPayTvNotice)));
        // Advancing the main looper 6 s passes the 5 s deadline. The countdown then shows the
        // timeout text and pay is disabled, even though the balance now suffices.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(a.getString(R.string.card_pay_timeout), text(a, R.id.cardPayTvCountDown));
        assertFalse(a.findViewById(R.id.cardPayBtnPay).isEnabled());
    }
}
