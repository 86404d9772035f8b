package com.wellebex.netbus.v1.response.hos;

import java.io.Serializable;
import java.util.List;

public class HosClinicDetailRes implements Serializable {
    public String offName;
    public String areaName;
    public String areaAddr;
    public String intro;
    /** The department's doctors: each holds a clinic of its own. */
    public List<HosDocIntroRes> doctors;
}
