/*
 * Shows the result of a payment: order id, fee, time, payment type and channel, all read from the
 * launching intent. initLayout sets the toolbar title and done item and calls getInitData before
 * any text is set. It then fills the texts through formatted string resources and shows the detail
 * button only when a positive regId arrived. Logout closes the screen; login does nothing.
 */
package com.wellebex.register.v1.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.wigdet.notice.CustomNoticeView;
import com.wellebex.netbus.v1.listener.IUserStatusListener;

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
    private int regType = -1;
    private long regId;

    static {
        fixHelper.fixfunc(new int[]{2588, 2589, 2590, 2591, 2592, 2593});
    }

    /**
     * Lets PaySuccessActivity$2 read regId for the list screen's extra.
     */
    static long access$0(PaySuccessActivity activity) {
        return activity.regId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initLayout() {
        wellebexToolBar.setTitle(R.string.pay_suc_title);
        // The single item added here is the one PaySuccessActivity$1 handles by finishing.
        wellebexToolBar.getMenu().add(R.string.pay_suc_done);
        wellebexToolBar.setOnMenuItemClickListener(new PaySuccessActivity$1(this));
        // Must precede the setText calls, which read the fields it fills.
        getInitData();
        regTvPayOrder.setText(getString(R.string.pay_suc_order, orderId));
        regTvPayFee.setText(getString(R.string.pay_suc_fee, cost));
        regTvPayTime.setText(getString(R.string.pay_suc_time, payTime));
        regTvPayStyle.setText(getString(R.string.pay_suc_type, payType));
        regTvPayType.setText(getString(R.string.pay_suc_channel, payChannelName));
        regPayBtnDetail.setOnClickListener(new PaySuccessActivity$2(this));
        // regId is 0 when the extra is absent, which hides the detail button.
        regPayBtnDetail.setVisibility(regId > 0 ? View.VISIBLE : View.GONE);
    }

    private boolean getInitData() {
        Intent in = getIntent();
        // String.valueOf turns a missing orderId into the text "null" rather than a null
        // reference.
        orderId = String.valueOf(in.getSerializableExtra("orderId"));
        // A missing cost reads as 0, so the fee line then shows zero.
        cost = in.getDoubleExtra("cost", 0);
        payType = in.getStringExtra("payType");
        payChannelName = in.getStringExtra("payChannelName");
        payTime = in.getStringExtra("payTime");
        regId = in.getLongExtra("regId", 0);
        // True only when the intent carried an orderId extra.
        return in.hasExtra("orderId");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onUserLogout() {
        finish();
    }

    @Override
    public void onUserLogin() {
    }
}
