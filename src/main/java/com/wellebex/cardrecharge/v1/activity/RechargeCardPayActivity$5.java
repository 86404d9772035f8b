package com.wellebex.cardrecharge.v1.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.recharge.RechargeBalanceRes;

import java.util.List;

 /**
  * Listener for a recharge balance request. It keeps the activity in this$0.
  */
 class RechargeCardPayActivity$5 implements IHttpRequestListener {
    final RechargeCardPayActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{26, 27, 28});
    }

    RechargeCardPayActivity$5(RechargeCardPayActivity activity) {
        this$0 = activity;
    }

    /**
     * Lets a class that holds only this listener, such as RechargeCardPayActivity$5$1, reach the
     * activity.
     */
    static RechargeCardPayActivity access$1(RechargeCardPayActivity$5 listener) {
        return listener.this$0;
    }

    /**
     * Typed overload, not an override. Callers that hold IHttpRequestListener reach the Object
     * version.
     */
    native public void onSuccess(RechargeBalanceRes data, List<RechargeBalanceRes> paginationNetEntity, String msgId);

    @Override
    native public void onSuccess(Object data, List paginationNetEntity, String msgId);

    @Override
    native public void onFail(String errorCode, String errorMsg);
}
