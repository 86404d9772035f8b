package com.wellebex.netbus.v1.request;

import static com.wellebex.netbus.v1.request.UserRequestManager.params;
import static com.wellebex.netbus.v1.request.UserRequestManager.post;

import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.patient.*;
import com.wellebex.netbus.v1.response.recharge.*;
import com.wellebex.pay.v1.entity.PayResultData;
import com.wellebex.patient.v1.entity.PatientInfoEntity;

/** Card requests: patients, cards, balance, top-up orders and records. */
public class RechargeRequestManager {
    public static void getPatients(IHttpRequestListener l) {
        post("patient/list", params(), PatientInfoEntity.class, l);
    }

    public static void getPatientDetail(long patId, IHttpRequestListener l) {
        post("recharge/patDetail", params("patId", patId), PatientDetailRes.class, l);
    }

    public static void getCardList(long patId, IHttpRequestListener l) {
        post("recharge/cardList", params("patId", patId), PatientCardListRes.class, l);
    }

    public static void getBalance(long pcId, IHttpRequestListener l) {
        post("recharge/balance", params("pcId", pcId), RechargeBalanceRes.class, l);
    }

    public static void getRechargeList(long pcId, IHttpRequestListener l) {
        post("recharge/list", params("pcId", pcId), RechargePageListRes.class, l);
    }

    /** An unpaid top-up order. */
    public static void createOrder(long pcId, double amount, String payChannel, IHttpRequestListener l) {
        post("recharge/createOrder", params("pcId", pcId, "amount", amount, "payChannel", payChannel), PayResultData.class, l);
    }

    /** The gateway paid the order: the server credits the card. */
    public static void notifyPaid(String orderId, IHttpRequestListener l) {
        post("recharge/notify", params("orderId", orderId), PayResultData.class, l);
    }
}
