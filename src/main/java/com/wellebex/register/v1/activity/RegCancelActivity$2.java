/*
 * Submit button handler: while no reason is chosen it shows a toast and stops; otherwise it shows
 * progress and sends cancelReg with the registration id and the reason text, and
 * RegCancelActivity$2$1 ends the progress when the response arrives.
 */
package com.wellebex.register.v1.activity;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnClickEffectiveListener;
import android.widget.Toast;
import com.wellebex.R;
import com.wellebex.netbus.v1.request.RegisterRequestManager;

class RegCancelActivity$2 extends OnClickEffectiveListener {
    final RegCancelActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{6296, 1});
    }

    RegCancelActivity$2(RegCancelActivity regCancelActivity) {
        this.this$0 = regCancelActivity;
    }

    static RegCancelActivity access$0(RegCancelActivity$2 listener) {
        return listener.this$0;
    }

    @Override
    public void onClickEffective(View view) {
        // Choosing the prompt entry again also resets the reason to null, so it blocks submit too.
        if (RegCancelActivity.access$3(this$0) == null) {
            Toast.makeText(this$0, R.string.reg_cancel_no_reason, Toast.LENGTH_SHORT).show();
            return;
        }
        this$0.showProgress();
        RegisterRequestManager.cancelReg(RegCancelActivity.access$5(this$0), RegCancelActivity.access$3(this$0), new RegCancelActivity$2$1(this));
    }
}
