package com.wellebex.patient.v1.entity;

public class PatientCardInfoEntity {
}
