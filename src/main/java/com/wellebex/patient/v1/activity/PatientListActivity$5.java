/*
 * Row factory handed to ListViewDataAdapter by initAdapter. Each call to createViewHolder returns
 * a new PatientListViewHolder built with 0 and null, whatever the position. The activity and
 * isNeedBindPatCard are kept from the constructor.
 */
package com.wellebex.patient.v1.activity;

import com.ali.fixHelper;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.core.adapter.ViewHolderCreator;
import com.wellebex.netbus.v1.response.patient.PatientListRes;
import com.wellebex.patient.v1.viewholder.PatientListViewHolder;

class PatientListActivity$5 implements ViewHolderCreator<PatientListRes> {
    final PatientListActivity this$0;

    private final String val$isNeedBindPatCard;

    //注册本类native方法的实现
    static {
        fixHelper.fixfunc(new int[]{7657, 1});
    }

    PatientListActivity$5(PatientListActivity activity, String isNeedBindPatCard) {
        this$0 = activity;
        val$isNeedBindPatCard = isNeedBindPatCard;
    }

    @Override
    public ViewHolderBase<PatientListRes> createViewHolder(int position) {
        return new PatientListViewHolder(0, null);
    }
}
