package com.wellebex.register.v1.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.register.RegisterPageListRes;

import java.util.List;

/**
 * Page request callback. isRefresh, scrollPos and scrollTop are fixed when the listener is
 * created, so each request carries its own values. access$1 exposes the activity to the nested
 * holder creator.
 */
class MyRegListActivity$4 implements IHttpRequestListener {
    final MyRegListActivity this$0;
    private final boolean val$isRefresh;
    private final int val$scrollPos;
    private final int val$scrollTop;

    static {
        fixHelper.fixfunc(new int[]{3622, 3623, 3624});
    }

    MyRegListActivity$4(MyRegListActivity myRegListActivity, boolean isRefresh, int scrollPos, int scrollTop) {
        this.this$0 = myRegListActivity;
        this.val$isRefresh = isRefresh;
        this.val$scrollPos = scrollPos;
        this.val$scrollTop = scrollTop;
    }

    static MyRegListActivity access$1(MyRegListActivity$4 listener) {
        return listener.this$0;
    }

    public native void onSuccess(RegisterPageListRes registerPageListRes, List<RegisterPageListRes> list, String extra);

    @Override
    public native void onSuccess(Object result, List list, String extra);

    @Override
    public native void onFail(String errorCode, String errorMsg);
}
