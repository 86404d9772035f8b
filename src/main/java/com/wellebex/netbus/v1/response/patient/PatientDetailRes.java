package com.wellebex.netbus.v1.response.patient;

import java.io.Serializable;

public class PatientDetailRes implements Serializable {
}
