/*
 * Takes the arguments bundle a register step hands over on success.
 */
package com.wellebex.user.v1.listener;

import android.os.Bundle;

public interface IUserRegisterListener {
    void onDoRegisterEvent(Bundle bundle);
}
