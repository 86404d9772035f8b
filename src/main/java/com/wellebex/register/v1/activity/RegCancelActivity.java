package com.wellebex.register.v1.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.view.CustomSpinnper;
import com.wellebex.bridge.wigdet.notice.CustomNoticeView;
import com.wellebex.netbus.v1.config.db.SysEnumDB;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.ui.textview.CustomTextView;

import java.util.List;

/**
 * Cancellation screen. Several private fields are exposed to the nested listeners only through the
 * static accessors below.
 */
public class RegCancelActivity extends WellebexBaseActivity implements IUserStatusListener {


    @InjectView private CustomNoticeView wellebexNoticeView;

    @InjectView private Toolbar wellebexToolBar;

    @InjectView private TextView regCancelTvPatName;

    @InjectView private CustomTextView regCancelTvPatIDCard;

    @InjectView private TextView regCancelTvOffName;

    @InjectView private TextView regCancelTvDocTitle;

    @InjectView private TextView regCancelTvDocName;

    @InjectView private TextView regCancelTvTime;

    @InjectView private TextView regCancelTvMoney;

    @InjectView private CustomSpinnper regCancelTvReason;

    @InjectView private View regCancelReasonContainer;

    @InjectView private View regCancelMoneyContainer;

    @InjectView private View regCancelBtnSubmit;

    private String patIdCard;
    private double cost;
    private String patName;
    private String offName;
    private String docTitle;
    private String docName;
    private String orderTime;
    private long patId;
    /**
     * Null until something assigns it through access$1. access$3 can return null before that.
     */
    private String cancelReason = null;
    private long regId;
    /**
     * No array until assigned. access$0 hands out this same array, not a copy.
     */
    private String[] cancelReasonList;
    /**
     * Defaults to false, so an unset value reads as unpaid.
     */
    private boolean hasPayed = false;
    /**
     * Starts at -1 rather than 0, so an unset type can be told apart from a type of 0.
     */
    private int regType = -1;

    static {
        // Runs once at class load, before any lifecycle method.
        fixHelper.fixfunc(new int[]{9796, 9797, 9798, 9799, 9800, 9801, 9802, 9803});
    }

    static CustomSpinnper access$2(RegCancelActivity activity) {
        return activity.regCancelTvReason;
    }

    static long access$5(RegCancelActivity activity) {
        return activity.regId;
    }

    static long access$6(RegCancelActivity activity) {
        return activity.patId;
    }

    static boolean access$4(RegCancelActivity activity) {
        return activity.hasPayed;
    }

    static String[] access$0(RegCancelActivity activity) {
        return activity.cancelReasonList;
    }

    static int access$7(RegCancelActivity activity) {
        return activity.regType;
    }

    static void access$1(RegCancelActivity activity, String cancelReason) {
        activity.cancelReason = cancelReason;
    }

    static String access$3(RegCancelActivity activity) {
        return activity.cancelReason;
    }

    private native boolean getInitData();

    private native void loadCancelReason();

    /**
     * Takes SysEnumDB entries, while the field of the same name is a String array. The parameter
     * shadows that field inside this method.
     */
    private native void initViewData(List<SysEnumDB> cancelReasonList);

    @Override
    protected native void onDestroy();

    @Override
    protected native int getLayoutId();

    @Override
    protected native void initLayout();

    @Override
    public native void onUserLogout();

    @Override
    public native void onUserLogin();
}
