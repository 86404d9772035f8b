/*
 * One page of top-up records returned by recharge/list.
 */
package com.wellebex.netbus.v1.response.recharge;

import java.util.List;

public class RechargePageListRes {
    public List<RechargeListRes> list;
}
