/*
 * Save handler for the relation picker. With no relation it shows a toast; otherwise it shows
 * progress and sends only the relation to patient/modify.
 */
package com.wellebex.patient.v1.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.netbus.v1.request.PatientRequestManager;

class PatientRelationListActivity$2 implements Toolbar.OnMenuItemClickListener {
    final PatientRelationListActivity this$0;

    PatientRelationListActivity$2(PatientRelationListActivity activity) {
        this$0 = activity;
    }

    static {
        fixHelper.fixfunc(new int[]{1417, 1});
    }

    // Android treats a true return as the menu click having been handled.
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        String relation = PatientRelationListActivity.access$3(this$0);
        // A null relation sends nothing and leaves the progress hidden.
        if (relation == null) {
            Toast.makeText(this$0, R.string.patient_relation_empty, Toast.LENGTH_SHORT).show();
        } else {
            this$0.showProgress();
            // phone is null, so params drops it and only the relation is sent.
            // PatientRelationListActivity$2$1 receives the reply.
            PatientRequestManager.modifyPatient(PatientRelationListActivity.access$2(this$0).patId, null, relation, new PatientRelationListActivity$2$1(this));
        }
        return true;
    }
}
