package com.wellebex.patient.v1.adapter;

public class PatientListForSelectAdapter {
}
