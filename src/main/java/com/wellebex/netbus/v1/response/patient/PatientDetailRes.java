package com.wellebex.netbus.v1.response.patient;

import java.io.Serializable;

public class PatientDetailRes implements Serializable {
    public long patId;
    public String patName;
    public String idCard;
    public String phone;
}
