/*
 * Receives payment outcomes; of these methods PayFactory calls only onPayResult.
 */
package com.wellebex.pay.v1.listener;

import com.wellebex.pay.v1.entity.PayResultData;

public interface IPayResponseListener {
    void onPayWebViewClient(PayResultData payResultData);

    void onPayResult(boolean isSuccess, PayResultData resultData);

    void onPayWebReset();
}
