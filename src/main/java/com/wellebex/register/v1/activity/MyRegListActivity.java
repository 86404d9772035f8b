package com.wellebex.register.v1.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.view.CustomSpinnper;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.core.adapter.PagedListDataModel;
import com.wellebex.core.adapter.PagedListViewDataAdapter;
import com.wellebex.core.listener.OnItemClickEffectiveListener;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.netbus.v1.response.register.RegisterListRes;
import com.wellebex.register.v1.event.MyRegDeleteEvent;
import com.wellebex.register.v1.event.MyRegUpdateEvent;
import com.wellebex.ui.loadmore.listview.LoadMoreListView;

import java.util.ArrayList;

/**
 * 我的预约列表
 */
public class MyRegListActivity extends WellebexBaseActivity
        implements IUserStatusListener, PagedListDataModel.PagedListDataHandler {

    /**
     * The InjectView fields stay null until injection runs, so they must not be touched during
     * construction.
     */
    @InjectView private Toolbar wellebexToolBar;

    @InjectView private CustomSpinnper myRegPatSpn;

    @InjectView private RefreshAndMoreListView myRegLvList;

    @InjectView private LoadMoreListView myRegLv;

    private PagedListDataModel<RegisterListRes> pageListDataModel;

    private PagedListViewDataAdapter<RegisterListRes> mAdapter;

    /**
     * Null until it is set through access$3, so readers must handle the not-yet-loaded case.
     */
    private ArrayList<String> patNameList = null;

    private boolean shouldRefresh = true;

    private String patIsDeleted = null;
    /**
     * A boxed Long, so it can hold null, which a plain long cannot.
     */
    private Long selectedPatId = null;

    static {
        // Runs once at class load, before any lifecycle method of the activity.
        fixHelper.fixfunc(new int[]{3446, 3447, 3448, 3449, 3450, 3451, 3452, 3453, 3454, 3455, 3456});
    }

    /**
     * Static accessors that let the nested listener classes read and write the private fields.
     */
    static CustomSpinnper access$2(MyRegListActivity activity) {
        return activity.myRegPatSpn;
    }

    static RefreshAndMoreListView access$6(MyRegListActivity activity) {
        return activity.myRegLvList;
    }

    static LoadMoreListView access$10(MyRegListActivity activity) {
        return activity.myRegLv;
    }

    /**
     * Replaces the adapter. Anything that fetched the old one through access$8 keeps a stale
     * reference.
     */
    static void access$7(MyRegListActivity activity, PagedListViewDataAdapter mAdapter) {
        activity.mAdapter = mAdapter;
    }

    static PagedListViewDataAdapter access$8(MyRegListActivity activity) {
        return activity.mAdapter;
    }

    static PagedListDataModel access$9(MyRegListActivity activity) {
        return activity.pageListDataModel;
    }

    static ArrayList access$0(MyRegListActivity activity) {
        return activity.patNameList;
    }

    static void access$3(MyRegListActivity activity, ArrayList patNameList) {
        activity.patNameList = patNameList;
    }

    static void access$5(MyRegListActivity activity, String patIsDeleted) {
        activity.patIsDeleted = patIsDeleted;
    }

    static void access$4(MyRegListActivity activity, Long selectedPatId) {
        activity.selectedPatId = selectedPatId;
    }

    /**
     * Lets the nested listeners run the private loadPatientList.
     */
    static void access$1(MyRegListActivity activity) {
        activity.loadPatientList();
    }

    @Override
    public native void onResume();

    @Override
    protected native void onDestroy();

    @Override
    protected native int getLayoutId();

    @Override
    protected native void initLayout();

    private native void initListView();

    /**
     * Paging callback from PagedListDataHandler. isReLoad separates a fresh load from appending
     * the next page.
     */
    @Override public native void loadData(int pageNo, int pageSize, boolean isReLoad);

    @Override
    public native void onUserLogout();

    @Override
    public native void onUserLogin();

    public native void onEventMainThread(MyRegUpdateEvent event);

    public native void onEventMainThread(MyRegDeleteEvent event);

    private native void loadPatientList();

    /**
     * A field initializer, so it exists as soon as the activity is constructed, before initLayout
     * or initListView run.
     */
    OnItemClickEffectiveListener listItemOnClickListener = new OnItemClickEffectiveListener() {
        static {
            fixHelper.fixfunc(new int[]{2511, 1});
        }

        @Override
        public native void onItemClickEffective(AdapterView<?> parent, View view, int position, long id);
    };
}
