/*
 * Department detail with its area, intro text and list of doctors.
 */
package com.wellebex.netbus.v1.response.hos;

import java.util.List;

public class HosClinicDetailRes {
    public String offName, areaName, areaAddr, intro;
    public List<HosDocIntroRes> doctors;
}
