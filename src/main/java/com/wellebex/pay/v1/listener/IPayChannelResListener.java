/*
 * Callbacks a host receives from the pay-channel list: load failed, loaded, or a channel checked.
 */
package com.wellebex.pay.v1.listener;

import com.wellebex.netbus.v1.request.PayRequestManager;

public interface IPayChannelResListener {
    void onPayChannelFail();

    void onPayChannelSuccess();

    void onPayChannelSelected(PayRequestManager.PayChannel payChannel);
}
