/*
 * Long-press handler for the patient list. It reads the pressed row's patient and shows a confirm
 * dialog naming that patient. The dialog's callback, PatientListActivity$2$1, gets this handler
 * and the patient's id.
 */
package com.wellebex.patient.v1.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.netbus.v1.response.patient.PatientListRes;
import com.wellebex.ui.materialdialogs.MaterialDialog;

class PatientListActivity$2 implements AdapterView.OnItemLongClickListener {
    final PatientListActivity this$0;

    PatientListActivity$2(PatientListActivity activity) {
        this$0 = activity;
    }

    static {
        fixHelper.fixfunc(new int[]{7575, 1});
    }

    // Android treats a true return as consuming the long press, so no item click follows it.
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item at that position must be a PatientListRes, or the cast fails.
        PatientListRes patient = (PatientListRes) parent.getItemAtPosition(position);
        new MaterialDialog.Builder(this$0).content(this$0.getString(R.string.patient_delete_confirm, patient.patName))
                .positiveText(this$0.getText(R.string.patient_delete)).negativeText(this$0.getText(android.R.string.cancel))
                .callback(new PatientListActivity$2$1(this, patient.patId)).show();
        return true;
    }
}
