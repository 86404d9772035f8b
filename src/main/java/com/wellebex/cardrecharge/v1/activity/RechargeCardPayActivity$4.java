package com.wellebex.cardrecharge.v1.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.patient.PatientCardListRes;

import java.util.List;

 /**
  * Listener for a patient card list request. It keeps the activity in this$0 for as long as the
  * listener lives.
  */
 class RechargeCardPayActivity$4 implements IHttpRequestListener {
    final RechargeCardPayActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{33, 34, 35});
    }

    RechargeCardPayActivity$4(RechargeCardPayActivity activity) {
        this$0 = activity;
    }

    /**
     * Typed overload, not an override. Callers that hold IHttpRequestListener reach the Object
     * version instead.
     */
    native public void onSuccess(PatientCardListRes data, List<PatientCardListRes> paginationNetEntity, String msgId);

    @Override
    native public void onSuccess(Object data, List paginationNetEntity, String msgId);

    @Override
    native public void onFail(String errorCode, String errorMsg);
}
