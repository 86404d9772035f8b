/*
 * Listener for the request sent from the phone-change menu handler. Both outcomes pass the
 * activity to PatientAddActivity.done: the server message on failure and null on success. So done
 * receives a message only when the request failed.
 */
package com.wellebex.patient.v1.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.patient.PatientDetailRes;

import java.util.List;

class PatientPhoneModifyActivity$1$1 implements IHttpRequestListener {
    final PatientPhoneModifyActivity$1 this$1;

    //注册本类native方法的实现
    static {
        fixHelper.fixfunc(new int[]{5967, 5968, 5969});
    }

    PatientPhoneModifyActivity$1$1(PatientPhoneModifyActivity$1 listener) {
        this$1 = listener;
    }

    @Override
    public void onFail(String code, String msg) {
        // this$1 is the menu listener, and its this$0 is the phone-change activity.
        PatientAddActivity.done(this$1.this$0, msg);
    }

    public void onSuccess(PatientDetailRes detail, List<PatientDetailRes> list, String msgId) {
        PatientAddActivity.done(this$1.this$0, null);
    }

    @Override
    public void onSuccess(Object detail, List list, String msgId) {
        onSuccess((PatientDetailRes) detail, (List<PatientDetailRes>) list, msgId);
    }
}
