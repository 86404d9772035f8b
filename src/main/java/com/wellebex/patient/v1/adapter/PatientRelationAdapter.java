/*
 * Single-choice list of relation enum entries. Each row shows the entry's name and is checked when
 * its code equals the selected code.
 */
package com.wellebex.patient.v1.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.wellebex.core.adapter.ListViewDataAdapter;
import com.wellebex.netbus.v1.config.db.SysEnumDB;

import java.util.List;

public class PatientRelationAdapter extends ListViewDataAdapter<SysEnumDB> {
    private String selected;

    public PatientRelationAdapter(List<SysEnumDB> list, String selected) {
        // No holder factory is passed because getView below builds the rows itself.
        super(null);
        dataList.addAll(list);
        this.selected = selected;
    }

    /**
     * notifyDataSetChanged redraws the rows so the check mark moves to the row with this code. A
     * null code leaves no row checked.
     */
    public void select(String code) {
        selected = code;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused without change, which works because every row is the
        // single-choice layout inflated here.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        row.setText(getItem(position).name);
        row.setChecked(getItem(position).code.equals(selected));
        return row;
    }
}
