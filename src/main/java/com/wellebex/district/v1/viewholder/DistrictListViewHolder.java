package com.wellebex.district.v1.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.netbus.v1.response.hos.HosAreaListRes;

public class DistrictListViewHolder extends ViewHolderBase {

	private ImageView districtIvLogo;
	private TextView districtTvName;
	private TextView districtTvAddr;

	static {
		fixHelper.fixfunc(new int[]{8064, 8065, 8066});
	}

	@Override
	public native View createView(LayoutInflater paramLayoutInflater);

	/**
	 * Untyped overload required by ViewHolderBase. The next overload takes a HosAreaListRes row.
	 */
	@Override
	public native void showData(int paramInt, Object paramObject,
			View paramView);

	public native void showData(int paramInt, HosAreaListRes paramHosArea,
			View paramView);
}
