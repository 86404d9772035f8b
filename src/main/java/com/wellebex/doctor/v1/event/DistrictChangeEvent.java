package com.wellebex.doctor.v1.event;

public class DistrictChangeEvent {
}
