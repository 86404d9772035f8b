/*
 * Receives the department detail response for DeptDetailActivity. On failure it ends progress,
 * switches to the fail view and makes that view retry the load when clicked. On success it
 * switches to the success view and fills the name, address and intro. It also offers a doctor
 * filter when no clinic name was passed in, and finally builds the schedule fragment through
 * access$10.
 */
package com.wellebex.doctor.v1.activity;

import android.app.AlertDialog;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.doctor.v1.event.ClinicChangeEvent;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.hos.HosClinicDetailRes;
import com.wellebex.netbus.v1.response.hos.HosDocIntroRes;

import java.util.List;

import de.greenrobot.event.EventBus;

class DeptDetailActivity$2 implements IHttpRequestListener
{

    static {
        fixHelper.fixfunc(new int[]{6780, 6781, 6782});
    }

    @Override
    public void onSuccess(Object data, List list, String msgId) {
        // The untyped callback only casts and forwards to the typed onSuccess below.
        onSuccess((HosClinicDetailRes) data, (List<HosClinicDetailRes>) list, msgId);
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        this$0.endProgress();
        // access$7 returns the view shown for FAIL_VIEW, so the retry listener sits on that view
        // and a tap there reloads.
        DeptDetailActivity.access$7(this$0, DeptDetailActivity.access$12()).setOnClickListener(new DeptDetailActivity$2$1(this));
    }
    
    DeptDetailActivity$2(DeptDetailActivity dept)
    {
    	this$0 = dept;
    }
    final DeptDetailActivity  this$0;

    static DeptDetailActivity access$1(DeptDetailActivity$2 listener)
    {
        return listener.this$0;
    }
 
    public void onSuccess(HosClinicDetailRes hosClinicDetailRes, List<HosClinicDetailRes> list,
            String msgId) {
        DeptDetailActivity a = this$0;
        a.endProgress();
        DeptDetailActivity.access$7(a, DeptDetailActivity.access$6());
        ((TextView) a.findViewById(R.id.deptTvName)).setText(hosClinicDetailRes.offName);
        ((TextView) a.findViewById(R.id.deptTvAddr)).setText(hosClinicDetailRes.areaName + " · " + hosClinicDetailRes.areaAddr);
        ((TextView) a.findViewById(R.id.deptTvIntro)).setText(hosClinicDetailRes.intro);
        List<HosDocIntroRes> docs = hosClinicDetailRes.doctors;
        // The filter is built only when the screen opened without a clinic name. Otherwise the
        // notice shows that name and gets no click handler here.
        if (DeptDetailActivity.access$8(a) == null) {
            TextView notice = (TextView) a.findViewById(R.id.clinicFilterTvNotice);
            // Slot 0 is the all-clinics choice and slot i holds doctor i-1, so two doctors give a
            // three-entry array.
            String[] names = new String[docs.size() + 1];
            names[0] = a.getString(R.string.hos_all_clinics);
            for (int i = 1; i < names.length; i++) {
                names[i] = docs.get(i - 1).docName + " " + docs.get(i - 1).docTitle;
            }
            notice.setOnClickListener(v -> new AlertDialog.Builder(a).setItems(names, (d, i) -> {
                notice.setText(names[i]);
                // The all-clinics slot posts id 0; slot 2 posts docs.get(1).docId.
                EventBus.getDefault().post(new ClinicChangeEvent(i == 0 ? 0 : docs.get(i - 1).docId));
            }).show());
        }
        // Runs on every successful load and replaces the schedule fragment with one built from the
        // current clinicName, clinicId and clinicDate.
        DeptDetailActivity.access$10(a, DeptDetailActivity.access$8(a));
    }
}
