package com.wellebex.patient.v1.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.patient.PatientListRes;

import java.util.List;

/**
 * 就诊人列表加载监听
 */
class PatientListActivity$4 implements IHttpRequestListener {
    /**
     * Strong reference, so the activity stays reachable for as long as this listener is.
     */
    final PatientListActivity this$0;

    //注册本类native方法的实现
    static {
        fixHelper.fixfunc(new int[]{7603, 7604, 7605});
    }

    PatientListActivity$4(PatientListActivity activity) {
        this$0 = activity;
    }

    static PatientListActivity access$1(PatientListActivity$4 listener) {
        return listener.this$0;
    }

    @Override
    public native void onFail(String code, String msg);

    /**
     * Typed overload, not an override. The interface method is the Object version below.
     */
    public native void onSuccess(PatientListRes patientListRes, List<PatientListRes> list, String msg);

    @Override
    public native void onSuccess(Object bean, List list, String msg);
}
