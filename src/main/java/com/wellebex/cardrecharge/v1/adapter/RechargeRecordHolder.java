package com.wellebex.cardrecharge.v1.adapter;

import android.view.*;
import android.widget.TextView;

import com.wellebex.R;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.netbus.v1.response.recharge.RechargeListRes;

/** A top-up record row. */
public class RechargeRecordHolder extends ViewHolderBase<RechargeListRes> {
    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_recharge_record, null);
    }

    @Override
    public void showData(int position, RechargeListRes r, View v) {
        ((TextView) v).setText(v.getContext().getString(R.string.recharge_record, r.amount, r.payChannel, r.payTime));
    }
}
