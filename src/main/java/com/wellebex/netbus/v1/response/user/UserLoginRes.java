/*
 * Login reply. login stores its token and userName in the session preferences.
 */
package com.wellebex.netbus.v1.response.user;

public class UserLoginRes {
    public String token;
    public String userName;
}
