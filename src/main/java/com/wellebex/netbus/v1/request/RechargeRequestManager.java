/*
 * Card top-up calls posted through UserRequestManager.post. The ids chain: a patient's patId gives
 * its cards, a card's pcId gives its balance and records and is used to create an order, and the
 * order is then reported paid by its orderId.
 */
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
    /**
     * Same patient/list call as PatientRequestManager.getPatientList, but here the reply is read
     * as PatientInfoEntity, which holds names and cards.
     */
    public static void getPatients(IHttpRequestListener listener) {
        post("patient/list", params(), PatientInfoEntity.class, listener);
    }

    public static void getPatientDetail(long patId, IHttpRequestListener listener) {
        post("recharge/patDetail", params("patId", patId), PatientDetailRes.class, listener);
    }

    public static void getCardList(long patId, IHttpRequestListener listener) {
        post("recharge/cardList", params("patId", patId), PatientCardListRes.class, listener);
    }

    public static void getBalance(long pcId, IHttpRequestListener listener) {
        post("recharge/balance", params("pcId", pcId), RechargeBalanceRes.class, listener);
    }

    public static void getRechargeList(long pcId, IHttpRequestListener listener) {
        post("recharge/list", params("pcId", pcId), RechargePageListRes.class, listener);
    }

    /** An unpaid top-up order. */
    public static void createOrder(long pcId, double amount, String payChannel, IHttpRequestListener listener) {
        // amount goes out as a JSON number. A NaN or infinite amount makes params throw
        // IllegalArgumentException before anything is sent.
        post("recharge/createOrder", params("pcId", pcId, "amount", amount, "payChannel", payChannel), PayResultData.class, listener);
    }

    /** The gateway paid the order: the server credits the card. */
    public static void notifyPaid(String orderId, IHttpRequestListener listener) {
        post("recharge/notify", params("orderId", orderId), PayResultData.class, listener);
    }
}
