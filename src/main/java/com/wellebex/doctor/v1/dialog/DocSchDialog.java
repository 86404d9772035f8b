/*
 * Dialog that lists one row per time slot, shown as begin and end time. Tapping a row closes the
 * dialog and passes the slot's date, times and id, with the regDate, cost and clinic name given
 * here, to the listener.
 */
package com.wellebex.doctor.v1.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellebex.netbus.v1.response.schedule.SourceListRes;

import java.util.List;

public class DocSchDialog extends AlertDialog {

    public interface OnSelectDocSchListener {
        void onSelect(String regDate, Double cost, String date, String begin, String end, long sourceId, String clinicName, SourceListRes source);
    }

    public DocSchDialog(Context context, String title, String regDate, Double cost, String clinicName, List<SourceListRes> sources,
                        OnSelectDocSchListener listener) {
        super(context);
        setTitle(title);
        // Example: a slot with beginTime 08:00 and endTime 08:30 shows as "08:00 - 08:30".
        String[] rows = new String[sources.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = sources.get(i).beginTime + " - " + sources.get(i).endTime;
        }
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((p, v, i, id) -> {
            // The row index maps straight to sources because the rows were built in the same
            // order.
            SourceListRes s = sources.get(i);
            dismiss();
            listener.onSelect(regDate, cost, s.clinicDate, s.beginTime, s.endTime, s.sourceId, clinicName, s);
        });
        setView(list);
    }
}
