package com.wellebex.patient.v1.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;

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
    public native boolean onMenuItemClick(MenuItem menuItem);
}
