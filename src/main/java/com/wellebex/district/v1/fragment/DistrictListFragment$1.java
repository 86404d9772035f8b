package com.wellebex.district.v1.fragment;

import com.ali.fixHelper;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.core.adapter.ViewHolderCreator;
import com.wellebex.district.v1.viewholder.DistrictListViewHolder;
import com.wellebex.netbus.v1.response.hos.HosAreaListRes;

/**
 * Creates the row view holders for the district list. It keeps the owning fragment in this$0.
 */
class DistrictListFragment$1 implements ViewHolderCreator<HosAreaListRes> {

	static {
		fixHelper.fixfunc(new int[]{9890, 1});
	}
	
	DistrictListFragment$1(DistrictListFragment arg0)
	{
		this$0 = arg0;
	}

	@Override
	public ViewHolderBase<HosAreaListRes> createViewHolder(int i) {
		return new DistrictListViewHolder();
	}
	 final DistrictListFragment this$0;
}
