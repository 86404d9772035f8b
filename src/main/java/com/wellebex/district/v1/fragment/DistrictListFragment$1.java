/*
 * Supplies the district list adapter with view holders: each call returns a new
 * DistrictListViewHolder whatever the position. It is built with the owning fragment, which it
 * holds in this$0.
 */
package com.wellebex.district.v1.fragment;

import com.ali.fixHelper;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.core.adapter.ViewHolderCreator;
import com.wellebex.district.v1.viewholder.DistrictListViewHolder;
import com.wellebex.netbus.v1.response.hos.HosAreaListRes;

class DistrictListFragment$1 implements ViewHolderCreator<HosAreaListRes> {

	static {
		fixHelper.fixfunc(new int[]{9890, 1});
	}
	
	DistrictListFragment$1(DistrictListFragment fragment)
	{
		this$0 = fragment;
	}

	@Override
	public ViewHolderBase<HosAreaListRes> createViewHolder(int position) {
		// A fresh holder per call, so each row gets its own views from createView.
		return new DistrictListViewHolder();
	}
	 final DistrictListFragment this$0;
}
