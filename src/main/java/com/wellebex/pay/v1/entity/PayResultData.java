package com.wellebex.pay.v1.entity;

/** A paid order as the server answers it, or why it failed (msg). */
public class PayResultData {
    public String orderId;
    public double amount;
    public String payTime;
    public String payChannel;
    public double balance;
    public String msg;
}
