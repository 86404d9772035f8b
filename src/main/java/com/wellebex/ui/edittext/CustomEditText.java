/*
 * Adds two helpers to EditText: a listener that gets the full text after each edit, and a trimmed
 * text getter.
 */
package com.wellebex.ui.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/** EditText that reports its whole text after each change. */
public class CustomEditText extends EditText {

    public interface AfterTextChangedListener {
        void onTextChanged(String text);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call adds another watcher instead of replacing the last one, so calling it twice
     * reports every change twice.
     */
    public void setAfterTextChangedListener(final AfterTextChangedListener listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onTextChanged(s.toString());
            }
        });
    }

    /**
     * Strips leading and trailing whitespace, so input of only spaces returns an empty string.
     */
    public String getTextStr() {
        return getText().toString().trim();
    }
}
