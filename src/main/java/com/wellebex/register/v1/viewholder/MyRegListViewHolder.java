/*
 * Shows one registration as a single padded TextView of five lines: a state label, the patient,
 * the office with doctor and title, the clinic date with its time span, and the cost.
 */
package com.wellebex.register.v1.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.R;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.netbus.v1.response.register.RegisterListRes;

/** A row of My registrations. */
public class MyRegListViewHolder extends ViewHolderBase<RegisterListRes> {

    @Override
    public View createView(LayoutInflater inflater) {
        TextView view = new TextView(inflater.getContext());
        view.setPadding(32, 24, 32, 24);
        return view;
    }

    @Override
    public void showData(int position, RegisterListRes reg, View view) {
        // The state label comes from the reg_states array: regState 1 always picks entry 2,
        // otherwise payState is the index, so payState 0 picks entry 0.
        Context c = view.getContext();
        ((TextView) view).setText(c.getResources().getStringArray(R.array.reg_states)[reg.regState == 1 ? 2 : reg.payState] + "\n" + c.getString(R.string.reg_pat, reg.patName) + "\n" + reg.offName + " · " + reg.docName + " "
                + reg.docTitle + "\n" + c.getString(R.string.reg_time, reg.clinicDate + " " + reg.beginTime + "-" + reg.endTime) + "\n"
                + c.getString(R.string.reg_money, reg.cost));
    }
}
