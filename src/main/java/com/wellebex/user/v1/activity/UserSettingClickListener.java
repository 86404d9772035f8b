package com.wellebex.user.v1.activity;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnClickEffectiveListener;

/**
 * Supplies only onClickEffective. The activity is fixed at construction.
 */
class UserSettingClickListener extends OnClickEffectiveListener {
	final UserSettingActivity activity;

	static {
		fixHelper.fixfunc(new int[]{582, 1});
	}

	UserSettingClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public native void onClickEffective(View view);
}
