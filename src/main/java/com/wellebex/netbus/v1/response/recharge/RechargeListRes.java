/*
 * One top-up record with its amount, pay time and channel.
 */
package com.wellebex.netbus.v1.response.recharge;

public class RechargeListRes {
    public double amount;
    public String payTime;
    public String payChannel;
}
