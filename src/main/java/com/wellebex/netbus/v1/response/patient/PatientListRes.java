/*
 * One patient with its contact fields and cards. bookReg and the row binding use only the first
 * card.
 */
package com.wellebex.netbus.v1.response.patient;

import java.io.Serializable;
import java.util.List;

public class PatientListRes implements Serializable {
    public long patId;
    public String patName;
    public String idCard;
    public String phone;
    public String relation;
    public List<PatientCardListRes> cards;
}
