/*
 * Save handler for the phone editor. It validates the typed phone with PatientAddActivity's rule
 * and sends only the phone to patient/modify.
 */
package com.wellebex.patient.v1.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.netbus.v1.request.PatientRequestManager;

class PatientPhoneModifyActivity$1 implements Toolbar.OnMenuItemClickListener {
    final PatientPhoneModifyActivity this$0;

    PatientPhoneModifyActivity$1(PatientPhoneModifyActivity activity) {
        this$0 = activity;
    }

    static {
        fixHelper.fixfunc(new int[]{2477, 1});
    }

    // Android treats a true return as the menu click having been handled.
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        String phone = PatientPhoneModifyActivity.access$1(this$0).getTextStr();
        // An invalid phone only triggers check's toast, and no progress or request follows.
        if (PatientAddActivity.check(this$0, phone, PatientAddActivity.PHONE, R.string.patient_phone)) {
            this$0.showProgress();
            // relation is null, so params drops it and only the phone is sent.
            // PatientPhoneModifyActivity$1$1 receives the reply.
            PatientRequestManager.modifyPatient(PatientPhoneModifyActivity.access$0(this$0).patId, phone, null, new PatientPhoneModifyActivity$1$1(this));
        }
        return true;
    }
}
