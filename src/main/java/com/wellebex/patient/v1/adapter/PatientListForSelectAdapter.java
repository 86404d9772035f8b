/*
 * List adapter whose rows are PatientListViewHolder instances, each given the current patient id
 * for the tick mark and the edit listener.
 */
package com.wellebex.patient.v1.adapter;

import com.wellebex.core.adapter.ListViewDataAdapter;
import com.wellebex.netbus.v1.response.patient.PatientListRes;
import com.wellebex.patient.v1.listener.IPatientSelectEditClickListener;
import com.wellebex.patient.v1.viewholder.PatientListViewHolder;

import java.util.List;

public class PatientListForSelectAdapter extends ListViewDataAdapter<PatientListRes> {

    public PatientListForSelectAdapter(List<PatientListRes> list, long curPatId, IPatientSelectEditClickListener listener) {
        // The factory ignores position, so every row holder gets the same two values.
        super(position -> new PatientListViewHolder(curPatId, listener));
        dataList.addAll(list);
    }
}
