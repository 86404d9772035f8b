/*
 * Retry click for the pay screen's failure view. It reaches the activity through the balance
 * listener that created it and reruns the whole load chain from the patient detail request.
 */
package com.wellebex.cardrecharge.v1.activity;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnClickEffectiveListener;

class RechargeCardPayActivity$5$1 extends OnClickEffectiveListener {
    final RechargeCardPayActivity$5 this$1;

    static {
        fixHelper.fixfunc(new int[]{7911, 1});
    }

    RechargeCardPayActivity$5$1(RechargeCardPayActivity$5 outer) {
        this$1 = outer;
    }

    @Override
    public void onClickEffective(View v) {
        RechargeCardPayActivity.access$33(RechargeCardPayActivity$5.access$1(this$1));
    }
}
