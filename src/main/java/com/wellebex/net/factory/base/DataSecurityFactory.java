package com.wellebex.net.factory.base;

/** Turns a reply body as sent into plain JSON; the server sends plain JSON, so it is returned as it is. */
public class DataSecurityFactory {
    public String decode(String body) {
        return body;
    }
}
