/*
 * Recycles rows: for a new row it asks the creator for a holder, lets the holder build the view,
 * and stores the holder in the view's tag; a recycled row reuses the holder from its tag. Every
 * getView call then has the holder show the item at that position.
 */
package com.wellebex.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** List adapter over getDataList(); each row's holder comes from the creator and is kept in the row's tag. */
public class ListViewDataAdapter<T> extends BaseAdapter {
    private final ViewHolderCreator<T> creator;
    protected List<T> dataList = new ArrayList<T>();

    public ListViewDataAdapter(ViewHolderCreator<T> creator) {
        this.creator = creator;
    }

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list changes.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBase<T> holder;
        if (convertView == null) {
            // Holders are made only for new rows, so a position passed to the creator need not
            // match the rows that holder shows later.
            holder = creator.createViewHolder(position);
            convertView = holder.createView(LayoutInflater.from(parent.getContext()));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderBase<T>) convertView.getTag();
        }
        holder.showData(position, getItem(position), convertView);
        return convertView;
    }
}
