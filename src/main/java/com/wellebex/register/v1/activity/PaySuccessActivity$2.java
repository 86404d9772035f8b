/*
 * Detail button handler: opens MyRegListActivity with the paid registration's id in the "regId"
 * extra, then finishes this screen so Back does not return to the payment confirmation.
 */
package com.wellebex.register.v1.activity;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;

class PaySuccessActivity$2 implements View.OnClickListener {
    final PaySuccessActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{7209, 1});
    }

    PaySuccessActivity$2(PaySuccessActivity paySuccessActivity) {
        this.this$0 = paySuccessActivity;
    }

    @Override
    public void onClick(View view) {
        this$0.startActivity(new Intent(this$0, MyRegListActivity.class).putExtra("regId", PaySuccessActivity.access$0(this$0)));
        this$0.finish();
    }
}
