package com.wellebex.cardrecharge.v1.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.ali.fixHelper;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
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

    /**
     * Package-private static accessors to private members. Renaming one breaks any class in this
     * package that calls it.
     */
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

    /**
     * Lets a class in this package call loadRechargeList again, so the list can be reloaded
     * outside initLayout.
     */
    static void access$6(RechargeListActivity activity) {
        activity.loadRechargeList();
    }

    /**
     * Takes a raw List without any check. doSucccessEvent expects RechargeListRes elements, so a
     * list with other types fails only when an element is read.
     */
    static void access$4(RechargeListActivity activity, List list) {
        activity.doSucccessEvent(list);
    }

    @Override
    native protected void initLayout();

    @Override
    native protected void onDestroy();

    native private boolean getInitData();

    native private void loadRechargeList();

    native private void doSucccessEvent(List<RechargeListRes> resultRes);

    @Override
    native protected int getLayoutId();

    @Override
    native public void onUserLogin();

    @Override
    native public void onUserLogout();

}
