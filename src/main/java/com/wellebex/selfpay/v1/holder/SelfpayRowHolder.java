package com.wellebex.selfpay.v1.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.core.listener.OnClickEffectiveListener;

/** A two-line row of the pending and history lists; a tap hands its item to onClick. */
public abstract class SelfpayRowHolder<T> extends ViewHolderBase<T> {
    private T item;

    protected abstract String[] lines(Context context, T data);

    protected abstract void onClickItem(T data);

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(android.R.layout.simple_list_item_2, null);
        view.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                onClickItem(item);
            }
        });
        return view;
    }

    @Override
    public void showData(int position, T data, View view) {
        item = data;
        String[] lines = lines(view.getContext(), data);
        ((TextView) view.findViewById(android.R.id.text1)).setText(lines[0]);
        ((TextView) view.findViewById(android.R.id.text2)).setText(lines[1]);
    }
}
