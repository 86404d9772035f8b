package com.wellebex.cardrecharge.v1.activity;

import com.ali.fixHelper;
import com.wellebex.cardrecharge.v1.adapter.RechargeRecordHolder;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.core.adapter.ViewHolderCreator;
import com.wellebex.netbus.v1.response.recharge.RechargeListRes;

 /**
  * Creates row holders for RechargeListRes items. Each holder is typed to that entity.
  */
 class RechargeListActivity$2 implements ViewHolderCreator<RechargeListRes> {
    final RechargeListActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{24, 1});
    }

    RechargeListActivity$2(RechargeListActivity activity) {
        this$0 = activity;
    }

    /**
     * Receives the row position and returns a holder for that row.
     */
    @Override
    public ViewHolderBase<RechargeListRes> createViewHolder(int position) {
        return new RechargeRecordHolder();
    }
}
