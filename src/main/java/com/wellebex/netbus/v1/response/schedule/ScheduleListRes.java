package com.wellebex.netbus.v1.response.schedule;

import java.io.Serializable;

public class ScheduleListRes implements Serializable {
    public long schId;
    public String docName, docTitle, clinicDate, clinicName, clinicAddr, hosDistName;
    public Double cost;
    /** Sources still free. */
    public int remain;
}
