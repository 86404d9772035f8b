/*
 * Toolbar menu handler: a tap on any menu item, including the single done item PaySuccessActivity
 * adds, closes the activity, and returning true marks the click as handled.
 */
package com.wellebex.register.v1.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;

class PaySuccessActivity$1 implements Toolbar.OnMenuItemClickListener {
    final PaySuccessActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{7205, 1});
    }

    PaySuccessActivity$1(PaySuccessActivity paySuccessActivity) {
        this.this$0 = paySuccessActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        this$0.finish();
        return true;
    }
}
