/*
 * Builds and fills one row of the district list using the platform two-line list item layout.
 * createView inflates the row and keeps its two text views in fields. showData later writes an
 * area's name and address into those fields, so createView must run on a holder before showData.
 */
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
	public View createView(LayoutInflater inflater) {
		// Inflated without a parent, so the row's own root is returned for the caller to attach.
		View view = inflater.inflate(android.R.layout.simple_list_item_2, null);
		districtTvName = view.findViewById(android.R.id.text1);
		districtTvAddr = view.findViewById(android.R.id.text2);
		return view;
	}

	@Override
	public void showData(int position, Object itemData,
			View convertView) {
		// The generic entry casts the item to HosAreaListRes; any other item type throws
		// ClassCastException.
		showData(position, (HosAreaListRes) itemData, convertView);
	}

	public void showData(int position, HosAreaListRes area,
			View convertView) {
		// The name goes to text1 and the address to text2, matching how createView bound the
		// fields.
		districtTvName.setText(area.areaName);
		districtTvAddr.setText(area.areaAddr);
	}
}
