package com.wellebex.core.adapter;

import android.view.LayoutInflater;
import android.view.View;

/** One list row: makes its view once, then shows each item in it. */
public abstract class ViewHolderBase<T> {

    public abstract View createView(LayoutInflater inflater);

    public abstract void showData(int position, T itemData, View convertView);
}
