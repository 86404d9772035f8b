/*
 * Wraps Spinner with a one-call string adapter and a listener that hears only selections. It can
 * only be built from a layout, because its one constructor takes attributes.
 */
package com.wellebex.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

/** Spinner over a list of texts that reports the chosen item. */
public class CustomSpinnper extends Spinner {

    public interface OnItemSeletedListener {
        void onItemSeleted(AdapterView<?> parent, View view, int position, long id);
    }

    public CustomSpinnper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> items) {
        // Platform row layouts show each string as plain text; each call replaces the previous
        // adapter.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    public void setOnItemSeletedListener(final OnItemSeletedListener listener) {
        // Replaces any listener set earlier and drops onNothingSelected. The given listener must
        // not be null, or the first selection throws.
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSeleted(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
