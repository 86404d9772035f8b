package com.wellebex.netbus.v1.response.selfpay;

import java.io.Serializable;

public class SelfpayPendingDetailChildItemRes implements Serializable {
}
