package com.wellebex.doctor.v1.activity;

import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;

/**
 * Runnable that holds the activity in this$0.
 */
class DeptDetailActivity$3 implements Runnable
{

    static {
        fixHelper.fixfunc(new int[]{6806, 1});
    }

    @Override
    public void run() {
        // after layout: the schedules container reaches the bottom once the header is folded
        View sch = DeptDetailActivity.access$4(this$0);
        int height = ((View) sch.getParent()).getHeight() - this$0.getNoticeHeight();
        ViewGroup.LayoutParams params = sch.getLayoutParams();
        if (height > 0 && params.height != height) {
            params.height = height;
            sch.setLayoutParams(params);
        }
    }
    
    DeptDetailActivity$3(DeptDetailActivity dept)
    {
    	this$0 = dept;
    }
    
    final DeptDetailActivity this$0;
}
