/*
 * Retry click for the recharge history failure view. It reaches the activity through the request
 * listener that created it and reloads the list.
 */
package com.wellebex.cardrecharge.v1.activity;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnClickEffectiveListener;

class RechargeListActivity$1$1 extends OnClickEffectiveListener {
    final RechargeListActivity$1 this$1;

    static {
        fixHelper.fixfunc(new int[]{4747, 1});
    }

    RechargeListActivity$1$1(RechargeListActivity$1 outer) {
        this$1 = outer;
    }

    @Override
    public void onClickEffective(View v) {
        RechargeListActivity.access$6(RechargeListActivity$1.access$1(this$1));
    }
}
