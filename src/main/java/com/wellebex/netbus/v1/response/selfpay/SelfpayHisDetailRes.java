/*
 * The item list returned for one past self-pay order.
 */
package com.wellebex.netbus.v1.response.selfpay;

import java.io.Serializable;
import java.util.List;

public class SelfpayHisDetailRes implements Serializable {
    public List<SelfpayHisDetailItemRes> list;
}
