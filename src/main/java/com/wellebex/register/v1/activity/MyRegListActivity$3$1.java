/*
 * Reacts to a choice in the patient spinner. Position 0 is the all-patients entry, so the filter
 * is cleared to null. Any other position reads dataList at position - 1 because the spinner has
 * that extra leading entry; for example, position 2 picks the second patient's patId. The first
 * page then reloads with the new filter.
 */
package com.wellebex.register.v1.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.wellebex.base.view.CustomSpinnper;

import java.util.List;
import com.wellebex.netbus.v1.response.patient.PatientListRes;

class MyRegListActivity$3$1 implements CustomSpinnper.OnItemSeletedListener {
    final MyRegListActivity$3 this$1;
    private final List val$dataList;

    static {
        fixHelper.fixfunc(new int[]{4217, 1});
    }

    MyRegListActivity$3$1(MyRegListActivity$3 myRegListActivity$3, List list) {
        this.this$1 = myRegListActivity$3;
        this.val$dataList = list;
    }

    @Override
    public void onItemSeleted(AdapterView<?> parent, View view, int position, long id) {
        MyRegListActivity activity = MyRegListActivity$3.access$1(this$1);
        MyRegListActivity.access$4(activity, position == 0 ? null : ((PatientListRes) val$dataList.get(position - 1)).patId);
        MyRegListActivity.access$9(activity).queryFirstPage();
    }
}
