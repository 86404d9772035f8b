package com.wellebex.doctor.v1.activity;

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
    public native void run();
    
    DeptDetailActivity$3(DeptDetailActivity dept)
    {
    	this$0 = dept;
    }
    
    final DeptDetailActivity this$0;
}
