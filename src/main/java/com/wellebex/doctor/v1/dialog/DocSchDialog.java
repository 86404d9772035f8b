package com.wellebex.doctor.v1.dialog;

import com.wellebex.netbus.v1.response.schedule.SourceListRes;

public class DocSchDialog {

    public interface OnSelectDocSchListener {
        void onSelect(String opendte, Double di, String date, String begin, String end, long id, String type, SourceListRes sch);
    }
}
