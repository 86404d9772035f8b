package com.wellebex.netbus.v1.response.schedule;

import java.io.Serializable;

public class ScheduleListRes implements Serializable {
}
