/*
 * One hospital area with its id, name and address, and it is Serializable.
 */
package com.wellebex.netbus.v1.response.hos;

import java.io.Serializable;

public class HosAreaListRes implements Serializable {
    public long areaId;
    public String areaName, areaAddr;
}
