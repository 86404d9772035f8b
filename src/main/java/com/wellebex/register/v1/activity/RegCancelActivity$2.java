package com.wellebex.register.v1.activity;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnClickEffectiveListener;

/**
 * Click listener based on OnClickEffectiveListener. access$0 lets nested callbacks reach the
 * activity's private state.
 */
class RegCancelActivity$2 extends OnClickEffectiveListener {
    final RegCancelActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{6296, 1});
    }

    RegCancelActivity$2(RegCancelActivity regCancelActivity) {
        this.this$0 = regCancelActivity;
    }

    static RegCancelActivity access$0(RegCancelActivity$2 listener) {
        return listener.this$0;
    }

    @Override
    public native void onClickEffective(View view);
}
