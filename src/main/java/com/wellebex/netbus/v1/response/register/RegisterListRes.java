package com.wellebex.netbus.v1.response.register;

import java.io.Serializable;

public class RegisterListRes implements Serializable {
}
