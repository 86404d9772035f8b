/*
 * First step of the pay screen's load chain. When the patient detail request succeeds, it stores
 * the patient name and requests that patient's card list, with RechargeCardPayActivity$4 handling
 * the next step. A failure goes to the same handler the balance step uses, so every failed step
 * ends in the same retry view.
 */
package com.wellebex.cardrecharge.v1.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.request.RechargeRequestManager;
import com.wellebex.netbus.v1.response.patient.PatientDetailRes;

import java.util.List;

 class RechargeCardPayActivity$3 implements IHttpRequestListener {
    final RechargeCardPayActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{151, 152, 153});
    }

    RechargeCardPayActivity$3(RechargeCardPayActivity activity) {
        this$0 = activity;
    }

    public void onSuccess(PatientDetailRes data, List<PatientDetailRes> paginationNetEntity, String msgId) {
        RechargeCardPayActivity.access$21(this$0, data.patName);
        RechargeRequestManager.getCardList(RechargeCardPayActivity.access$0(this$0), new RechargeCardPayActivity$4(this$0));
    }

    @Override
    public void onSuccess(Object data, List paginationNetEntity, String msgId) {
        // Only the single detail object is read; the list argument is replaced by null.
        onSuccess((PatientDetailRes) data, null, msgId);
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        new RechargeCardPayActivity$5(this$0).onFail(errorCode, errorMsg);
    }
}
