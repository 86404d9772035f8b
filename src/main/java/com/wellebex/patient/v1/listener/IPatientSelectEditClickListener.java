/*
 * Edit callback for a patient row. PatientListViewHolder calls it with the row's patient and type
 * 0.
 */
package com.wellebex.patient.v1.listener;

import com.wellebex.netbus.v1.response.patient.PatientListRes;

public interface IPatientSelectEditClickListener {
    void selectDefaultCardListener(PatientListRes data, int type);
}
