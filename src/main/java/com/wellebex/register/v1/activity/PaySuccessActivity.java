package com.wellebex.register.v1.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.wigdet.notice.CustomNoticeView;
import com.wellebex.netbus.v1.listener.IUserStatusListener;

/**
 * Screen shown after a successful payment. The order fields below are plain values held by the
 * activity.
 */
public class PaySuccessActivity extends WellebexBaseActivity implements IUserStatusListener {


    @InjectView private CustomNoticeView wellebexNoticeView;

    @InjectView private Toolbar wellebexToolBar;

    @InjectView private TextView regPaySucTvNotice;

    @InjectView private View regPayBtnSelfReport;

    @InjectView private View regPayBtnDetail;

    @InjectView private TextView regTvPayFee;

    @InjectView private TextView regTvPayOrder;

    @InjectView private TextView regTvPayTime;

    @InjectView private TextView regTvPayStyle;

    @InjectView private TextView regTvPayType;

    private String orderId;
    private double cost;
    private String payType;
    private String payChannelName;
    private String payTime;
    /**
     * Starts at -1 rather than 0, so an unset type can be told apart from a type of 0.
     */
    private int regType = -1;
    /**
     * Stays 0 until it is assigned. access$0 is the only way the inner listeners can read it.
     */
    private long regId;

    static {
        // Runs once at class load, before getLayoutId or initLayout.
        fixHelper.fixfunc(new int[]{2588, 2589, 2590, 2591, 2592, 2593});
    }

    static long access$0(PaySuccessActivity activity) {
        return activity.regId;
    }

    @Override
    protected native int getLayoutId();

    @Override
    protected native void initLayout();

    /**
     * Returns a boolean, so the caller can tell whether the initial data was read.
     */
    private native boolean getInitData();


    @Override
    public native void onDestroy();

    @Override
    public native void onUserLogout();

    @Override
    public native void onUserLogin();
}
