/*
 * One pay channel's code and display name.
 */
package com.wellebex.netbus.v1.response.recharge;

public class PayChannelRes {
    public String code;
    public String name;
}
