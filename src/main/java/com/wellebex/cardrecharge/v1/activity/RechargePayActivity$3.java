/*
 * Pay button click on the recharge screen. With no channel selected it only shows a toast.
 * Otherwise it shows the progress and asks the channel fragment to start paying the entered amount
 * on that channel.
 */
package com.wellebex.cardrecharge.v1.activity;

import android.view.View;
import android.widget.Toast;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.core.listener.OnClickEffectiveListener;

 class RechargePayActivity$3 extends OnClickEffectiveListener {
    final RechargePayActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{9184, 1});
    }

    RechargePayActivity$3(RechargePayActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onClickEffective(View v) {
        // payChannel stays null until the fragment reports a selection through
        // onPayChannelSelected.
        if (RechargePayActivity.access$1(this$0) == null) {
            Toast.makeText(this$0, R.string.recharge_no_channel, Toast.LENGTH_SHORT).show();
        } else {
            this$0.showProgress();
            RechargePayActivity.access$6(this$0).startPay(RechargePayActivity.access$1(this$0), RechargePayActivity.access$2(this$0));
        }
    }
}
