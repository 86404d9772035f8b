/*
 * Handles the patient-list answer for the selection screen. On failure it ends progress and shows
 * the fail view, whose click retries. On success it ends progress and shows the toolbar add item
 * only while under the limit. It then builds a PatientListForSelectAdapter from the list, the
 * current patId and the activity, attaches it with a click handler that returns the chosen
 * patient, and shows the empty or success view.
 */
package com.wellebex.patient.v1.activity;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.patient.PatientListRes;
import com.wellebex.patient.v1.adapter.PatientListForSelectAdapter;

import java.util.List;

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
    public void onFail(String code, String msg) {
        this$0.endProgress();
        this$0.setViewByStatus(PatientListForSelectActivity.access$13()).setOnClickListener(new PatientListForSelectActivity$2$2(this));
    }

    public void onSuccess(PatientListRes patientListRes, List<PatientListRes> list, String msgId) {
        PatientListForSelectActivity a = this$0;
        a.endProgress();
        // patMenuAdd is the same menu item initLayout bound to toolBarAddBtn. Example: with
        // limitNum 5, a list of five hides it and four shows it.
        a.findViewById(R.id.patMenuAdd).setVisibility(list.size() < PatientListForSelectActivity.access$1(a) ? View.VISIBLE : View.GONE);
        // The activity is passed as the third argument; it implements
        // IPatientSelectEditClickListener. The adapter is stored first so that access$10 on the
        // next line returns the new one.
        PatientListForSelectActivity.access$8(a, new PatientListForSelectAdapter(list, PatientListForSelectActivity.access$9(a), a));
        PatientListForSelectActivity.access$11(a).setAdapter(PatientListForSelectActivity.access$10(a));
        // A new click handler is set on every successful load, replacing the previous one.
        PatientListForSelectActivity.access$11(a).setOnItemClickListener(new PatientListForSelectActivity$2$1(this));
        a.setViewByStatus(list.isEmpty() ? PatientListForSelectActivity.access$12() : PatientListForSelectActivity.access$4());
    }

    @Override
    public void onSuccess(Object bean, List list, String msgId) {
        onSuccess((PatientListRes) bean, (List<PatientListRes>) list, msgId);
    }
}
