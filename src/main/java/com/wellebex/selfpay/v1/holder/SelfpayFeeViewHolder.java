package com.wellebex.selfpay.v1.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.R;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.annotation.ViewInjector;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.netbus.v1.response.selfpay.SelfpayPendingDetailChildItemRes;

/** A pending fee item's row: name, spec, unit price, count, cost and own share. */
public class SelfpayFeeViewHolder extends ViewHolderBase<SelfpayPendingDetailChildItemRes> {
    @InjectView
    private TextView itemTvName, itemTvSpec, itemTvUnitPrice, itemTvCount, itemTvCost, itemTvSelf;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_selfpay_fee, null);
        ViewInjector.inject(this, view);
        return view;
    }

    @Override
    public void showData(int position, SelfpayPendingDetailChildItemRes item, View view) {
        Context c = view.getContext();
        itemTvName.setText(item.itemName);
        itemTvSpec.setText(item.spec);
        itemTvUnitPrice.setText(c.getString(R.string.selfpay_money, item.unitPrice));
        itemTvCount.setText(c.getString(R.string.selfpay_count, item.count));
        itemTvCost.setText(c.getString(R.string.selfpay_money, item.cost));
        itemTvSelf.setText(c.getString(R.string.selfpay_self, item.selfCost));
    }
}
