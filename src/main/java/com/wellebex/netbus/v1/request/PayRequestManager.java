package com.wellebex.netbus.v1.request;

/** Pay requests and the pay channels. */
public class PayRequestManager {

    /** How a fee or a top-up is paid: the hospital card's balance, or an outside gateway. */
    public enum PayChannel {
        CARD, ALIPAY, WECHAT, UNIONPAY
    }
}
