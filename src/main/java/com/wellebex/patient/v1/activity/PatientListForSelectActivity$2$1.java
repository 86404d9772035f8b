/*
 * Item-click handler for the selection list. It puts the adapter item at the clicked position into
 * a result Intent under "patient", sets RESULT_OK and finishes, which returns the choice to the
 * screen that started this one.
 */
package com.wellebex.patient.v1.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnItemClickEffectiveListener;

class PatientListForSelectActivity$2$1 extends OnItemClickEffectiveListener {
    final PatientListForSelectActivity$2 this$1;

    //注册本类native方法的实现
    static {
        fixHelper.fixfunc(new int[]{7981, 1});
    }

    PatientListForSelectActivity$2$1(PatientListForSelectActivity$2 listener) {
        super();
        this$1 = listener;
    }

    @Override
    public void onItemClickEffective(AdapterView<?> parent, View view, int position, long id) {
        PatientListForSelectActivity activity = PatientListForSelectActivity$2.access$1(this$1);
        // The adapter is read through access$10 at click time, so the item comes from the adapter
        // set by the latest load.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("patient", PatientListForSelectActivity.access$10(activity).getItem(position)));
        activity.finish();
    }
}
