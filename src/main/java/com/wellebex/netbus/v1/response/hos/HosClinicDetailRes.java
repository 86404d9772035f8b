package com.wellebex.netbus.v1.response.hos;

import java.io.Serializable;

public class HosClinicDetailRes implements Serializable {
}
