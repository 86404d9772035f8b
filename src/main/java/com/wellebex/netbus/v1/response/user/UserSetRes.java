/*
 * A push setting, whose setId is sent back by setPushSetting.
 */
package com.wellebex.netbus.v1.response.user;

import java.io.Serializable;

public class UserSetRes implements Serializable {
    public Long setId;
    public boolean pushOpen;
}
