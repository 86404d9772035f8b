/*
 * Handles the answer to the delete-patient request. On failure it ends the activity's progress
 * indicator and shows the server message as a short toast. On success it reloads the list through
 * access$0, which calls getUserPatList.
 */
package com.wellebex.patient.v1.activity;

import android.widget.Toast;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;

import java.util.List;

/**
 * 删除就诊人监听
 */
class PatientListActivity$2$1$1 implements IHttpRequestListener {
    /**
     * The enclosing dialog callback; its this$1 leads on to the activity.
     */
    final PatientListActivity$2$1 this$2;

    //注册本类native方法的实现
    static {
        fixHelper.fixfunc(new int[]{9601, 9602, 9603});
    }

    PatientListActivity$2$1$1(PatientListActivity$2$1 callback) {
        this$2 = callback;
    }

    @Override
    public void onFail(String code, String msg) {
        // Two hops: access$0 returns the callback's PatientListActivity$2, and that object's
        // this$0 is the activity.
        PatientListActivity activity = PatientListActivity$2$1.access$0(this$2).this$0;
        activity.endProgress();
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public void onSuccess(Boolean isSuccess, List<Boolean> list, String msgId) {
        // No endProgress here: getUserPatList shows progress again, and the list listener ends it
        // on either outcome.
        PatientListActivity.access$0(PatientListActivity$2$1.access$0(this$2).this$0);
    }

    @Override
    public void onSuccess(Object result, List list, String msgId) {
        // Casts the raw result to Boolean; any other result type throws ClassCastException here.
        onSuccess((Boolean) result, (List<Boolean>) list, msgId);
    }
}
