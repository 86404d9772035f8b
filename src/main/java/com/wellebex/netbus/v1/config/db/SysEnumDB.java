package com.wellebex.netbus.v1.config.db;

/** One enumeration entry served by the server. */
public class SysEnumDB {
    public String type;
    public String code;
    public String name;
}
