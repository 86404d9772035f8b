/*
 * Handles the login request result for UserLoginActivity. On failure it ends the progress and
 * toasts the error text. On success it ends the progress and calls finish, whose override may
 * forward to the stored action before closing.
 */
package com.wellebex.user.v1.activity;

import android.widget.Toast;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;

import java.util.List;

/**
 * 用户登录http请求结果监听器
 */
class UserLoginHttpListener implements IHttpRequestListener {

    final UserLoginActivity activity;

    static {
        fixHelper.fixfunc(new int[]{7658, 7659, 7660});
    }

    UserLoginHttpListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorNo, String errorInfo) {
        activity.endProgress();
        Toast.makeText(activity, errorInfo, Toast.LENGTH_SHORT).show();
    }

    public void onSuccess(Boolean result, List<Boolean> results, String msgId) {
        activity.endProgress();
        activity.finish();
    }

    @Override
    public void onSuccess(Object result, List results, String msgId) {
        // The untyped callback is routed to the Boolean overload by casting; a result of another
        // type throws ClassCastException here.
        onSuccess((Boolean) result, (List<Boolean>) results, msgId);
    }
}
