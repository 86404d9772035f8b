/*
 * Callback for a chosen schedule entry together with its clinic date.
 */
package com.wellebex.doctor.v1.listener;

import com.wellebex.netbus.v1.response.schedule.ScheduleListRes;

public interface ISelectDocSchListener {
    void onSelectDocSch(ScheduleListRes scheduleListRes, String clinicDate);
}
