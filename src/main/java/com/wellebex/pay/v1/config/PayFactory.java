/*
 * Card payments go straight to PayRequestManager, and the server's answer is reported as success.
 * A top-up stores its channel in gateway and asks RechargeRequestManager for an order. That
 * order's answer comes back to onSuccess, which pays it through PayGateway with the channel name,
 * order id and amount, then tells the server with notifyPaid. Any failure, a gateway refusal
 * included, reaches the listener through onFail as a false result that carries only msg.
 */
package com.wellebex.pay.v1.config;

import com.billing.PayGateway;
import com.wellebex.R;
import com.wellebex.base.WellebexApplication;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.request.*;
import com.wellebex.netbus.v1.request.PayRequestManager.PayChannel;
import com.wellebex.pay.v1.entity.PayResultData;
import com.wellebex.pay.v1.listener.IPayResponseListener;

import org.json.JSONObject;

import java.util.List;

/** Runs a payment through its channel and tells the listener onPayResult. */
public class PayFactory implements IHttpRequestListener<PayResultData> {
    private final IPayResponseListener listener;
    private PayChannel gateway; // set while a top-up order is being created

    public PayFactory(IPayResponseListener listener) {
        this.listener = listener;
    }

    public void payByCard(JSONObject params) {
        PayRequestManager.cardPay(params, this);
    }

    /** Creates a top-up order, pays it at the outside gateway, then the server is told. */
    public void topUp(PayChannel channel, long pcId, double amount) {
        gateway = channel;
        RechargeRequestManager.createOrder(pcId, amount, channel.name(), this);
    }

    @Override
    public void onSuccess(PayResultData data, List<PayResultData> list, String msgId) {
        // Reading and clearing the channel first means the notifyPaid answer, which arrives with
        // gateway null, lands in the first branch as the final success.
        PayChannel channel = gateway;
        gateway = null;
        if (channel == null) {
            listener.onPayResult(true, data);
        } else if (PayGateway.pay(channel.name(), data.orderId, data.amount)) {
            RechargeRequestManager.notifyPaid(data.orderId, this);
        } else {
            onFail("unpaid", WellebexApplication.getInstance().getString(R.string.pay_unpaid));
        }
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        PayResultData d = new PayResultData();
        d.msg = errorMsg;
        listener.onPayResult(false, d);
    }
}
