/*
 * Last step of the pay screen's load chain, and the failure handler for all of its steps. On
 * success it hides the progress, switches to the content view, stores and shows the balance, and
 * reveals the shortfall notice when the balance is below the amount due. On failure it hides the
 * progress, toasts the error text and shows the failure view, whose click restarts the chain.
 */
package com.wellebex.cardrecharge.v1.activity;

import android.view.View;
import android.widget.Toast;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.recharge.RechargeBalanceRes;

import java.util.List;

 class RechargeCardPayActivity$5 implements IHttpRequestListener {
    final RechargeCardPayActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{26, 27, 28});
    }

    RechargeCardPayActivity$5(RechargeCardPayActivity activity) {
        this$0 = activity;
    }

    /**
     * Gives RechargeCardPayActivity$5$1 a way to reach the activity held by this listener.
     */
    static RechargeCardPayActivity access$1(RechargeCardPayActivity$5 listener) {
        return listener.this$0;
    }

    public void onSuccess(RechargeBalanceRes data, List<RechargeBalanceRes> paginationNetEntity, String msgId) {
        this$0.endProgress();
        this$0.setViewByStatus(RechargeCardPayActivity.access$26());
        RechargeCardPayActivity.access$29(this$0, data.balance);
        RechargeCardPayActivity.access$28(this$0).setText(this$0.getString(R.string.card_pay_balance, data.balance));
        // This uses the same balance < amount test as the pay button. Example: a balance of 30.0
        // against an amount of 50.0 shows the notice; 50.0 against 50.0 hides it.
        boolean isShort = data.balance < RechargeCardPayActivity.access$17(this$0);
        RechargeCardPayActivity.access$30(this$0).setVisibility(isShort ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(Object data, List paginationNetEntity, String msgId) {
        // Only the single balance object is read; the list argument is replaced by null.
        onSuccess((RechargeBalanceRes) data, null, msgId);
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        this$0.endProgress();
        Toast.makeText(this$0, errorMsg, Toast.LENGTH_SHORT).show();
        this$0.setViewByStatus(RechargeCardPayActivity.access$32()).setOnClickListener(new RechargeCardPayActivity$5$1(this));
    }
}
