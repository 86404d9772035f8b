/*
 * Click handler put on the fail view after the list fails to load. A click retries by calling
 * getUserPatList on the activity, which it reaches through the list listener's access$1.
 */
package com.wellebex.patient.v1.activity;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnClickEffectiveListener;

class PatientListActivity$4$1 extends OnClickEffectiveListener {
    final PatientListActivity$4 this$1;

    //注册本类native方法的实现
    static {
        fixHelper.fixfunc(new int[]{4510, 1});
    }

    PatientListActivity$4$1(PatientListActivity$4 listener) {
        super();
        this$1 = listener;
    }

    @Override
    public void onClickEffective(View view) {
        PatientListActivity.access$0(PatientListActivity$4.access$1(this$1));
    }
}
