/*
 * Lists the pay channels and submits a card payment, both through UserRequestManager.post.
 */
package com.wellebex.netbus.v1.request;

import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.recharge.PayChannelRes;
import com.wellebex.pay.v1.entity.PayResultData;

import org.json.JSONObject;

/** Pay requests and the pay channels. */
public class PayRequestManager {

    public enum PayChannel {
        CARD, ALIPAY, WECHAT, UNIONPAY
    }

    public static void getPayChannels(IHttpRequestListener listener) {
        UserRequestManager.post("pay/channels", UserRequestManager.params(), PayChannelRes.class, listener);
    }

    /** params: payCaller, pcId, amount, bussinessId, feeIds. */
    public static void cardPay(JSONObject params, IHttpRequestListener listener) {
        // The caller's JSONObject is sent as it is, and post adds a token entry to that same
        // object.
        UserRequestManager.post("pay/cardPay", params, PayResultData.class, listener);
    }
}
