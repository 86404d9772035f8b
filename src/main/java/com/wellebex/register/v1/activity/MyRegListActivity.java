/*
 * Lists the user's registrations page by page, filtered by a patient chosen in a spinner.
 * initLayout registers with EventBus, creates a PagedListDataModel with a page size of 10 and this
 * activity as its handler, and requests the patient list; a spinner selection then reloads the
 * first page. loadData is the model's callback and sends the request with the current
 * selectedPatId; MyRegListActivity$4 feeds the response back into the model. Update and delete
 * events, login and retry all go through queryFirstPage. A row tap opens RegCancelActivity with
 * that registration's details.
 */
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
import android.content.Intent;
import com.wellebex.R;
import com.wellebex.netbus.v1.request.PatientRequestManager;
import com.wellebex.netbus.v1.request.RegisterRequestManager;
import de.greenrobot.event.EventBus;

/**
 * 我的预约列表
 */
public class MyRegListActivity extends WellebexBaseActivity
        implements IUserStatusListener, PagedListDataModel.PagedListDataHandler {

    @InjectView private Toolbar wellebexToolBar;

    @InjectView private CustomSpinnper myRegPatSpn;

    @InjectView private RefreshAndMoreListView myRegLvList;

    @InjectView private LoadMoreListView myRegLv;

    /**
     * Created in initListView, so it is null before initLayout; the response and selection
     * handlers reach it through access$9.
     */
    private PagedListDataModel<RegisterListRes> pageListDataModel;

    /**
     * Stays null until the first successful page, when MyRegListActivity$4 creates it.
     */
    private PagedListViewDataAdapter<RegisterListRes> mAdapter;

    /**
     * Null until the patient list loads; MyRegListActivity$2 treats null as a sign that the
     * patient request must be sent again.
     */
    private ArrayList<String> patNameList = null;

    private boolean shouldRefresh = true;

    private String patIsDeleted = null;
    /**
     * Null means no patient filter; the value is passed unchanged to getRegList.
     */
    private Long selectedPatId = null;

    static {
        fixHelper.fixfunc(new int[]{3446, 3447, 3448, 3449, 3450, 3451, 3452, 3453, 3454, 3455, 3456});
    }

    static CustomSpinnper access$2(MyRegListActivity activity) {
        return activity.myRegPatSpn;
    }

    static RefreshAndMoreListView access$6(MyRegListActivity activity) {
        return activity.myRegLvList;
    }

    static LoadMoreListView access$10(MyRegListActivity activity) {
        return activity.myRegLv;
    }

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
     * Lets the retry handler send the patient request again.
     */
    static void access$1(MyRegListActivity activity) {
        activity.loadPatientList();
    }

    /**
     * Maps emptiness to a status constant: true gives EMPTY_VIEW and false gives SUCCESS_VIEW.
     */
    static int access$11(boolean empty) { return empty ? EMPTY_VIEW : SUCCESS_VIEW; }

    static int access$12() { return FAIL_VIEW; }

    @Override
    public void onResume() {
        super.onResume(); // the spinner's first choice loads page 1
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initLayout, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_reg_list;
    }

    @Override
    protected void initLayout() {
        wellebexToolBar.setTitle(R.string.reg_my_title);
        // Registered before any load starts, so update and delete events reach the
        // onEventMainThread methods from then on.
        EventBus.getDefault().register(this);
        initListView();
        loadPatientList();
    }

    private void initListView() {
        // 10 is the page size the model passes to loadData.
        pageListDataModel = new PagedListDataModel<RegisterListRes>(10);
        // Must come before any queryFirstPage, so the model has a handler to call back.
        pageListDataModel.setPageListDataHandler(this);
        myRegLvList.setPagedListDataModel(pageListDataModel);
        myRegLvList.setOnItemClickListener(listItemOnClickListener);
    }

    /**
     * The model supplies pageNo and pageSize; each request gets its own handler carrying isReLoad.
     */
    @Override public void loadData(int pageNo, int pageSize, boolean isReLoad) {
        RegisterRequestManager.getRegList(selectedPatId, pageNo, pageSize, new MyRegListActivity$4(this, isReLoad, 0, 0));
    }

    @Override
    public void onUserLogout() {
        finish();
    }

    @Override
    public void onUserLogin() {
        // After login the filter resets to all patients, the patient list is fetched again and
        // page 1 reloads at once.
        selectedPatId = null;
        loadPatientList();
        pageListDataModel.queryFirstPage();
    }

    /**
     * EventBus calls this on the main thread for each MyRegUpdateEvent, so an update re-queries
     * from page 1.
     */
    public void onEventMainThread(MyRegUpdateEvent event) {
        pageListDataModel.queryFirstPage();
    }

    /**
     * Posted by RegCancelActivity$2$1$1 after a cancellation; reloading page 1 drops the cancelled
     * entry from view.
     */
    public void onEventMainThread(MyRegDeleteEvent event) {
        pageListDataModel.queryFirstPage();
    }

    private void loadPatientList() {
        PatientRequestManager.getPatientList(new MyRegListActivity$3(this));
    }

    OnItemClickEffectiveListener listItemOnClickListener = new OnItemClickEffectiveListener() {
        {
            fixHelper.fixfunc(new int[]{2511, 1});
        }

        @Override
        public void onItemClickEffective(AdapterView<?> parent, View view, int position, long id) {
            // The adapter's item at the tapped position, cast to RegisterListRes.
            RegisterListRes reg = (RegisterListRes) parent.getItemAtPosition(position);
            // The keys must match what RegCancelActivity.getInitData reads. orderTime joins the
            // date and times, so clinicDate "D", beginTime "08:00" and endTime "08:30" give "D
            // 08:00-08:30".
            startActivity(new Intent(MyRegListActivity.this, RegCancelActivity.class).putExtra("regId", reg.regId)
                    .putExtra("patName", reg.patName).putExtra("patIdCard", reg.idCard)
                    .putExtra("offName", reg.offName).putExtra("docTitle", reg.docTitle).putExtra("docName", reg.docName)
                    .putExtra("orderTime", reg.clinicDate + " " + reg.beginTime + "-" + reg.endTime).putExtra("cost", reg.cost)
                    .putExtra("payState", reg.payState));
        }
    };
}
