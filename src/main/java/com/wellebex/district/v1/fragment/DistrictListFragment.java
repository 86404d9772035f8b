/*
 * Shows the hospital areas passed in the fragment arguments and lets the user pick one. initLayout
 * titles the toolbar and loads the list via getInitData. It then either shows the empty view or
 * fills a ListViewDataAdapter whose holders come from DistrictListFragment$1. Taps go to
 * DistrictListFragment$2, which reaches the same list and the parent activity through access$0 and
 * access$1.
 */
package com.wellebex.district.v1.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.core.adapter.ListViewDataAdapter;
import com.wellebex.netbus.v1.response.hos.HosAreaListRes;

import java.util.ArrayList;

/**
 * 院区列表
 */
public class DistrictListFragment extends WellebexBaseFragment {

	@InjectView
	private ListView districtLvList;

	/**
	 * Null until getInitData runs. After that it holds the argument list, which the click listener
	 * also reads through access$0.
	 */
	private ArrayList<HosAreaListRes> hosAreaList = null;

	static {
		fixHelper.fixfunc(new int[]{974, 975, 976});
	}

	// Accessors used by the companion listener classes
	static WellebexBaseActivity access$1(DistrictListFragment fragment) {
		return fragment.mParent;
	}

	static ArrayList access$0(DistrictListFragment fragment) {
		return fragment.hosAreaList;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_district_list;
	}

	@Override
	protected void initLayout() {
		((Toolbar) mParent.findViewById(R.id.wellebexToolBar)).setTitle(R.string.hos_area_choose);
		// An empty list shows the empty view and leaves the ListView without an adapter or click
		// listener.
		if (!getInitData()) {
			setViewByStatus(districtLvList, EMPTY_VIEW);
			return;
		}
		ListViewDataAdapter<HosAreaListRes> adapter = new ListViewDataAdapter<>(new DistrictListFragment$1(this));
		// Items are added in list order, so adapter positions equal indexes in hosAreaList.
		adapter.getDataList().addAll(hosAreaList);
		districtLvList.setAdapter(adapter);
		districtLvList.setOnItemClickListener(new DistrictListFragment$2(this));
	}

	private boolean getInitData() {
		// The arguments must hold a non-null list under "hosAreaList", because isEmpty is called
		// on it directly.
		hosAreaList = (ArrayList<HosAreaListRes>) getArguments().getSerializable("hosAreaList");
		return !hosAreaList.isEmpty();
	}

}
