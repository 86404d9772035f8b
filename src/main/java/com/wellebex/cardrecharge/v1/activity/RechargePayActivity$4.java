/*
 * Runnable posted to the activity's handler after a successful payment. It carries the pay result
 * and starts the balance lookup that leads to the success step.
 */
package com.wellebex.cardrecharge.v1.activity;

import com.ali.fixHelper;
import com.wellebex.pay.v1.entity.PayResultData;

/**
 * 支付结果
 */
 class RechargePayActivity$4 implements Runnable {
    final RechargePayActivity this$0;
    private final PayResultData val$payResultData;

    static {
        fixHelper.fixfunc(new int[]{9185, 1});
    }

    RechargePayActivity$4(RechargePayActivity activity, PayResultData resultData) {
        this$0 = activity;
        this.val$payResultData = resultData;
    }

    @Override
    public void run() {
        RechargePayActivity.access$7(this$0, val$payResultData);
    }
}
