package com.wellebex.doctor.v1.event;

/** A clinic date (yyyy-MM-dd, null for any) was chosen. */
public class ClinicDateSelectEvent {
    public final String clinicDate;

    public ClinicDateSelectEvent(String clinicDate) {
        this.clinicDate = clinicDate;
    }
}
