/*
 * Adapts a list of history detail items to a ListView, using one standard two-line Android row per
 * item. The list is held by reference, so the count and the rows follow whatever the list holds at
 * each call. getView reuses a recycled row when one is offered and fills it through
 * SelfpayRowHolder.fee and show, the same text builder the pending detail list uses.
 */
package com.wellebex.selfpay.v1.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.netbus.v1.response.selfpay.SelfpayHisDetailItemRes;
import com.wellebex.selfpay.v1.holder.SelfpayRowHolder;

import java.util.List;

@SuppressLint("InflateParams")
public class SelfpayHistroyDetailListAdapter extends BaseAdapter {
    Context context;
    /**
     * Must be non-null, because getCount, getItem and getView dereference it directly.
     */
    private List<SelfpayHisDetailItemRes> hisDetailList;

    // 注册本地方法实现
    static {
        // Runs once when the class is initialized.
        fixHelper.fixfunc(new int[]{9353, 9354, 9355, 9356});
    }

    public SelfpayHistroyDetailListAdapter(Context context, List<SelfpayHisDetailItemRes> hisDetailList) {
       this.context = context;
       this.hisDetailList = hisDetailList;
    }


    @Override
    public int getCount() {
        return hisDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return hisDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item keeps its id only while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView skips inflation; a fresh row is inflated with a null parent,
        // which the class-level InflateParams suppression covers.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, null);
        SelfpayRowHolder.show(row, SelfpayRowHolder.fee(context, hisDetailList.get(position)));
        return row;
    }

    private class ViewHolder {
        public TextView itemTvName;
        public TextView itemTvSpec;
        public TextView itemTvUnitPrice;
        public TextView itemTvCount;
        public TextView itemTvCost;
        public TextView itemTvSelf;
    }
}
