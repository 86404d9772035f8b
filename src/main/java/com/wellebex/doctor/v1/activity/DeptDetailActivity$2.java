package com.wellebex.doctor.v1.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.hos.HosClinicDetailRes;

import java.util.List;

/**
 * Callback for the department detail request. It holds the activity in this$0.
 */
class DeptDetailActivity$2 implements IHttpRequestListener
{

    static {
        fixHelper.fixfunc(new int[]{6780, 6781, 6782});
    }

    @Override
    public native void onSuccess(Object o, List list, String s);

    @Override
    public native void onFail(String s, String s1);
    
    DeptDetailActivity$2(DeptDetailActivity dept)
    {
    	this$0 = dept;
    }
    final DeptDetailActivity  this$0;

    /**
     * Lets the nested click listener reach the outer activity.
     */
    static DeptDetailActivity access$1(DeptDetailActivity$2 listener)
    {
        return listener.this$0;
    }
 
    /**
     * Typed overload alongside the raw onSuccess from IHttpRequestListener.
     */
    public native void onSuccess(HosClinicDetailRes hosClinicDetailRes, List<HosClinicDetailRes> list,
            String s);
}
