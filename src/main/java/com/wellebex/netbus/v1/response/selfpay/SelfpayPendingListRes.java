/*
 * One page of unpaid visits together with the total count.
 */
package com.wellebex.netbus.v1.response.selfpay;

import java.io.Serializable;
import java.util.List;

public class SelfpayPendingListRes implements Serializable {
    public List<SelfpayPendingRes> list;
    public int total;
}
