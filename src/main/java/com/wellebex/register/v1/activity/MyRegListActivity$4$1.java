/*
 * Row factory for the registration adapter: it ignores the position and returns a new
 * MyRegListViewHolder, so every row uses that one holder type.
 */
package com.wellebex.register.v1.activity;

import com.ali.fixHelper;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.core.adapter.ViewHolderCreator;
import com.wellebex.netbus.v1.response.register.RegisterListRes;
import com.wellebex.register.v1.viewholder.MyRegListViewHolder;

class MyRegListActivity$4$1 implements ViewHolderCreator<RegisterListRes> {
    final MyRegListActivity$4 this$1;

    static {
        fixHelper.fixfunc(new int[]{822, 1});
    }

    MyRegListActivity$4$1(MyRegListActivity$4 myRegListActivity$4) {
        this.this$1 = myRegListActivity$4;
    }

    @Override
    public ViewHolderBase<RegisterListRes> createViewHolder(int position) {
        return new MyRegListViewHolder();
    }
}
