package com.wellebex.netbus.v1.config;

/** One system config entry served by the server. */
public class SysConfigRes {
    public String module;
    public String type;
    public String key;
    public String value;
}
