/*
 * One past order, whose orderId feeds getHistroyDetail.
 */
package com.wellebex.netbus.v1.response.selfpay;

import java.io.Serializable;

public class SelfpayHistroyRes implements Serializable {
    public long orderId;
    public String payTime, payChannel;
    public double amount;
}
