package com.wellebex.doctor.v1.event;

/** A clinic (a doctor's, 0 for all) was chosen. */
public class ClinicChangeEvent {
    public final long clinicId;
    public final String clinicName;

    public ClinicChangeEvent(long clinicId, String clinicName) {
        this.clinicId = clinicId;
        this.clinicName = clinicName;
    }
}
