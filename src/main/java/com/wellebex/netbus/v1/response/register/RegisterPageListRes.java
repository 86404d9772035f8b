/*
 * One page of registrations together with the server's total count.
 */
package com.wellebex.netbus.v1.response.register;

import java.io.Serializable;
import java.util.List;

public class RegisterPageListRes implements Serializable {
    public List<RegisterListRes> list;
    public int total;
}
