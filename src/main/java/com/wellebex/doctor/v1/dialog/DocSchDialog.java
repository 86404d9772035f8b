package com.wellebex.doctor.v1.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellebex.R;
import com.wellebex.netbus.v1.response.schedule.SourceListRes;

import java.util.ArrayList;
import java.util.List;

/** Lists a schedule's sources; picking one closes it and hands the source to the listener. */
public class DocSchDialog extends AlertDialog {

    public interface OnSelectDocSchListener {
        void onSelect(String opendte, Double di, String date, String begin, String end, long id, String type, SourceListRes sch);
    }

    private OnSelectDocSchListener listener;

    /**
     * onSelect gets opendte = regDate (the schedule's clinic date), di = cost, the source's date, begin and end
     * times, id = its sourceId, type = the clinic's name, and the source.
     */
    public DocSchDialog(Context context, String title, String message, final String regDate, final Double cost, final String type,
                        final List<SourceListRes> sources, OnSelectDocSchListener listener) {
        super(context);
        this.listener = listener;
        setTitle(title);
        setMessage(message);
        List<String> rows = new ArrayList<String>();
        for (SourceListRes s : sources) {
            rows.add(s.beginTime + " - " + s.endTime);
        }
        ListView list = new ListView(context);
        list.setId(R.id.docSchDialogList);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            SourceListRes s = sources.get(position);
            dismiss();
            if (this.listener != null) {
                this.listener.onSelect(regDate, cost, s.clinicDate, s.beginTime, s.endTime, s.sourceId, type, s);
            }
        });
        setView(list);
    }
}
