package com.wellebex.register.v1.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;

import java.util.List;

/**
 * Request callback nested in the click listener. The Boolean onSuccess sits beside the Object
 * version that IHttpRequestListener requires. access$1 exposes the click listener.
 */
class RegCancelActivity$2$1 implements IHttpRequestListener {
    final RegCancelActivity$2 this$1;

    static {
        fixHelper.fixfunc(new int[]{6627, 6628, 6629});
    }

    RegCancelActivity$2$1(RegCancelActivity$2 regCancelActivity$2) {
        this.this$1 = regCancelActivity$2;
    }

    static RegCancelActivity$2 access$1(RegCancelActivity$2$1 listener) {
        return listener.this$1;
    }

    public native void onSuccess(Boolean aBoolean, List<Boolean> list, String extra);

    @Override
    public native void onSuccess(Object result, List list, String extra);

    @Override
    public native void onFail(String errorCode, String errorMsg);
}
