/*
 * Receives the recharge history result. Success hides the progress, shows the empty view for an
 * empty list and the content view otherwise, then fills the list. Failure hides the progress and
 * shows the failure view with a retry click.
 */
package com.wellebex.cardrecharge.v1.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.recharge.RechargePageListRes;

import java.util.List;

 class RechargeListActivity$1 implements IHttpRequestListener {
    final RechargeListActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{7, 8, 9});
    }

    RechargeListActivity$1(RechargeListActivity activity) {
        this$0 = activity;
    }

    static RechargeListActivity access$1(RechargeListActivity$1 listener) {
        return listener.this$0;
    }

    public void onSuccess(RechargePageListRes data, List<RechargePageListRes> paginationNetEntity, String msgId) {
        this$0.endProgress();
        // An empty list still gets an adapter with no rows; only the status view differs.
        this$0.setViewByStatus(data.list.isEmpty() ? RechargeListActivity.access$1() : RechargeListActivity.access$3());
        RechargeListActivity.access$4(this$0, data.list);
    }

    @Override
    public void onSuccess(Object data, List paginationNetEntity, String msgId) {
        // Only the single page object is read; the list argument is replaced by null.
        onSuccess((RechargePageListRes) data, null, msgId);
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        this$0.endProgress();
        this$0.setViewByStatus(RechargeListActivity.access$5()).setOnClickListener(new RechargeListActivity$1$1(this));
    }
}
