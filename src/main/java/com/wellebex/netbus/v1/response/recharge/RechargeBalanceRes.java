/*
 * Card balance returned by recharge/balance, as a double.
 */
package com.wellebex.netbus.v1.response.recharge;

public class RechargeBalanceRes {
    public double balance;
}
