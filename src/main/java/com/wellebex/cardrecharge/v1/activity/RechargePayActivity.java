package com.wellebex.cardrecharge.v1.activity;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.netbus.v1.request.PayRequestManager;
import com.wellebex.pay.v1.entity.PayResultData;
import com.wellebex.pay.v1.listener.IPayChannelResListener;
import com.wellebex.pay.v1.listener.IPayOperationListener;
import com.wellebex.pay.v1.listener.IPayResponseListener;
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
     * paySourceWay has no initializer, so it is 0 until the activity sets it.
     */
    private int paySourceWay;

    private long patId;
    private long pcId;
    private String cardNum;
    private String cardName;
    private IPayOperationListener payOperationListener;

    /**
     * Starts false and is independent of payChannel, which stays null until a channel is assigned.
     */
    private boolean hasSelectChannel = false;
    private PayRequestManager.PayChannel payChannel;
    /**
     * The amount bounds default to 0 and 5000. Nested classes read them through access$4 and
     * access$5 and compare amount in the same unit.
     */
    private double min = 0;
    private double max = 5000;
    private double amount;
    private double balance;
    /**
     * Handler() with no Looper binds to the thread that builds the activity. Posted work still
     * runs after the screen closes unless it is removed.
     */
    private Handler mHandler = new Handler();

    // Registers the hot-fix bodies of the native methods below
    static {
        fixHelper.fixfunc(new int[]{2816, 2817, 2818, 2819, 2820, 2821, 2822, 2823, 2824, 2825, 2826, 2827, 2828, 2829,
                2830, 2831, 2832, 2833, 2834});
    }

    /**
     * Package-private static accessors to private members. Renaming one breaks any class in this
     * package that calls it.
     */
    static View access$3(RechargePayActivity activity) {
        return activity.payBtnPay;
    }

    static IPayOperationListener access$6(RechargePayActivity activity) {
        return activity.payOperationListener;
    }

    static PayRequestManager.PayChannel access$1(RechargePayActivity activity) {
        return activity.payChannel;
    }

    /**
     * access$0 stores amount and access$2 reads it, so any class in this package can change amount
     * between reads.
     */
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

    /**
     * Lets classes in this package run checkRegStatus and turnToSucActivity with a PayResultData
     * they were given.
     */
    static void access$7(RechargePayActivity activity, PayResultData data) {
        activity.checkRegStatus(data);
    }

    static void access$9(RechargePayActivity activity, PayResultData data) {
        activity.turnToSucActivity(data);
    }

    @Override
    native protected int getLayoutId();

    @Override
    native protected void initLayout();

    @Override
    native protected void onDestroy();

    native private boolean getBundleData();

    /**
     * 加载支付方式
     */
    native private void loadPayFragment();

    /**
     * 设置是否显示下面的控件
     *
     * @param isVisible
     */
    native private void setOtherViewVisible(boolean isVisible);

    native private void initViewListener();

    native private void checkRegStatus(PayResultData resultData);

    @Override
    native public void onPause();

    @Override
    native protected void dialogCancelEvent(Context context);

    /**
     * 支付成功选择跳转界面
     *
     * @param resultData
     */
    native private void turnToSucActivity(PayResultData resultData);

    @Override
    native public void onPayResult(boolean isSuccess, PayResultData resultData);

    @Override
    native public void onPayWebReset();

    @Override
    native public void onPayWebViewClient(PayResultData payResultData);

    @Override
    native public void onPayChannelFail();

    @Override
    native public void onPayChannelSuccess();

    @Override
    native public void onPayChannelSelected(PayRequestManager.PayChannel payChannel);

    @Override
    native public void onUserLogin();

    @Override
    native public void onUserLogout();
}
