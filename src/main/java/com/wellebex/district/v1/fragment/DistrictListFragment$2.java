package com.wellebex.district.v1.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnItemClickEffectiveListener;

/**
 * Click listener for district list items. It holds the owning fragment in this$0.
 */
class DistrictListFragment$2 extends OnItemClickEffectiveListener
{

	static {
		fixHelper.fixfunc(new int[]{9901, 1});
	}

	@Override
    public native void onItemClickEffective(AdapterView<?> adapterview, View view, int i, long l);
	
	DistrictListFragment$2(DistrictListFragment arg0)
	{
		super();
		this$0 = arg0;
	}
	
	 final DistrictListFragment this$0;
}
