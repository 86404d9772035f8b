/*
 * One fee item with its spec, unit price, count, cost and self-paid cost.
 */
package com.wellebex.netbus.v1.response.selfpay;

import java.io.Serializable;

public class SelfpayHisDetailItemRes implements Serializable {
    public String itemName, spec;
    public double unitPrice, cost, selfCost;
    public int count;
}
