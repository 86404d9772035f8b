/*
 * Parses the amount field after each change, stores it on the activity, and enables the pay button
 * only for an amount above the minimum and no more than the maximum.
 */
package com.wellebex.cardrecharge.v1.activity;

import com.ali.fixHelper;
import com.wellebex.ui.edittext.CustomEditText;

 class RechargePayActivity$2 implements CustomEditText.AfterTextChangedListener {
    final RechargePayActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{9177, 1});
    }

    RechargePayActivity$2(RechargePayActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onTextChanged(String text) {
        // Text without a digit, such as "" or ".", counts as 0. Forms the filter allows, like "1."
        // or ".5", parse as 1.0 and 0.5. With limits of 0 and 5000, 5000 enables the button while
        // 0 and 5000.01 do not.
        double amount = text.matches(".*\\d.*") ? Double.parseDouble(text) : 0;
        RechargePayActivity.access$0(this$0, amount);
        RechargePayActivity.access$3(this$0).setEnabled(amount > RechargePayActivity.access$4(this$0) && amount <= RechargePayActivity.access$5(this$0));
    }
}
