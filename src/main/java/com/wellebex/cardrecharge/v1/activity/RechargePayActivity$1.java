/*
 * Input filter for the recharge amount field.
 */
package com.wellebex.cardrecharge.v1.activity;

import android.text.InputFilter;
import android.text.Spanned;

import com.ali.fixHelper;

 class RechargePayActivity$1 implements InputFilter {
    final RechargePayActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{9170, 1});
    }

    RechargePayActivity$1(RechargePayActivity activity) {
        this$0 = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text the field would hold after the edit: the kept text before the change,
        // the inserted characters, then the kept text after it.
        String text = "" + dest.subSequence(0, dstart) + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // Allows up to seven integer digits and two decimals: "1234567.89" passes, while
        // "12345678" and "1.234" are refused. Returning null keeps the edit, and "" drops the
        // typed characters.
        return text.matches("\\d{0,7}(\\.\\d{0,2})?") ? null : "";
    }
}
