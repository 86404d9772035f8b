/*
 * When the user confirms, sends the opposite of the toggle's checked state to
 * UserRequestManager.setPushSetting. It reaches the activity through the owning click listener.
 */
package com.wellebex.user.v1.activity;

import com.ali.fixHelper;
import com.wellebex.netbus.v1.request.UserRequestManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;

class UserSettingDialogCallback extends MaterialDialog.ButtonCallback {

    final UserSettingClickListener owner;

    static {
        fixHelper.fixfunc(new int[]{6683, 1});
    }

    UserSettingDialogCallback(UserSettingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        UserSettingActivity activity = owner.activity;
        Long setId = UserSettingActivity.access$6(activity);
        // Nothing is sent before a fetch has supplied setId.
        if (setId != null) {
            // The click flipped the toggle back, so isChecked is the saved state and its negation
            // is the requested one; a saved true gives open = false.
            boolean open = !UserSettingActivity.access$0(activity).isChecked();
            activity.showProgress();
            UserRequestManager.setPushSetting(setId, open, new UserSettingSwitchHttpListener(activity, open));
        }
    }
}
