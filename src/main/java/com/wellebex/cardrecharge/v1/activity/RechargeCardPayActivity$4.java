/*
 * Second step of the load chain. It scans the patient's card list for the card whose id equals the
 * pcId the pay screen was opened with. It copies that card's name and number to the screen, then
 * requests the card's balance with RechargeCardPayActivity$5 as the listener.
 */
package com.wellebex.cardrecharge.v1.activity;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.request.RechargeRequestManager;
import com.wellebex.netbus.v1.response.patient.PatientCardListRes;

import java.util.List;

 class RechargeCardPayActivity$4 implements IHttpRequestListener {
    final RechargeCardPayActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{33, 34, 35});
    }

    RechargeCardPayActivity$4(RechargeCardPayActivity activity) {
        this$0 = activity;
    }

    public void onSuccess(PatientCardListRes data, List<PatientCardListRes> paginationNetEntity, String msgId) {
        for (PatientCardListRes card : paginationNetEntity) {
            // Only the first match is used; the return ends the scan, so the balance is requested
            // once.
            if (card.pcId == RechargeCardPayActivity.access$1(this$0)) {
                RechargeCardPayActivity.access$23(this$0, card.pcName);
                RechargeCardPayActivity.access$24(this$0, card.pcNum);
                RechargeCardPayActivity.access$22(this$0);
                RechargeRequestManager.getBalance(card.pcId, new RechargeCardPayActivity$5(this$0));
                return;
            }
        }
        // Reached when no card carries the screen's pcId, including for an empty list. It ends in
        // the failure view, just as a network error does.
        onFail("1003", this$0.getString(R.string.load_fail));
    }

    @Override
    public void onSuccess(Object data, List paginationNetEntity, String msgId) {
        // For this request the card list arrives in the list argument, and the single data object
        // is ignored.
        onSuccess(null, paginationNetEntity, msgId);
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        new RechargeCardPayActivity$5(this$0).onFail(errorCode, errorMsg);
    }
}
