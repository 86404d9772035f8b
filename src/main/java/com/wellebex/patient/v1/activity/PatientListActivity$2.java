package com.wellebex.patient.v1.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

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
    public native boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
}
