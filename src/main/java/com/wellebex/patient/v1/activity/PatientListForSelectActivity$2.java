package com.wellebex.patient.v1.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.patient.PatientListRes;

import java.util.List;

/**
 * List-load callback for the select page. The handlers it creates reach the activity through
 * access$1.
 */
class PatientListForSelectActivity$2 implements IHttpRequestListener {
    final PatientListForSelectActivity this$0;

    //注册本类native方法的实现
    static {
        fixHelper.fixfunc(new int[]{982, 983, 984});
    }

    PatientListForSelectActivity$2(PatientListForSelectActivity activity) {
        this$0 = activity;
    }

    static PatientListForSelectActivity access$1(PatientListForSelectActivity$2 listener) {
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
