/*
 * Shows the recharge history of one card. The card id comes from the pcId extra, and the list is
 * loaded only when that id is positive. RechargeListActivity$1 takes the result and picks the
 * empty, content or failure view, and the failure view's click reruns the same load. Each success
 * builds a new adapter whose rows come from RechargeListActivity$2.
 */
package com.wellebex.cardrecharge.v1.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.adapter.ListViewDataAdapter;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.netbus.v1.request.RechargeRequestManager;
import com.wellebex.netbus.v1.response.recharge.RechargeListRes;

import java.util.List;

/**
 * 充值列表
 */
public class RechargeListActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private ListView myRecLvList;

    private long pcId;

    // Registers the hot-fix bodies of the native methods below
    static {
        fixHelper.fixfunc(new int[]{10137, 10138, 10139, 10140, 10141, 10142, 10143, 10144});
    }

    static void access$0(RechargeListActivity activity) {
        activity.endProgress();
    }

    static View access$2(RechargeListActivity activity, int status) {
        return activity.setViewByStatus(status);
    }

    static int access$1() {
        return EMPTY_VIEW;
    }

    static int access$3() {
        return SUCCESS_VIEW;
    }

    static int access$5() {
        return FAIL_VIEW;
    }

    static void access$6(RechargeListActivity activity) {
        activity.loadRechargeList();
    }

    /**
     * Takes a raw List from the listener and passes it on as a list of RechargeListRes.
     */
    static void access$4(RechargeListActivity activity, List list) {
        activity.doSucccessEvent(list);
    }

    @Override
    protected void initLayout() {
        wellebexToolBar.setTitle(R.string.recharge_list_title);
        // With no positive pcId nothing is requested and the screen stays open without a status
        // view.
        if (getInitData()) {
            loadRechargeList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private boolean getInitData() {
        // A missing extra reads as 0, which fails the pcId > 0 check.
        pcId = getIntent().getLongExtra("pcId", 0);
        return pcId > 0;
    }

    private void loadRechargeList() {
        showProgress();
        RechargeRequestManager.getRechargeList(pcId, new RechargeListActivity$1(this));
    }

    private void doSucccessEvent(List<RechargeListRes> resultRes) {
        // A new adapter on every success, so a reload replaces the rows instead of appending to
        // the old ones.
        ListViewDataAdapter<RechargeListRes> adapter = new ListViewDataAdapter<>(new RechargeListActivity$2(this));
        adapter.getDataList().addAll(resultRes);
        myRecLvList.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_list;
    }

    @Override
    public void onUserLogin() {
    }

    @Override
    public void onUserLogout() {
        // Logging out closes the history screen.
        finish();
    }

}
