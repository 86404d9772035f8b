/*
 * One page of past self-pay orders together with the total count.
 */
package com.wellebex.netbus.v1.response.selfpay;

import java.io.Serializable;
import java.util.List;

public class SelfpayHistroyListRes implements Serializable {
    public List<SelfpayHistroyRes> list;
    public int total;
}
