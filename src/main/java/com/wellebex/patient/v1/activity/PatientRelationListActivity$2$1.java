/*
 * Listener for the request sent by the relation screen's toolbar handler. Failure passes the
 * server message to PatientAddActivity.done, and success passes null. This lets done tell the two
 * outcomes apart.
 */
package com.wellebex.patient.v1.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.patient.PatientDetailRes;

import java.util.List;

class PatientRelationListActivity$2$1 implements IHttpRequestListener {
    final PatientRelationListActivity$2 this$1;

    //注册本类native方法的实现
    static {
        fixHelper.fixfunc(new int[]{4812, 4813, 4814});
    }

    PatientRelationListActivity$2$1(PatientRelationListActivity$2 listener) {
        this$1 = listener;
    }

    @Override
    public void onFail(String code, String msg) {
        // this$1 is the toolbar listener, and its this$0 is the relation activity.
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
