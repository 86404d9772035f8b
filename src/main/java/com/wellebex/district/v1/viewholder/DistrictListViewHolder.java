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
	public View createView(LayoutInflater paramLayoutInflater) {
		View view = paramLayoutInflater.inflate(android.R.layout.simple_list_item_2, null);
		districtTvName = view.findViewById(android.R.id.text1);
		districtTvAddr = view.findViewById(android.R.id.text2);
		return view;
	}

	/**
	 * Untyped overload required by ViewHolderBase. The next overload takes a HosAreaListRes row.
	 */
	@Override
	public void showData(int paramInt, Object paramObject,
			View paramView) {
		showData(paramInt, (HosAreaListRes) paramObject, paramView);
	}

	public void showData(int paramInt, HosAreaListRes paramHosArea,
			View paramView) {
		districtTvName.setText(paramHosArea.areaName);
		districtTvAddr.setText(paramHosArea.areaAddr);
	}
}
