/*
 * Handles the answer to the patient-list request. Failure ends progress and shows the fail view
 * with a retry click. Success ends progress, shows the add button only while the count is under
 * the limit, rebuilds the adapter, then shows either the empty view or the success view.
 */
package com.wellebex.patient.v1.activity;

import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.patient.PatientListRes;

import java.util.List;

/**
 * 就诊人列表加载监听
 */
class PatientListActivity$4 implements IHttpRequestListener {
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
    public void onFail(String code, String msg) {
        this$0.endProgress();
        this$0.setViewByStatus(PatientListActivity.access$10()).setOnClickListener(new PatientListActivity$4$1(this));
    }

    public void onSuccess(PatientListRes patientListRes, List<PatientListRes> list, String msgId) {
        this$0.endProgress();
        // Example: with limitNum 5, four patients give VISIBLE and five give GONE.
        PatientListActivity.access$4(this$0).setVisibility(list.size() < PatientListActivity.access$2(this$0) ? View.VISIBLE : View.GONE);
        // The adapter is rebuilt even for an empty list, which replaces any earlier one.
        PatientListActivity.access$9(this$0, list);
        // setViewByStatus returns the view it shows; the empty view is cast to TextView below, so
        // any other view type would throw ClassCastException.
        View shown = this$0.setViewByStatus(list.isEmpty() ? PatientListActivity.access$8() : PatientListActivity.access$6());
        if (list.isEmpty()) {
            ((TextView) shown).setText(R.string.patient_empty_add);
            // A click on the empty view opens the add screen, the same as the add button.
            shown.setOnClickListener(PatientListActivity.access$5(this$0));
        }
    }

    @Override
    public void onSuccess(Object bean, List list, String msgId) {
        onSuccess((PatientListRes) bean, (List<PatientListRes>) list, msgId);
    }
}
