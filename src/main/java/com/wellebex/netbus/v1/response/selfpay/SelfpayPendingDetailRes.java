/*
 * The pending fees of one visit: its items, its totals, and the feeIds that a card payment sends.
 */
package com.wellebex.netbus.v1.response.selfpay;

import java.io.Serializable;
import java.util.List;

public class SelfpayPendingDetailRes implements Serializable {
    public List<SelfpayPendingDetailChildItemRes> list;
    public int total;
    public List<Long> feeIds;
    public double totalCost, selfCost;
}
