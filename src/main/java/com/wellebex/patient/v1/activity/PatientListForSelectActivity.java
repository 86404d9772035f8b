/*
 * Screen for choosing a patient on behalf of the screen that started it. initLayout reads the
 * already chosen patId and the limit, adds the toolbar add item, and registers with EventBus.
 * onResume loads the list while shouldRefresh is set, and refresh events and logins set it again.
 * The list listener $2 installs the adapter, and a tap returns the patient as the "patient"
 * result. selectDefaultCardListener opens the edit menu for a patient.
 */
package com.wellebex.patient.v1.activity;

import android.content.Intent;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.listener.OnClickEffectiveListener;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.netbus.v1.request.PatientRequestManager;
import com.wellebex.netbus.v1.response.patient.PatientListRes;
import com.wellebex.patient.v1.adapter.PatientListForSelectAdapter;
import com.wellebex.patient.v1.event.PatientRefreshEvent;
import com.wellebex.patient.v1.listener.IPatientSelectEditClickListener;
import com.wellebex.patient.v1.viewholder.PatientListViewHolder;

import de.greenrobot.event.EventBus;

/**
 * 就诊人选择页面
 */
public class PatientListForSelectActivity extends WellebexBaseActivity implements IPatientSelectEditClickListener, IUserStatusListener {
    private String isNeedBindPatCard;
    private int limitNum;
    private boolean shouldRefresh = true;
    private PatientListForSelectAdapter adapter;
    /**
     * Starts at 0; nested code writes it through access$6 and reads it through access$0.
     */
    private int listSize = 0;
    private boolean canAddCardFlag = true;//可以就诊卡绑定
    /**
     * 0 when the caller passes no "curPatId" extra.
     */
    private long curPatId;//已经选择的就诊人patId
    @InjectView
    private ListView patLvforSelect;
    @InjectView
    private Toolbar wellebexToolBar;
    /**
     * Not injected: initLayout takes it from the toolbar's menu.
     */
    private ActionMenuItemView toolBarAddBtn;

    /**
     * Package-private; opens the add screen. A reload after returning depends on a
     * PatientRefreshEvent or a login setting shouldRefresh.
     */
    OnClickEffectiveListener viewOnClickListener = new OnClickEffectiveListener() {
        {
            fixHelper.fixfunc(new int[]{1015, 1});
        }

        @Override
        public void onClickEffective(View v) {
            startActivity(new Intent(PatientListForSelectActivity.this, PatientAddActivity.class));
        }
    };

    //注册本类native方法的实现
    static {
        fixHelper.fixfunc(new int[]{4542, 4543, 4544, 4545, 4546, 4547, 4548, 4549, 4550});
    }

    //以下方法供内部类及native实现访问
    static void access$3(PatientListForSelectActivity activity) {
        activity.endProgress();
    }

    static View access$5(PatientListForSelectActivity activity, int i) {
        return activity.setViewByStatus(i);
    }

    static int access$12() {
        return EMPTY_VIEW;
    }

    static int access$13() {
        return FAIL_VIEW;
    }

    static int access$4() {
        return SUCCESS_VIEW;
    }

    static ListView access$11(PatientListForSelectActivity activity) {
        return activity.patLvforSelect;
    }

    static long access$9(PatientListForSelectActivity activity) {
        return activity.curPatId;
    }

    /**
     * Null until the first successful load; the item-click handler reads it here.
     */
    static PatientListForSelectAdapter access$10(PatientListForSelectActivity activity) {
        return activity.adapter;
    }

    /**
     * Written by the list listener before the adapter is attached to the ListView.
     */
    static void access$8(PatientListForSelectActivity activity, PatientListForSelectAdapter adapter) {
        activity.adapter = adapter;
    }

    static int access$0(PatientListForSelectActivity activity) {
        return activity.listSize;
    }

    static int access$1(PatientListForSelectActivity activity) {
        return activity.limitNum;
    }

    static void access$6(PatientListForSelectActivity activity, int listSize) {
        activity.listSize = listSize;
    }

    static String access$7(PatientListForSelectActivity activity) {
        return activity.isNeedBindPatCard;
    }

    static boolean access$2(PatientListForSelectActivity activity) {
        return activity.canAddCardFlag;
    }

    /**
     * Entry point for the retry click on the fail view.
     */
    static void access$14(PatientListForSelectActivity activity) {
        activity.loadPatList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_select;
    }

    @Override
    protected void initLayout() {
        wellebexToolBar.setTitle(R.string.patient_list_title);
        // getLongExtra falls back to 0 when the extra is absent.
        curPatId = getIntent().getLongExtra("curPatId", 0);
        limitNum = PatientRequestManager.getPatLimitNum();
        // The menu must be inflated first; before that, findViewById has no patMenuAdd view to
        // find.
        wellebexToolBar.inflateMenu(R.menu.menu_patient_add);
        toolBarAddBtn = wellebexToolBar.findViewById(R.id.patMenuAdd);
        toolBarAddBtn.setOnClickListener(viewOnClickListener);
        EventBus.getDefault().register(this);
    }

    private void loadPatList() {
        showProgress();
        // The $2 listener ends the progress shown here, on both outcomes.
        PatientRequestManager.getPatientList(new PatientListForSelectActivity$2(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldRefresh) {
            // Cleared before loading, so a resume during the request does not send a second
            // request.
            shouldRefresh = false;
            loadPatList();
        }
    }

    public void onEventMainThread(PatientRefreshEvent event) {
        // Only marks the list stale; the reload happens on the next onResume.
        shouldRefresh = true;
    }

    //接收编辑就诊人回调
    @Override
    public void selectDefaultCardListener(PatientListRes data, int type) {
        // The type argument is not used; this opens the same edit menu the list screen opens on a
        // tap.
        PatientListViewHolder.showEditMenu(this, data);
    }

    @Override
    public void onUserLogin() {
        shouldRefresh = true;
    }

    @Override
    public void onUserLogout() {
        // Logging out closes the selection without setting a result.
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
