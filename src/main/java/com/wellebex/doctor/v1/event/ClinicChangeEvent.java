/*
 * Carries the id of a newly chosen clinic to the code that handles the event.
 */
package com.wellebex.doctor.v1.event;

public class ClinicChangeEvent {
    public final long clinicId;

    public ClinicChangeEvent(long clinicId) {
        this.clinicId = clinicId;
    }
}
