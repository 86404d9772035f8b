/*
 * Reply of patient modify and of recharge patient detail, carrying only a name.
 */
package com.wellebex.netbus.v1.response.patient;

public class PatientDetailRes {
    public String patName;
}
