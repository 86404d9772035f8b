package com.wellebex.patient.v1.entity;

import java.io.Serializable;

public class PatientCardInfoEntity implements Serializable {
    public long pcId;
    public String pcNum;
    public String pcName;
    public double balance;
}
