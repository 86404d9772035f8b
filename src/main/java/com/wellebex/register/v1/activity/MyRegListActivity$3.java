/*
 * Handles the patient-list response. On success it builds the spinner labels: the all-patients
 * text first, then each patient's name in list order. It stores those labels in the activity,
 * which also marks the list as loaded for the retry path. It then installs a selection handler
 * holding the same list, so spinner positions map back to patients. On failure the spinner gets no
 * data and the registrations load unfiltered.
 */
package com.wellebex.register.v1.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.patient.PatientListRes;

import java.util.List;
import com.wellebex.R;
import java.util.ArrayList;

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

    public void onSuccess(PatientListRes patientListRes, List<PatientListRes> list, String msgId) {
        ArrayList<String> names = new ArrayList<String>();
        names.add(this$0.getString(R.string.reg_all_patients));
        // Order must match dataList, since MyRegListActivity$3$1 maps position n to entry n - 1.
        list.forEach(patient -> names.add(patient.patName));
        MyRegListActivity.access$3(this$0, names);
        MyRegListActivity.access$2(this$0).setData(names);
        MyRegListActivity.access$2(this$0).setOnItemSeletedListener(new MyRegListActivity$3$1(this, list));
    }

    @Override
    public void onSuccess(Object result, List list, String msgId) {
        // The interface's untyped callback casts and delegates; a result of another type throws
        // ClassCastException.
        onSuccess((PatientListRes) result, (List<PatientListRes>) list, msgId);
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        MyRegListActivity.access$9(this$0).queryFirstPage(); // all patients
    }
}
