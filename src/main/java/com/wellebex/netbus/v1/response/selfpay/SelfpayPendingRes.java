/*
 * One unpaid visit, whose visitNo feeds getPendingDetail.
 */
package com.wellebex.netbus.v1.response.selfpay;

import java.io.Serializable;

public class SelfpayPendingRes implements Serializable {
    public String visitNo, offName, docName, visitDate;
}
