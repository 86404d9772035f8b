/*
 * Starts a payment of the given amount through a chosen pay channel.
 */
package com.wellebex.pay.v1.listener;

import com.wellebex.netbus.v1.request.PayRequestManager;

public interface IPayOperationListener {
    void startPay(PayRequestManager.PayChannel channel, double amount);
}
