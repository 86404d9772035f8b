/*
 * Carries the clinic date the user picked, as a string.
 */
package com.wellebex.doctor.v1.event;

public class ClinicDateSelectEvent {
    public final String clinicDate;

    public ClinicDateSelectEvent(String clinicDate) {
        this.clinicDate = clinicDate;
    }
}
