package com.wellebex.patient.v1.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;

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
    public native boolean onMenuItemClick(MenuItem menuItem);
}
