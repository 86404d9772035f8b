package com.wellebex.doctor.v1.event;

/** A clinic date was chosen (yyyy-MM-dd, null for any). */
public class ClinicDateSelectEvent {
    public final String clinicDate;

    public ClinicDateSelectEvent(String clinicDate) {
        this.clinicDate = clinicDate;
    }
}
