package com.wellebex.district.v1.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.R;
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
		View view = paramLayoutInflater.inflate(R.layout.item_district_list, null);
		districtIvLogo = (ImageView) view.findViewById(R.id.districtIvLogo);
		districtTvName = (TextView) view.findViewById(R.id.districtTvName);
		districtTvAddr = (TextView) view.findViewById(R.id.districtTvAddr);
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
