package com.wellebex.doctor.v1.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.R;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.netbus.v1.response.schedule.ScheduleListRes;

/** A schedule row: the doctor (the clinic in one doctor's list), date, area, cost, sources left. */
public class DocSchViewHolder extends ViewHolderBase<ScheduleListRes> {
    private final boolean multiple;

    public DocSchViewHolder(boolean multiple) {
        this.multiple = multiple;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(android.R.layout.simple_list_item_1, null);
    }

    @Override
    public void showData(int position, ScheduleListRes s, View view) {
        ((TextView) view).setText(view.getResources().getString(R.string.hos_sch_row, multiple ? s.docName + " " + s.docTitle : s.clinicName,
                s.clinicDate, s.hosDistName, s.cost, s.remain));
    }
}
