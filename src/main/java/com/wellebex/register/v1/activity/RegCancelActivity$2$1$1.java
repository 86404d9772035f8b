/*
 * OK callback of the cancellation result dialog: it posts MyRegDeleteEvent so a registered
 * MyRegListActivity reloads its first page, then finishes RegCancelActivity, reached through the
 * two enclosing handler objects.
 */
package com.wellebex.register.v1.activity;

import com.ali.fixHelper;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.register.v1.event.MyRegDeleteEvent;
import de.greenrobot.event.EventBus;

class RegCancelActivity$2$1$1 extends MaterialDialog.ButtonCallback {
    final RegCancelActivity$2$1 this$2;

    static {
        fixHelper.fixfunc(new int[]{7761, 1});
    }

    RegCancelActivity$2$1$1(RegCancelActivity$2$1 regCancelActivity$2$1) {
        this.this$2 = regCancelActivity$2$1;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        EventBus.getDefault().post(new MyRegDeleteEvent());
        RegCancelActivity$2.access$0(RegCancelActivity$2$1.access$1(this$2)).finish();
    }
}
