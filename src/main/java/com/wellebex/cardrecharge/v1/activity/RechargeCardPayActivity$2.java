/*
 * Opens the recharge history screen from the pay screen's toolbar menu, passing the card id the
 * pay screen was opened with.
 */
package com.wellebex.cardrecharge.v1.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;

/** 菜单栏控件 */
 class RechargeCardPayActivity$2 implements Toolbar.OnMenuItemClickListener {
    final RechargeCardPayActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{163, 1});
    }

    RechargeCardPayActivity$2(RechargeCardPayActivity activity) {
        this$0 = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // RechargeListActivity loads records only when this pcId is above 0. Returning true
        // reports the menu click as handled.
        this$0.startActivity(new Intent(this$0, RechargeListActivity.class).putExtra("pcId", RechargeCardPayActivity.access$1(this$0)));
        return true;
    }
}
