/*
 * Handles taps on the push toggle. It flips the toggle back, then asks for confirmation in a
 * MaterialDialog with the platform OK and Cancel labels, and hands the answer to
 * UserSettingDialogCallback.
 */
package com.wellebex.user.v1.activity;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.core.listener.OnClickEffectiveListener;
import com.wellebex.ui.materialdialogs.MaterialDialog;

class UserSettingClickListener extends OnClickEffectiveListener {
	final UserSettingActivity activity;

	static {
		fixHelper.fixfunc(new int[]{582, 1});
	}

	UserSettingClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickEffective(View view) {
		// undo the click: the toggle shows the saved state
		UserSettingActivity.access$0(activity).toggle();
		// The callback overrides only onPositive, so cancelling leaves the toggle in its restored
		// state.
		new MaterialDialog.Builder(activity).content(activity.getText(R.string.user_push_ask))
				.positiveText(activity.getText(android.R.string.ok)).negativeText(activity.getText(android.R.string.cancel))
				.callback(new UserSettingDialogCallback(this)).show();
	}
}
