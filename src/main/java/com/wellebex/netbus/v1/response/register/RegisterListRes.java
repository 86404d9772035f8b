/*
 * One registration, either as listed or as just booked. It holds the patient, card, doctor, clinic
 * date and time, and cost. payState and regState are server ints, and payDeadline is a long.
 */
package com.wellebex.netbus.v1.response.register;

import java.io.Serializable;

public class RegisterListRes implements Serializable {
    public long regId;
    public long patId;
    public long pcId;
    public String patName;
    public String idCard;
    public String offName;
    public String docName;
    public String docTitle;
    public String clinicDate;
    public String beginTime;
    public String endTime;
    public double cost;
    public int payState;
    public int regState;
    public long payDeadline;
}
