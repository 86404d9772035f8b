package com.billing;

/** Stand-in for an outside payment gateway: unpaid unless a test set the next payment paid. */
public class PayGateway {
    private static boolean paid;

    /** Tests only. */
    public static void setPaid(boolean next) {
        paid = next;
    }

    public static synchronized boolean pay(String channel, String orderId, double amount) {
        boolean p = paid;
        paid = false;
        return p;
    }
}
