/*
 * Receives the outcome of the set-sex request for UserInfoSexSelectActivity. On failure it ends
 * the progress and toasts the error text, leaving the screen open. On success it ends the
 * progress, returns RESULT_OK with the activity's sex int as the "sex" extra, and closes the
 * screen.
 */
package com.wellebex.user.v1.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;
import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;

import java.util.List;

/**
 * 用户信息修改性别http请求结果监听器
 */
class UserInfoSexSelectResultListener implements IHttpRequestListener {

    final UserInfoSexSelectActivity owner;

    static {
        fixHelper.fixfunc(new int[]{289, 290, 291});
    }

    UserInfoSexSelectResultListener(UserInfoSexSelectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(String errorNo, String errorInfo) {
        owner.endProgress();
        Toast.makeText(owner, errorInfo, Toast.LENGTH_SHORT).show();
    }

    public void onSuccess(Boolean result, List<Boolean> results, String msgId) {
        owner.endProgress();
        owner.setResult(Activity.RESULT_OK, new Intent().putExtra("sex", UserInfoSexSelectActivity.access$4(owner)));
        owner.finish();
    }

    @Override
    public void onSuccess(Object result, List results, String msgId) {
        // The untyped callback is routed to the Boolean overload by casting; a result of another
        // type throws ClassCastException here.
        onSuccess((Boolean) result, (List<Boolean>) results, msgId);
    }
}
