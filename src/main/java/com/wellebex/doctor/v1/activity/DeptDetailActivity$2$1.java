/*
 * Retry action for a failed department load. A click reaches the activity through the enclosing
 * DeptDetailActivity$2 and its access$1, then calls loadDeptDetail via access$13. That shows
 * progress and sends a new request with a fresh DeptDetailActivity$2 listener.
 */
package com.wellebex.doctor.v1.activity;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnClickEffectiveListener;

class DeptDetailActivity$2$1 extends OnClickEffectiveListener {

	static {
		fixHelper.fixfunc(new int[]{6554, 1});
	}

	DeptDetailActivity$2$1(DeptDetailActivity$2 listener) {
		super();
		this.this$1 = listener;
	}

	@Override
	public void onClickEffective(View view) {
		DeptDetailActivity.access$13(DeptDetailActivity$2.access$1(this$1));
	}

	final DeptDetailActivity$2 this$1;
}
