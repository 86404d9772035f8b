/*
 * Pays a registration or self-pay fee from the patient's prepaid card. On start it reads the
 * caller, patient, card, amount, countdown and fee ids from the intent extras. A chain of three
 * requests then fills the screen: patient detail in RechargeCardPayActivity$3, card list in $4,
 * and balance in $5, which also handles failures. The shared click listener either opens
 * RechargePayActivity to top up the card, or pays through PayFactory when the balance covers the
 * amount. A top-up that returns RESULT_OK reruns the chain to show the new balance. An optional
 * countdown timer disables the pay button when it runs out.
 */
package com.wellebex.cardrecharge.v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.listener.OnClickEffectiveListener;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.netbus.v1.request.PayRequestManager;
import com.wellebex.netbus.v1.request.RechargeRequestManager;
import com.wellebex.netbus.v1.request.UserRequestManager;
import com.wellebex.pay.v1.config.PayFactory;
import com.wellebex.pay.v1.entity.PayResultData;
import com.wellebex.pay.v1.listener.IPayResponseListener;
import com.wellebex.register.v1.activity.PaySuccessActivity;
import com.wellebex.register.v1.event.MyRegUpdateEvent;
import com.wellebex.selfpay.v1.entity.event.SelfPayEvent;

import org.json.JSONArray;

import de.greenrobot.event.EventBus;

import java.util.function.ToDoubleFunction;

/**
 * Implements IPayResponseListener and hands itself to PayFactory, so onPayResult,
 * onPayWebViewClient and onPayWebReset close the progress started by a card payment.
 */
public class RechargeCardPayActivity extends WellebexBaseActivity implements IPayResponseListener, IUserStatusListener {
    /**
     * Value of the payCaller extra. It picks the fee label and the event posted after a payment,
     * and it is sent as regType to the success screen; getInitData rejects any caller other than
     * these two.
     */
    public static final int PAY_CALLER_REGISTER = 1;
    public static final int PAY_CALLER_SELFPAY = 2;

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private TextView cardPayTvPatCardNum;
    @InjectView
    private TextView cardPayTvPatName;
    @InjectView
    private TextView cardPayTvBalance;
    @InjectView
    private TextView cardPayTvFeeLabel;
    @InjectView
    private TextView cardPayTvFee;
    @InjectView
    private TextView cardPayTvCountDown;
    @InjectView
    private View cardPayTvNotice;
    @InjectView
    private View cardPayBtnRecharge;
    @InjectView
    private View cardPayBtnPay;
    /**
     * Countdown timer, created only when countDown starts above 0, and cancelled in both onDestroy
     * and finish.
     */
    private MyCount mc;

    private PayFactory payFactory;
    private long patId;
    private long feeId;
    /**
     * Card to pay from. The card list step compares every card's pcId against it, and the top-up
     * screen and the history menu receive it.
     */
    private long pcId;
    private String pcName;
    private String pcNum;
    /**
     * Fee ids copied into the feeIds JSON array of the pay request; null is treated as an empty
     * list.
     */
    private long[] feeIdList;
    private String patName;
    private String accRegId;
    private String tradeTime;
    private String orderTrade;
    /**
     * Set by the balance step and compared with amount both by the notice in $5 and by the pay
     * click.
     */
    private double balance;// 余额
    private double amount;// 缴费金额
    private JSONArray costIds;
    private String payMethodName;
    private PayRequestManager.PayChannel payMethodCode;

    /**
     * Milliseconds left before payment times out. The timer updates it on every tick and sets it
     * to -1 when it finishes.
     */
    private long countDown;
    private long orderId;
    private long bussinessId;
    private boolean isPaySuc = false;
    private int payCaller;

    /**
     * One listener serves both buttons: cardPayBtnRecharge opens the top-up screen, and any other
     * view (the pay button) tries to pay.
     */
    private OnClickEffectiveListener btnOnClickListener = new OnClickEffectiveListener() {
        {
            fixHelper.fixfunc(new int[]{205, 1});
        }

        @Override
        public void onClickEffective(View v) {
            RechargeCardPayActivity a = RechargeCardPayActivity.this;
            if (v == cardPayBtnRecharge) {
                // paySourceWay 1 makes RechargePayActivity return RESULT_OK instead of opening the
                // success screen. With request code 1, onActivityResult then reloads the balance.
                startActivityForResult(new Intent(a, RechargePayActivity.class).putExtra("pcId", pcId).putExtra("pcName", pcName)
                        .putExtra("pcNum", pcNum).putExtra("paySourceWay", 1), 1);
            } else if (balance < amount) {
                cardPayTvNotice.setVisibility(View.VISIBLE);
                Toast.makeText(a, R.string.card_pay_short, Toast.LENGTH_SHORT).show();
            } else {
                // A fresh array on each attempt, so ids from an earlier click are not added twice.
                costIds = new JSONArray();
                for (long id : feeIdList == null ? new long[0] : feeIdList) {
                    costIds.put(id);
                }
                // Progress is shown after PayFactory is built and before the request goes out; the
                // pay callbacks below are where it is hidden.
                payFactory = new PayFactory(a);
                showProgress();
                payFactory.payByCard(UserRequestManager.params("payCaller", payCaller, "pcId", pcId, "amount", amount,
                        "bussinessId", bussinessId, "feeIds", costIds));
            }
        }
    };

    // Registers the hot-fix bodies of the native methods below
    static {
        fixHelper.fixfunc(new int[]{4906, 4907, 4908, 4909, 4910, 4911, 4912, 4913, 4914, 4915, 4916, 4917, 4918, 4919,
                4920});
    }

    /**
     * Static bridges that let the numbered listener classes reach private members. Each reads,
     * writes or calls the one member it returns or takes.
     */
    static void access$25(RechargeCardPayActivity activity) {
        activity.endProgress();
    }

    static View access$27(RechargeCardPayActivity activity, int status) {
        return activity.setViewByStatus(status);
    }

    static int access$26() {
        return SUCCESS_VIEW;
    }

    static int access$31() {
        return EMPTY_VIEW;
    }

    static int access$32() {
        return FAIL_VIEW;
    }

    static TextView access$19(RechargeCardPayActivity activity) {
        return activity.cardPayTvCountDown;
    }

    static TextView access$28(RechargeCardPayActivity activity) {
        return activity.cardPayTvBalance;
    }

    static View access$30(RechargeCardPayActivity activity) {
        return activity.cardPayTvNotice;
    }

    static View access$7(RechargeCardPayActivity activity) {
        return activity.cardPayBtnPay;
    }

    static int access$14(RechargeCardPayActivity activity) {
        return activity.payCaller;
    }

    static String access$16(RechargeCardPayActivity activity) {
        return activity.accRegId;
    }

    static void access$11(RechargeCardPayActivity activity, JSONArray costIds) {
        activity.costIds = costIds;
    }

    static JSONArray access$12(RechargeCardPayActivity activity) {
        return activity.costIds;
    }

    static long access$0(RechargeCardPayActivity activity) {
        return activity.patId;
    }

    static long access$1(RechargeCardPayActivity activity) {
        return activity.pcId;
    }

    static long access$10(RechargeCardPayActivity activity) {
        return activity.feeId;
    }

    static long access$15(RechargeCardPayActivity activity) {
        return activity.bussinessId;
    }

    static String access$2(RechargeCardPayActivity activity) {
        return activity.pcName;
    }

    static void access$21(RechargeCardPayActivity activity, String patName) {
        activity.patName = patName;
    }

    static void access$23(RechargeCardPayActivity activity, String pcName) {
        activity.pcName = pcName;
    }

    static void access$24(RechargeCardPayActivity activity, String pcNum) {
        activity.pcNum = pcNum;
    }

    static String access$3(RechargeCardPayActivity activity) {
        return activity.pcNum;
    }

    static void access$18(RechargeCardPayActivity activity, long countDown) {
        activity.countDown = countDown;
    }

    static long access$6(RechargeCardPayActivity activity) {
        return activity.countDown;
    }

    static long[] access$13(RechargeCardPayActivity activity) {
        return activity.feeIdList;
    }

    static double access$17(RechargeCardPayActivity activity) {
        return activity.amount;
    }

    static MyCount access$5(RechargeCardPayActivity activity) {
        return activity.mc;
    }

    static void access$29(RechargeCardPayActivity activity, double balance) {
        activity.balance = balance;
    }

    static double access$4(RechargeCardPayActivity activity) {
        return activity.balance;
    }

    static PayFactory access$8(RechargeCardPayActivity activity) {
        return activity.payFactory;
    }

    static void access$9(RechargeCardPayActivity activity, PayFactory payFactory) {
        activity.payFactory = payFactory;
    }

    static void access$22(RechargeCardPayActivity activity) {
        activity.setPatInfo();
    }

    static void access$33(RechargeCardPayActivity activity) {
        activity.loadRecDetail();
    }

    static String access$20(RechargeCardPayActivity activity, long millis) {
        return activity.convertCountDown(millis);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_card_pay;
    }

    @Override
    public void onDestroy() {
        // Stops the timer so no tick touches the views after the screen is gone.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initLayout() {
        wellebexToolBar.setTitle(R.string.card_pay_title);
        // The menu, listeners and first load are set up only for a known caller; any other
        // payCaller, including a missing one, closes the screen at once.
        if (getInitData()) {
            wellebexToolBar.getMenu().add(R.string.recharge_list_title);
            wellebexToolBar.setOnMenuItemClickListener(new RechargeCardPayActivity$2(this));
            initViewData();
            loadRecDetail();
        } else {
            finish();
        }
    }

    private boolean getInitData() {
        // A missing extras bundle is replaced by an empty one, so each lookup below yields 0
        // instead of failing.
        Bundle in = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // Any stored type is turned into text and parsed as a double, so a Long 12 gives 12.0 and
        // a String "50.5" gives 50.5. A missing key gives 0, and a non-numeric string throws
        // NumberFormatException.
        ToDoubleFunction<String> num = k -> in.get(k) == null ? 0 : Double.parseDouble("" + in.get(k));
        payCaller = (int) num.applyAsDouble("payCaller");
        patId = (long) num.applyAsDouble("patId");
        pcId = (long) num.applyAsDouble("pcId");
        amount = num.applyAsDouble("amount");
        countDown = (long) num.applyAsDouble("countDown");
        bussinessId = (long) num.applyAsDouble("bussinessId");
        feeIdList = in.getLongArray("feeIdList");
        // Example: payCaller 2 returns true, while 0 from a missing extra returns false and leads
        // initLayout to finish the screen.
        return payCaller == PAY_CALLER_REGISTER || payCaller == PAY_CALLER_SELFPAY;
    }

    private void loadRecDetail() {
        // Starts the patient detail → card list → balance chain. The progress stays until $5 hides
        // it on success or failure.
        showProgress();
        RechargeRequestManager.getPatientDetail(patId, new RechargeCardPayActivity$3(this));
    }

    /**
     * 初始化页面元素
     */
    private void initViewData() {
        // Register callers see the registration fee label and every other accepted caller sees the
        // self-pay label; onPayResult also sends this label as payType.
        cardPayTvFeeLabel.setText(payCaller == PAY_CALLER_REGISTER ? R.string.card_pay_reg_fee : R.string.card_pay_self_fee);
        cardPayTvFee.setText(getString(R.string.pay_suc_fee, amount));
        cardPayBtnPay.setOnClickListener(btnOnClickListener);
        cardPayBtnRecharge.setOnClickListener(btnOnClickListener);
        // With no positive countdown the label is hidden and no timer runs, so the pay button is
        // never disabled by a timeout.
        cardPayTvCountDown.setVisibility(countDown > 0 ? View.VISIBLE : View.GONE);
        if (countDown > 0) {
            // Ticks every 1000 ms; the first label text appears with the first tick.
            mc = new MyCount(countDown, 1000);
            mc.start();
        }
    }

    private void setPatInfo() {
        cardPayTvPatName.setText(patName);
        // Needs patName from the detail step and pcName and pcNum from the card step, which is why
        // $4 calls it only after both are set.
        cardPayTvPatCardNum.setText(pcName + " " + pcNum);
    }

    @Override
    public void onPayWebViewClient(PayResultData payResultData) {
        // Only hides the progress; the pay outcome itself comes through onPayResult.
        endProgress();
    }

    @Override
    public void onPayResult(boolean isSuccess, PayResultData resultData) {
        endProgress();
        // A failed payment keeps the screen open and shows the message from the result, so the
        // user can try again.
        if (!isSuccess) {
            Toast.makeText(this, resultData.msg, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, PaySuccessActivity.class).putExtra("orderId", resultData.orderId).putExtra("cost", resultData.amount)
                .putExtra("payType", cardPayTvFeeLabel.getText().toString()).putExtra("payChannelName", resultData.payChannel)
                .putExtra("payTime", resultData.payTime).putExtra("regId", bussinessId).putExtra("regType", payCaller));
        // Self-pay callers get SelfPayEvent(true) and registration callers get MyRegUpdateEvent,
        // letting subscribers on EventBus refresh. RESULT_OK is then returned to the caller before
        // the screen closes.
        EventBus.getDefault().post(payCaller == PAY_CALLER_SELFPAY ? new SelfPayEvent(true) : new MyRegUpdateEvent());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPayWebReset() {
        endProgress();
    }

    @Override
    public void finish() {
        // Cancelled here as well as in onDestroy, so the timer stops as soon as the screen starts
        // closing.
        if (mc != null) {
            mc.cancel();
        }
        super.finish();
    }

    @Override
    public void onUserLogin() {
    }

    @Override
    public void onUserLogout() {
        // Logging out closes the payment screen.
        finish();
    }

    /**
     * Counts down the payment window on the main thread, keeping the countDown field and the label
     * current.
     */
    private class MyCount extends CountDownTimer {
        {
            fixHelper.fixfunc(new int[]{7841, 7842});
        }

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Setting -1 keeps countDown out of the positive range that initViewData uses to start
            // a timer.
            countDown = -1;
            cardPayTvCountDown.setText(R.string.card_pay_timeout);
            // Once disabled, the pay button is not enabled again anywhere in this class.
            cardPayBtnPay.setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            countDown = millisUntilFinished;
            cardPayTvCountDown.setText(getString(R.string.card_pay_countdown, convertCountDown(millisUntilFinished)));
        }
    }

    /**
     * 倒计时剩余时间转化
     **/
    private String convertCountDown(long millis) {
        // Rounds up to whole seconds, so the label reaches 00:00 only at the end. Example: 61500
        // ms gives 62 s and "01:02"; 1 ms gives "00:01"; 0 gives "00:00". Minutes are not capped,
        // so 6000000 ms shows "100:00".
        long seconds = (millis + 999) / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the top-up screen; a successful top-up reruns the whole load chain so
        // the new balance and notice appear.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadRecDetail();
        }
    }

}
