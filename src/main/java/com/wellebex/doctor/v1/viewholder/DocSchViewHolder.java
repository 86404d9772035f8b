package com.wellebex.doctor.v1.viewholder;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.R;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.annotation.ViewInjector;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.netbus.v1.response.schedule.ScheduleListRes;

/** One schedule row: the doctor (or, for one doctor's list, the clinic), date, area, type, cost and sources left. */
public class DocSchViewHolder extends ViewHolderBase<ScheduleListRes> {
    @InjectView
    private TextView docSchItemTvTitle;
    @InjectView
    private TextView docSchItemTvInfo;
    @InjectView
    private TextView docSchItemTvCost;
    private final boolean multiple;

    public DocSchViewHolder(boolean multiple) {
        this.multiple = multiple;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_doc_sch, null);
        ViewInjector.inject(this, view);
        return view;
    }

    @Override
    public void showData(int position, ScheduleListRes sch, View convertView) {
        Resources res = convertView.getResources();
        String[] types = res.getStringArray(R.array.hos_reg_types);
        docSchItemTvTitle.setText(multiple ? sch.docName + " " + sch.docTitle : sch.clinicName);
        docSchItemTvInfo.setText(sch.clinicDate + " · " + sch.hosDistName + " · " + types[sch.regType > 0 && sch.regType < types.length ? sch.regType : 0]);
        docSchItemTvCost.setText(res.getString(R.string.hos_sch_cost, sch.cost, sch.remain));
    }
}
