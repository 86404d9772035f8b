/*
 * Carries the hospital area that was chosen when the district changed.
 */
package com.wellebex.doctor.v1.event;

import com.wellebex.netbus.v1.response.hos.HosAreaListRes;

public class DistrictChangeEvent {
    public final HosAreaListRes area;

    public DistrictChangeEvent(HosAreaListRes area) {
        this.area = area;
    }
}
