package com.wellebex.netbus.v1.response.recharge;

import java.io.Serializable;

public class RechargeListRes implements Serializable {
    public double amount;
    public String payTime;
    public String payChannel;
}
