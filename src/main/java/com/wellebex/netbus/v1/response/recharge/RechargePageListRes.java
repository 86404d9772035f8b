package com.wellebex.netbus.v1.response.recharge;

import java.io.Serializable;
import java.util.List;

public class RechargePageListRes implements Serializable {
    public List<RechargeListRes> list;
}
