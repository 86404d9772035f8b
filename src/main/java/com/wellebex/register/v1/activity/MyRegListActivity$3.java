package com.wellebex.register.v1.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.patient.PatientListRes;

import java.util.List;

/**
 * Patient-list request callback. The typed onSuccess sits beside the Object version that
 * IHttpRequestListener requires. access$1 gives nested listeners the activity.
 */
class MyRegListActivity$3 implements IHttpRequestListener {
    final MyRegListActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{3574, 3575, 3576});
    }

    MyRegListActivity$3(MyRegListActivity myRegListActivity) {
        this.this$0 = myRegListActivity;
    }

    static MyRegListActivity access$1(MyRegListActivity$3 listener) {
        return listener.this$0;
    }

    public native void onSuccess(PatientListRes patientListRes, List<PatientListRes> list, String extra);

    @Override
    public native void onSuccess(Object result, List list, String extra);

    @Override
    public native void onFail(String errorCode, String errorMsg);
}
