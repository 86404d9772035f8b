/*
 * Receives the result of a push setting change and carries the requested open value from
 * UserSettingDialogCallback. On success the toggle is set to that value. On failure it only ends
 * the progress and toasts the error text, leaving the toggle at the saved state.
 */
package com.wellebex.user.v1.activity;

import android.widget.Toast;
import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;

import java.util.List;

/**
 * 设置更改http请求结果监听器
 */
class UserSettingSwitchHttpListener implements IHttpRequestListener {

	final UserSettingActivity activity;

	/**
	 * 是否打开开关
	 */
	private final boolean open;

	static {
		fixHelper.fixfunc(new int[]{484, 485, 486});
	}

	UserSettingSwitchHttpListener(UserSettingActivity activity, boolean open) {
		this.activity = activity;
		this.open = open;
	}

	@Override
	public void onFail(String errorNo, String errorInfo) {
		activity.endProgress();
		Toast.makeText(activity, errorInfo, Toast.LENGTH_SHORT).show();
	}

	public void onSuccess(Boolean result, List<Boolean> results, String msgId) {
		activity.endProgress();
		// The response Boolean is not consulted; the toggle follows the value that was requested.
		UserSettingActivity.access$1(activity, open);
	}

	@Override
	public void onSuccess(Object result, List results, String msgId) {
		// The untyped callback is routed to the Boolean overload by casting.
		onSuccess((Boolean) result, (List<Boolean>) results, msgId);
	}
}
