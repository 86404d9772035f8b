/*
 * Retry click for the selection screen's fail view. It calls loadPatList through access$14, which
 * shows progress and sends a new list request.
 */
package com.wellebex.patient.v1.activity;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnClickEffectiveListener;

class PatientListForSelectActivity$2$2 extends OnClickEffectiveListener {
    final PatientListForSelectActivity$2 this$1;

    //注册本类native方法的实现
    static {
        fixHelper.fixfunc(new int[]{8018, 1});
    }

    PatientListForSelectActivity$2$2(PatientListForSelectActivity$2 listener) {
        super();
        this$1 = listener;
    }

    @Override
    public void onClickEffective(View v) {
        PatientListForSelectActivity.access$14(PatientListForSelectActivity$2.access$1(this$1));
    }
}
