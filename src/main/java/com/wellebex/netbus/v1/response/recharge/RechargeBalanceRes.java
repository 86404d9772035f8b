package com.wellebex.netbus.v1.response.recharge;

import java.io.Serializable;

public class RechargeBalanceRes implements Serializable {
    public double balance;
}
