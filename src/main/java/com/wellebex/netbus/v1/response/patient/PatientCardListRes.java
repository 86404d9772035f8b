/*
 * One card of a patient, with its balance held as a double.
 */
package com.wellebex.netbus.v1.response.patient;

import java.io.Serializable;

public class PatientCardListRes implements Serializable {
    public long pcId;
    public String pcNum;
    public String pcName;
    public double balance;
}
