package com.wellebex.cardrecharge.v1.activity;

import com.ali.fixHelper;
import com.wellebex.ui.edittext.CustomEditText;

 /**
  * The text may be empty after a delete, so reading it as a number has to allow for that.
  */
 class RechargePayActivity$2 implements CustomEditText.AfterTextChangedListener {
    final RechargePayActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{9177, 1});
    }

    RechargePayActivity$2(RechargePayActivity activity) {
        this$0 = activity;
    }

    @Override
    native public void onTextChanged(String text);
}
