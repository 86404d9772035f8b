/*
 * Tops up a prepaid card. The card comes from the pcId, pcNum and pcName extras, and a missing or
 * non-positive pcId closes the screen. A PayChannelFragment lists the pay channels; the amount
 * field and pay button appear only once the channels load, and the button is enabled only for
 * amounts within min and max. A successful payment is posted to the handler, the new balance is
 * fetched, and the screen either returns RESULT_OK to the card pay screen or opens the success
 * screen, then closes.
 */
package com.wellebex.cardrecharge.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.netbus.v1.request.PayRequestManager;
import com.wellebex.netbus.v1.request.RechargeRequestManager;
import com.wellebex.pay.v1.entity.PayResultData;
import com.wellebex.pay.v1.fragment.PayChannelFragment;
import com.wellebex.pay.v1.listener.IPayChannelResListener;
import com.wellebex.pay.v1.listener.IPayOperationListener;
import com.wellebex.pay.v1.listener.IPayResponseListener;
import com.wellebex.register.v1.activity.PaySuccessActivity;
import com.wellebex.ui.edittext.CustomEditText;

/**
 * 各种充值方式页面
 */
public class RechargePayActivity extends WellebexBaseActivity implements IPayResponseListener, IPayChannelResListener, IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private TextView rechargeCardNumTv;
    @InjectView
    private TextView rechargeCardTypeTv;
    @InjectView
    private View rechargeCardContainer;
    @InjectView
    private CustomEditText cardtreamentEditInput;
    @InjectView
    private View payBtnPay;

    /**
     * 1 when opened from the card pay screen's top-up button, 0 when the extra is absent. It
     * decides between returning a result and opening the success screen.
     */
    private int paySourceWay;

    private long patId;
    private long pcId;
    private String cardNum;
    private String cardName;
    /**
     * The channel fragment, cast to IPayOperationListener; the pay click calls its startPay.
     */
    private IPayOperationListener payOperationListener;

    private boolean hasSelectChannel = false;
    /**
     * Set only by onPayChannelSelected; null blocks the pay click with a toast.
     */
    private PayRequestManager.PayChannel payChannel;
    /**
     * Bounds for enabling the pay button: the amount must be greater than min and no more than
     * max.
     */
    private double min = 0;
    private double max = 5000;
    private double amount;
    private double balance;
    /**
     * Created with the activity, so posted runnables run on the activity's thread. Its queue is
     * cleared on destroy and when the progress dialog is cancelled.
     */
    private Handler mHandler = new Handler();

    // Registers the hot-fix bodies of the native methods below
    static {
        fixHelper.fixfunc(new int[]{2816, 2817, 2818, 2819, 2820, 2821, 2822, 2823, 2824, 2825, 2826, 2827, 2828, 2829,
                2830, 2831, 2832, 2833, 2834});
    }

    static View access$3(RechargePayActivity activity) {
        return activity.payBtnPay;
    }

    static IPayOperationListener access$6(RechargePayActivity activity) {
        return activity.payOperationListener;
    }

    static PayRequestManager.PayChannel access$1(RechargePayActivity activity) {
        return activity.payChannel;
    }

    static void access$0(RechargePayActivity activity, double amount) {
        activity.amount = amount;
    }

    static double access$2(RechargePayActivity activity) {
        return activity.amount;
    }

    static double access$8(RechargePayActivity activity) {
        return activity.balance;
    }

    static double access$4(RechargePayActivity activity) {
        return activity.min;
    }

    static double access$5(RechargePayActivity activity) {
        return activity.max;
    }

    static void access$7(RechargePayActivity activity, PayResultData data) {
        activity.checkRegStatus(data);
    }

    static void access$9(RechargePayActivity activity, PayResultData data) {
        activity.turnToSucActivity(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_pay;
    }

    @Override
    protected void initLayout() {
        wellebexToolBar.setTitle(R.string.recharge_title);
        // finish alone does not stop this method, so the return keeps the views from being set up
        // for a screen that is closing.
        if (!getBundleData()) {
            finish();
            return;
        }
        rechargeCardNumTv.setText(cardNum);
        rechargeCardTypeTv.setText(cardName);
        initViewListener();
        // The amount field and pay button stay hidden until onPayChannelSuccess shows them.
        setOtherViewVisible(false);
        loadPayFragment();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending success runnable, so no balance request or screen change starts after
        // the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private boolean getBundleData() {
        Intent in = getIntent();
        pcId = in.getLongExtra("pcId", 0);
        cardNum = in.getStringExtra("pcNum");
        cardName = in.getStringExtra("pcName");
        paySourceWay = in.getIntExtra("paySourceWay", 0);
        return pcId > 0;
    }

    /**
     * 加载支付方式
     */
    private void loadPayFragment() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.rechargePayChannel);
        if (f == null) {
            // The fragment receives this activity's extras as its arguments. If the fragment
            // manager already holds one in the container, that one is reused.
            f = Fragment.instantiate(this, PayChannelFragment.class.getName(), getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.rechargePayChannel, f).commit();
        }
        // The cast requires that whatever fragment sits in rechargePayChannel implements
        // IPayOperationListener.
        payOperationListener = (IPayOperationListener) f;
    }

    /**
     * 设置是否显示下面的控件
     *
     * @param isVisible
     */
    private void setOtherViewVisible(boolean isVisible) {
        cardtreamentEditInput.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        payBtnPay.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void initViewListener() {
        cardtreamentEditInput.setFilters(new InputFilter[]{new RechargePayActivity$1(this)});
        cardtreamentEditInput.setAfterTextChangedListener(new RechargePayActivity$2(this));
        payBtnPay.setOnClickListener(new RechargePayActivity$3(this));
        // Disabled until the amount listener sees a value inside the limits.
        payBtnPay.setEnabled(false);
    }

    private void checkRegStatus(PayResultData resultData) {
        // Fetches the card balance after payment; RechargePayActivity$5 continues to
        // turnToSucActivity whether or not the request succeeds.
        RechargeRequestManager.getBalance(pcId, new RechargePayActivity$5(this, resultData));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void dialogCancelEvent(Context context) {
        // Cancelling the progress dialog also cancels a posted success runnable, so the balance
        // lookup and screen change are skipped.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 支付成功选择跳转界面
     *
     * @param resultData
     */
    private void turnToSucActivity(PayResultData resultData) {
        // Keeps the fetched balance, or the value the pay result came with if the balance request
        // failed.
        balance = resultData.balance;
        // For the card pay caller, RESULT_OK makes RechargeCardPayActivity reload its balance.
        // Other callers see the success screen instead.
        if (paySourceWay == 1) {
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(this, PaySuccessActivity.class).putExtra("orderId", resultData.orderId)
                    .putExtra("cost", resultData.amount).putExtra("payType", getString(R.string.recharge_title))
                    .putExtra("payChannelName", resultData.payChannel).putExtra("payTime", resultData.payTime));
        }
        finish();
    }

    @Override
    public void onPayResult(boolean isSuccess, PayResultData resultData) {
        if (isSuccess) {
            // Success is handed to the handler rather than processed in this callback; the
            // progress stays on until the balance step ends.
            mHandler.post(new RechargePayActivity$4(this, resultData));
        } else {
            // A failed payment keeps the screen open with the message from the result.
            endProgress();
            Toast.makeText(this, resultData.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPayWebReset() {
        endProgress();
    }

    @Override
    public void onPayWebViewClient(PayResultData payResultData) {
        endProgress();
    }

    @Override
    public void onPayChannelFail() {
        // Without loaded channels there is nothing to pay through, so the amount field and button
        // stay hidden.
        setOtherViewVisible(false);
    }

    @Override
    public void onPayChannelSuccess() {
        setOtherViewVisible(true);
    }

    @Override
    public void onPayChannelSelected(PayRequestManager.PayChannel payChannel) {
        // Each selection replaces the previous channel; the pay click reads it at click time.
        this.payChannel = payChannel;
    }

    @Override
    public void onUserLogin() {
    }

    @Override
    public void onUserLogout() {
        // Logging out closes the recharge screen.
        finish();
    }
}
