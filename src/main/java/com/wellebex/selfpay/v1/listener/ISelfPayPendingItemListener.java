/*
 * Called with the SelfpayPendingRes item of a clicked row.
 */
package com.wellebex.selfpay.v1.listener;

import com.wellebex.netbus.v1.response.selfpay.SelfpayPendingRes;

public interface ISelfPayPendingItemListener {
    void onClickItem(SelfpayPendingRes item);
}
