/*
 * Receives the card balance fetched after a successful recharge. On success it copies the new
 * balance into the pay result before moving on; on failure it moves on with the result as the
 * payment returned it. Either way the progress is hidden and the activity's success step runs, so
 * the screen always closes.
 */
package com.wellebex.cardrecharge.v1.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.recharge.RechargeBalanceRes;
import com.wellebex.pay.v1.entity.PayResultData;

import java.util.List;

 class RechargePayActivity$5 implements IHttpRequestListener {
    final RechargePayActivity this$0;

    final private PayResultData val$payResultData;

    static {
        fixHelper.fixfunc(new int[]{9216, 9217, 9218});
    }

    RechargePayActivity$5(RechargePayActivity activity, PayResultData resultData) {
        this$0 = activity;
        val$payResultData = resultData;
    }

    public void onSuccess(RechargeBalanceRes data, List<RechargeBalanceRes> paginationNetEntity, String msgId) {
        // The balance is written into the same PayResultData that turnToSucActivity reads next.
        val$payResultData.balance = data.balance;
        this$0.endProgress();
        RechargePayActivity.access$9(this$0, val$payResultData);
    }

    @Override
    public void onSuccess(Object data, List paginationNetEntity, String msgId) {
        // Only the single balance object is read; the list argument is replaced by null.
        onSuccess((RechargeBalanceRes) data, null, msgId);
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        // paid all the same: the balance shows on the next load
        this$0.endProgress();
        RechargePayActivity.access$9(this$0, val$payResultData);
    }
}
