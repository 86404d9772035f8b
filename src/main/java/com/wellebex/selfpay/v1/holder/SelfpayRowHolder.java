/*
 * Binds any item type to a two-line platform list row. The caller supplies how an item becomes two
 * strings and what a click does. showData remembers the bound item, so the click listener set once
 * in createView reports whichever item the reused row shows now. fee builds the lines for a bill
 * detail item, and show writes any two lines into a simple_list_item_2 view.
 */
package com.wellebex.selfpay.v1.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.R;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.core.listener.OnClickEffectiveListener;
import com.wellebex.netbus.v1.response.selfpay.SelfpayHisDetailItemRes;

/** A two-line row of the self-pay lists. */
public class SelfpayRowHolder<T> extends ViewHolderBase<T> {
    public interface Lines<T> { String[] of(Context c, T data); }

    public interface Click<T> { void onClickItem(T data); }

    private final Lines<T> lines;
    private final Click<T> click;
    private T item;

    public SelfpayRowHolder(Lines<T> lines, Click<T> click) {
        this.lines = lines;
        this.click = click;
    }

    public static String[] fee(Context c, SelfpayHisDetailItemRes detail) {
        return new String[]{detail.itemName + " " + detail.spec, c.getString(R.string.selfpay_fee, detail.unitPrice, detail.count, detail.cost, detail.selfCost)};
    }

    /**
     * Needs at least two strings: lines[0] goes to text1 and lines[1] to text2.
     */
    public static void show(View row, String[] lines) {
        ((TextView) row.findViewById(android.R.id.text1)).setText(lines[0]);
        ((TextView) row.findViewById(android.R.id.text2)).setText(lines[1]);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(android.R.layout.simple_list_item_2, null);
        view.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                click.onClickItem(item);
            }
        });
        return view;
    }

    @Override
    public void showData(int position, T data, View view) {
        item = data;
        show(view, lines.of(view.getContext(), data));
    }
}
