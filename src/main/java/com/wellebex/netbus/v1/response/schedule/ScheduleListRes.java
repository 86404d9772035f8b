/*
 * One schedule. Its schId feeds getSourceList, and its cost is a nullable Double.
 */
package com.wellebex.netbus.v1.response.schedule;

public class ScheduleListRes {
    public long schId;
    public String docName, docTitle, clinicDate, clinicName, clinicAddr, hosDistName;
    public Double cost;
    public int remain;
}
