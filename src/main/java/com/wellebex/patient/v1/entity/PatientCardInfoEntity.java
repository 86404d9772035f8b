/*
 * Card fields matching PatientCardListRes: id, number, name and balance.
 */
package com.wellebex.patient.v1.entity;

public class PatientCardInfoEntity {
    public long pcId;
    public String pcNum;
    public String pcName;
    public double balance;
}
