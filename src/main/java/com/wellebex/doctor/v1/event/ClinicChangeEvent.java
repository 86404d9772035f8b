package com.wellebex.doctor.v1.event;

/** A clinic was chosen: a doctor's, 0 for all. */
public class ClinicChangeEvent {
    public final long clinicId;

    public ClinicChangeEvent(long clinicId) {
        this.clinicId = clinicId;
    }
}
