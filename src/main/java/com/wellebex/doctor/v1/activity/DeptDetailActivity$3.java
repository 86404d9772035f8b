/*
 * Resizes the schedule container to fill its parent minus the notice height the activity last
 * measured. resetContainerHeight posts it after storing that height. For example, a 1600 px parent
 * and a 120 px notice give 1480 px.
 */
package com.wellebex.doctor.v1.activity;

import android.view.View;

import com.ali.fixHelper;

class DeptDetailActivity$3 implements Runnable
{

    static {
        fixHelper.fixfunc(new int[]{6806, 1});
    }

    @Override
    public void run() {
        View sch = DeptDetailActivity.access$4(this$0);
        sch.getLayoutParams().height = ((View) sch.getParent()).getHeight() - this$0.getNoticeHeight();
        // Changing the LayoutParams field alone does not start a new layout pass, so requestLayout
        // is needed.
        sch.requestLayout();
    }
    
    DeptDetailActivity$3(DeptDetailActivity dept)
    {
    	this$0 = dept;
    }
    
    final DeptDetailActivity this$0;
}
