/*
 * Asks the implementer for the height of its notice, as an int.
 */
package com.wellebex.doctor.v1.listener;

public interface IResetDocNoticeListner {
    int getNoticeHeight();
}
