package com.wellebex.patient.v1.adapter;

import com.wellebex.core.adapter.ListViewDataAdapter;
import com.wellebex.netbus.v1.response.patient.PatientListRes;
import com.wellebex.patient.v1.listener.IPatientSelectEditClickListener;
import com.wellebex.patient.v1.viewholder.PatientListViewHolder;

import java.util.List;

/** The patients to choose from: the current one marked, each row with an edit control. */
public class PatientListForSelectAdapter extends ListViewDataAdapter<PatientListRes> {

    public PatientListForSelectAdapter(List<PatientListRes> list, String isNeedBindPatCard, long curPatId, IPatientSelectEditClickListener listener) {
        super(position -> new PatientListViewHolder(isNeedBindPatCard, curPatId, listener));
        dataList.addAll(list);
    }
}
