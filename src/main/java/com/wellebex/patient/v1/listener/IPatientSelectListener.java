/*
 * Receives a chosen patient together with one of its cards, and supplies two texts: a notice and a
 * search button label.
 */
package com.wellebex.patient.v1.listener;

import com.wellebex.patient.v1.entity.PatientCardInfoEntity;
import com.wellebex.patient.v1.entity.PatientInfoEntity;

public interface IPatientSelectListener {
    void onSelectPatient(PatientInfoEntity patientInfo, PatientCardInfoEntity cardInfo);

    String getNoticeInfo();

    String getSearchBtnText();
}
