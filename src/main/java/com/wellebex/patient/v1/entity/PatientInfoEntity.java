package com.wellebex.patient.v1.entity;

import java.io.Serializable;
import java.util.List;

public class PatientInfoEntity implements Serializable {
    public long patId;
    public String patName;
    public List<PatientCardInfoEntity> cards;
}
