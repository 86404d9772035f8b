/*
 * Handles a tap on a district row. It reads the matching HosAreaListRes from the fragment's list
 * through access$0, posts it on the default EventBus as a DistrictChangeEvent, then finishes the
 * hosting activity through access$1. The position is used directly as the list index; this holds
 * because the adapter was filled from that same list in the same order.
 */
package com.wellebex.district.v1.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnItemClickEffectiveListener;
import com.wellebex.doctor.v1.event.DistrictChangeEvent;
import com.wellebex.netbus.v1.response.hos.HosAreaListRes;

import de.greenrobot.event.EventBus;

class DistrictListFragment$2 extends OnItemClickEffectiveListener
{

	static {
		fixHelper.fixfunc(new int[]{9901, 1});
	}

	@Override
    public void onItemClickEffective(AdapterView<?> parent, View view, int position, long id) {
        EventBus.getDefault().post(new DistrictChangeEvent((HosAreaListRes) DistrictListFragment.access$0(this$0).get(position)));
        DistrictListFragment.access$1(this$0).finish();
    }
	
	DistrictListFragment$2(DistrictListFragment fragment)
	{
		super();
		this$0 = fragment;
	}
	
	 final DistrictListFragment this$0;
}
