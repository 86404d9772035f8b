/*
 * Creates the row views for the recharge history list. Each row is the platform's single-line text
 * item, filled with one record's amount, pay channel and pay time through the recharge_record
 * format string.
 */
package com.wellebex.cardrecharge.v1.activity;

import android.view.*;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.core.adapter.ViewHolderCreator;
import com.wellebex.netbus.v1.response.recharge.RechargeListRes;

 class RechargeListActivity$2 implements ViewHolderCreator<RechargeListRes> {
    final RechargeListActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{24, 1});
    }

    RechargeListActivity$2(RechargeListActivity activity) {
        this$0 = activity;
    }

    @Override
    public ViewHolderBase<RechargeListRes> createViewHolder(int position) {
        return new ViewHolderBase<RechargeListRes>() {
            @Override
            public View createView(LayoutInflater inflater) {
                // The root of simple_list_item_1 is a TextView, which lets showData cast the row
                // view directly. With a null parent, the inflated root gets no layout params from
                // the list.
                return inflater.inflate(android.R.layout.simple_list_item_1, null);
            }

            @Override
            public void showData(int position, RechargeListRes r, View v) {
                ((TextView) v).setText(v.getContext().getString(R.string.recharge_record, r.amount, r.payChannel, r.payTime));
            }
        };
    }
}
