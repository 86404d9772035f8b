/*
 * Positive-button callback of a confirm dialog for deleting one patient. It keeps the patId
 * captured at creation, shows the activity's progress indicator, and sends the delete request with
 * a $2$1$1 listener that reports back.
 */
package com.wellebex.patient.v1.activity;

import com.ali.fixHelper;
import com.wellebex.netbus.v1.request.PatientRequestManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;

class PatientListActivity$2$1 extends MaterialDialog.ButtonCallback {
    final PatientListActivity$2 this$1;
    private final long val$patId;

    //注册本类native方法的实现
    static {
        fixHelper.fixfunc(new int[]{6107, 1});
    }

    PatientListActivity$2$1(PatientListActivity$2 listener, long patId) {
        super();
        this$1 = listener;
        val$patId = patId;
    }

    /**
     * Gives the nested delete listener a way to reach this$1, and through it the activity.
     */
    static PatientListActivity$2 access$0(PatientListActivity$2$1 callback) {
        return callback.this$1;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        this$1.this$0.showProgress();
        PatientRequestManager.deletePatient(val$patId, new PatientListActivity$2$1$1(this));
    }
}
