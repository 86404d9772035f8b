package com.wellebex.netbus.v1.response.schedule;

import java.io.Serializable;

public class ScheduleListRes implements Serializable {
    public long schId;
    public String docName;
    public String docTitle;
    public String clinicDate;
    public int regType;
    public Double cost;
    public String clinicName;
    public String clinicAddr;
    public String hosDistName;
    /** Sources still free. */
    public int remain;
}
