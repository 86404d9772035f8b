package com.wellebex.user.v1.activity;

import com.ali.fixHelper;
import com.wellebex.ui.materialdialogs.MaterialDialog;

/**
 * Handles only the positive button. The other buttons keep ButtonCallback's default behaviour, and
 * owner is fixed at construction.
 */
class UserSettingDialogCallback extends MaterialDialog.ButtonCallback {

    final UserSettingClickListener owner;

    static {
        fixHelper.fixfunc(new int[]{6683, 1});
    }

    UserSettingDialogCallback(UserSettingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public native void onPositive(MaterialDialog dialog);
}
