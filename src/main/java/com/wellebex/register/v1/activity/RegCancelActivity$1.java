/*
 * Reason spinner handler. Position 0 is the choose prompt, so cancelReason is cleared to null. Any
 * other position reads the same index of cancelReasonList, which also holds the prompt at index 0;
 * for example, position 1 gives the first reason name.
 */
package com.wellebex.register.v1.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.wellebex.base.view.CustomSpinnper;

class RegCancelActivity$1 implements CustomSpinnper.OnItemSeletedListener {
    final RegCancelActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{6279, 1});
    }

    RegCancelActivity$1(RegCancelActivity regCancelActivity) {
        this.this$0 = regCancelActivity;
    }

    @Override
    public void onItemSeleted(AdapterView<?> parent, View view, int position, long id) {
        RegCancelActivity.access$1(this$0, position == 0 ? null : RegCancelActivity.access$0(this$0)[position]);
    }
}
