package com.wellebex.cardrecharge.v1.activity;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnClickEffectiveListener;

 /**
  * Click handler that reaches the activity through this$0.
  */
 class RechargePayActivity$3 extends OnClickEffectiveListener {
    final RechargePayActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{9184, 1});
    }

    RechargePayActivity$3(RechargePayActivity activity) {
        this$0 = activity;
    }

    @Override
    native public void onClickEffective(View v);
}
