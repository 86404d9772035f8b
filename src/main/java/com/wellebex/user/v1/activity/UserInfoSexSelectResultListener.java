package com.wellebex.user.v1.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;

import java.util.List;

/**
 * 用户信息修改性别http请求结果监听器
 */
class UserInfoSexSelectResultListener implements IHttpRequestListener {

    /**
     * Set once in the constructor and final, so it is never reassigned.
     */
    final UserInfoSexSelectActivity owner;

    static {
        fixHelper.fixfunc(new int[]{289, 290, 291});
    }

    UserInfoSexSelectResultListener(UserInfoSexSelectActivity owner) {
        this.owner = owner;
    }

    @Override
    public native void onFail(String errorNo, String errorInfo);

    public native void onSuccess(Boolean result, List<Boolean> results, String message);

    @Override
    public native void onSuccess(Object result, List results, String message);
}
