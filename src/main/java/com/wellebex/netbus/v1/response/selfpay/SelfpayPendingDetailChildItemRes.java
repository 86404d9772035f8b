/*
 * A pending fee item, which adds no fields to the history item type.
 */
package com.wellebex.netbus.v1.response.selfpay;

public class SelfpayPendingDetailChildItemRes extends SelfpayHisDetailItemRes {
}
