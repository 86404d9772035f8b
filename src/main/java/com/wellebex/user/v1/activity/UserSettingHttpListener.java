/*
 * Receives the push setting fetch for UserSettingActivity. On failure it ends the progress and
 * shows the fail view with retry. On success it ends the progress, stores result.setId, and sets
 * the toggle from result.pushOpen.
 */
package com.wellebex.user.v1.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.user.UserSetRes;

import java.util.List;

/**
 * 推送设置http请求结果监听器
 */
class UserSettingHttpListener implements IHttpRequestListener {

    final UserSettingActivity activity;

    static {
        fixHelper.fixfunc(new int[]{589, 590, 591});
    }

    UserSettingHttpListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorNo, String errorInfo) {
        activity.endProgress();
        UserSettingActivity.access$4(activity);
    }

    public void onSuccess(UserSetRes result, List<UserSetRes> results, String msgId) {
        activity.endProgress();
        // setId is stored here so a change confirmed later has an id to send.
        UserSettingActivity.access$3(activity, result.setId);
        UserSettingActivity.access$1(activity, result.pushOpen);
    }

    @Override
    public void onSuccess(Object result, List results, String msgId) {
        // The untyped callback is routed to the UserSetRes overload by casting.
        onSuccess((UserSetRes) result, (List<UserSetRes>) results, msgId);
    }
}
