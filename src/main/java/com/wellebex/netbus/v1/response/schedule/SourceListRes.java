/*
 * One bookable time slot, whose sourceId is what bookReg sends.
 */
package com.wellebex.netbus.v1.response.schedule;

public class SourceListRes {
    public long sourceId;
    public String clinicDate, beginTime, endTime;
}
