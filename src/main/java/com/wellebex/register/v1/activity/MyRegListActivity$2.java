/*
 * Retry handler for the list's fail view. If the patient-name list has never loaded, it requests
 * it again. It then reloads the first page of registrations with the current patient filter.
 */
package com.wellebex.register.v1.activity;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnClickEffectiveListener;

class MyRegListActivity$2 extends OnClickEffectiveListener {
    final MyRegListActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{3512, 1});
    }

    MyRegListActivity$2(MyRegListActivity myRegListActivity) {
        this.this$0 = myRegListActivity;
    }

    @Override
    public void onClickEffective(View view) {
        if (MyRegListActivity.access$0(this$0) == null) {
            MyRegListActivity.access$1(this$0);
        }
        MyRegListActivity.access$9(this$0).queryFirstPage();
    }
}
