package com.wellebex.netbus.v1.response.hos;

import java.io.Serializable;
import java.util.List;

public class HosClinicDetailRes implements Serializable {
    public String offName, areaName, areaAddr, intro;
    /** The department's doctors, a clinic each. */
    public List<HosDocIntroRes> doctors;
}
