/*
 * A patient's name with its cards, the type RechargeRequestManager.getPatients reads patient/list
 * into.
 */
package com.wellebex.patient.v1.entity;

import java.util.List;

public class PatientInfoEntity {
    public String patName;
    public List<PatientCardInfoEntity> cards;
}
