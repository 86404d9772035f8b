package com.wellebex.netbus.v1.listener;

/** Told when the account signs in or out. */
public interface IUserStatusListener {
    void onUserLogin();

    void onUserLogout();
}
