/*
 * Handles the response to the cancel request. Both paths first end the progress that the submit
 * click started. Success shows a dialog with the refund message if the registration was paid and
 * the plain done message otherwise; its OK button runs RegCancelActivity$2$1$1. Failure shows the
 * server message as a toast and leaves the screen open for another try.
 */
package com.wellebex.register.v1.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;

import java.util.List;
import android.widget.Toast;
import com.wellebex.R;
import com.wellebex.ui.materialdialogs.MaterialDialog;

class RegCancelActivity$2$1 implements IHttpRequestListener {
    final RegCancelActivity$2 this$1;

    static {
        fixHelper.fixfunc(new int[]{6627, 6628, 6629});
    }

    RegCancelActivity$2$1(RegCancelActivity$2 regCancelActivity$2) {
        this.this$1 = regCancelActivity$2;
    }

    static RegCancelActivity$2 access$1(RegCancelActivity$2$1 listener) {
        return listener.this$1;
    }

    public void onSuccess(Boolean result, List<Boolean> list, String msgId) {
        RegCancelActivity activity = RegCancelActivity$2.access$0(this$1);
        activity.endProgress();
        // setCancelable(false) stops Back or an outside tap from closing the dialog, so OK, which
        // posts the event and finishes, is the only way out.
        new MaterialDialog.Builder(activity).content(activity.getString(RegCancelActivity.access$4(activity) ? R.string.reg_cancel_refund : R.string.reg_cancel_done))
                .positiveText(activity.getString(android.R.string.ok)).callback(new RegCancelActivity$2$1$1(this)).show().setCancelable(false);
    }

    @Override
    public void onSuccess(Object result, List list, String msgId) {
        // Casts the untyped result; any other type throws ClassCastException.
        onSuccess((Boolean) result, (List<Boolean>) list, msgId);
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        RegCancelActivity activity = RegCancelActivity$2.access$0(this$1);
        activity.endProgress();
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
