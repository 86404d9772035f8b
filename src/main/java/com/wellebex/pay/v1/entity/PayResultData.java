package com.wellebex.pay.v1.entity;

import java.io.Serializable;

/** A paid order as the server answers it, or why it failed (msg); balance after a top-up. */
public class PayResultData implements Serializable {
    public String orderId;
    public double amount;
    public String payTime;
    public String payChannel;
    public double balance;
    public String msg;
}
