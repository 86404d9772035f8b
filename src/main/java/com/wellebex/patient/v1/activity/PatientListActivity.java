/*
 * Screen that lists the user's patients. initLayout reads the patient limit and wires tap to the
 * edit menu, long press to PatientListActivity$2 (whose dialog callback $2$1 deletes by patId),
 * and the add button, then registers with EventBus. onResume loads the list only while
 * shouldRefresh is set. The flag starts true and is set again by a PatientRefreshEvent or a login,
 * so the next resume reloads once. Nested listener classes reach private state through the static
 * access$ methods.
 */
package com.wellebex.patient.v1.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.adapter.ListViewDataAdapter;
import com.wellebex.core.listener.OnClickEffectiveListener;
import com.wellebex.core.listener.OnItemClickEffectiveListener;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.netbus.v1.request.PatientRequestManager;
import com.wellebex.netbus.v1.response.patient.PatientListRes;
import com.wellebex.patient.v1.event.PatientRefreshEvent;
import com.wellebex.patient.v1.viewholder.PatientListViewHolder;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 常用就诊人管理主页面
 */
public class PatientListActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private ListView patListLvlist;

    @InjectView
    private View patListAddBtn;

    @InjectView
    private TextView patListTvRes;
    @InjectView
    private Toolbar wellebexToolBar;
    /**
     * Cleared before each load, so later resumes skip loading until an event or a login sets it
     * again.
     */
    private boolean shouldRefresh = true;//页面是否需要刷新

    /**
     * Read from PatientRequestManager in initLayout; the list listener hides the add button once
     * the count reaches it.
     */
    private int limitNum;

    /**
     * Null until initAdapter builds it; access$1 hands it out as is.
     */
    private ListViewDataAdapter<PatientListRes> mAdapter;

    private OnItemClickEffectiveListener onItemClickListener = new OnItemClickEffectiveListener() {
        //注册本类native方法的实现
        {
            // Runs when the listener is created, before its native method can be called.
            fixHelper.fixfunc(new int[]{7560, 1});
        }

        @Override
        public void onItemClickEffective(AdapterView<?> parent, View view, int position, long id) {
            // The adapter holds PatientListRes items, which is why this cast holds.
            PatientListViewHolder.showEditMenu(PatientListActivity.this, (PatientListRes) parent.getItemAtPosition(position));
        }
    };

    /**
     * Its nested ButtonCallback $2$1 carries the patient's patId and deletes that patient after
     * confirmation.
     */
    private AdapterView.OnItemLongClickListener onItemLongClickListener = new PatientListActivity$2(this);

    //添加就诊人
    private OnClickEffectiveListener addPatientListener = new OnClickEffectiveListener() {
        {
            fixHelper.fixfunc(new int[]{7577, 1});
        }

        @Override
        public void onClickEffective(View v) {
            // Returning from the add screen reloads the list only if a PatientRefreshEvent or a
            // login has set shouldRefresh.
            startActivity(new Intent(PatientListActivity.this, PatientAddActivity.class));
        }
    };

    //注册本类native方法的实现
    static {
        fixHelper.fixfunc(new int[]{4921, 4922, 4923, 4924, 4925, 4926, 4927, 4928, 4929});
    }

    //以下方法供内部类及native实现访问
    static void access$3(PatientListActivity activity) {
        activity.endProgress();
    }

    static View access$7(PatientListActivity activity, int i) {
        return activity.setViewByStatus(i);
    }

    /**
     * access$10, access$6 and access$8 pass the base class's view-state constants out to the
     * nested listeners, which hand them to setViewByStatus.
     */
    static int access$10() {
        return FAIL_VIEW;
    }

    static int access$6() {
        return SUCCESS_VIEW;
    }

    static int access$8() {
        return EMPTY_VIEW;
    }

    static View access$4(PatientListActivity activity) {
        return activity.patListAddBtn;
    }

    /**
     * Raw type: callers get items as Object unless they cast.
     */
    static ListViewDataAdapter access$1(PatientListActivity activity) {
        return activity.mAdapter;
    }

    static int access$2(PatientListActivity activity) {
        return activity.limitNum;
    }

    /**
     * Used by the delete listener and the retry click to reload the list.
     */
    static void access$0(PatientListActivity activity) {
        activity.getUserPatList();
    }

    static void access$9(PatientListActivity activity, List list) {
        activity.initAdapter(list);
    }

    static OnClickEffectiveListener access$5(PatientListActivity activity) {
        return activity.addPatientListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_list;
    }

    @Override
    protected void initLayout() {
        wellebexToolBar.setTitle(R.string.patient_list_title);
        limitNum = PatientRequestManager.getPatLimitNum();
        patListLvlist.setOnItemClickListener(onItemClickListener);
        patListLvlist.setOnItemLongClickListener(onItemLongClickListener);
        patListAddBtn.setOnClickListener(addPatientListener);
        // Paired with the unregister in onDestroy. Without that pairing, the bus would keep a
        // reference to a destroyed activity and go on delivering events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldRefresh) {
            // The flag is cleared before the request, so a resume during loading does not start a
            // second request.
            shouldRefresh = false;
            getUserPatList();
        }
    }

    /**
     * 初始化adapter
     */
    private void initAdapter(List<PatientListRes> list) {
        // Passes null for isNeedBindPatCard. Each call builds a new adapter and drops the old one.
        mAdapter = new ListViewDataAdapter<>(new PatientListActivity$5(this, null));
        mAdapter.getDataList().addAll(list);
        // The adapter is attached only after it is filled, so the ListView receives the full data
        // at once.
        patListLvlist.setAdapter(mAdapter);
    }

    /**
     * 获取用户绑定的就诊人列表
     */
    private void getUserPatList() {
        showProgress();
        // The $4 listener ends the progress shown here, on both success and failure.
        PatientRequestManager.getPatientList(new PatientListActivity$4(this));
    }

    /**
     * Called by EventBus on the main thread. It only marks the list stale; the reload waits for
     * the next onResume.
     */
    public void onEventMainThread(PatientRefreshEvent event) {
        shouldRefresh = true;
    }

    @Override
    public void onUserLogin() {
        shouldRefresh = true;
    }

    @Override
    public void onUserLogout() {
        // Logging out closes this screen instead of refreshing it.
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
