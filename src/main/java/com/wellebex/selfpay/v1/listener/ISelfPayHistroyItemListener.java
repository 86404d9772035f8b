/*
 * Called with the SelfpayHistroyRes item of a clicked row.
 */
package com.wellebex.selfpay.v1.listener;

import com.wellebex.netbus.v1.response.selfpay.SelfpayHistroyRes;

public interface ISelfPayHistroyItemListener {
    void onClickItem(SelfpayHistroyRes item);
}
