/*
 * Shows one department's details above its schedule and lets the user book a slot. initLayout
 * reads the department from the intent, sets up the date picker and starts loadDeptDetail. Its
 * DeptDetailActivity$2 listener fills the header and installs the schedule DocExtraFragment. A
 * touch interceptor folds the header up as the user drags, moving both containers together and
 * fading in the toolbar background. Picking a slot in onSelect leads to patient selection, then to
 * booking and payment in onActivityResult.
 */
package com.wellebex.doctor.v1.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.cardrecharge.v1.activity.RechargeCardPayActivity;
import com.wellebex.doctor.v1.dialog.DocSchDialog;
import com.wellebex.doctor.v1.event.ClinicDateSelectEvent;
import com.wellebex.doctor.v1.fragment.DocExtraFragment;
import com.wellebex.doctor.v1.listener.IResetDocNoticeListner;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.request.HosRequestManager;
import com.wellebex.netbus.v1.request.RegisterRequestManager;
import com.wellebex.netbus.v1.response.patient.PatientListRes;
import com.wellebex.netbus.v1.response.register.RegisterListRes;
import com.wellebex.netbus.v1.response.schedule.SourceListRes;
import com.wellebex.patient.v1.activity.PatientListForSelectActivity;
import com.wellebex.ui.layout.CustomTouchFrameLayout;
import com.wellebex.ui.layout.IFragmentScrollListener;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import de.greenrobot.event.EventBus;

/**
 * 科室详情, 包含界面基本信息与科室排班
 */
public class DeptDetailActivity extends WellebexBaseActivity implements DocSchDialog.OnSelectDocSchListener, IResetDocNoticeListner {

    @InjectView
    private Toolbar deptToolBar;
    @InjectView
    private View bgToolBarView;
    @InjectView
    private View deptBaseContainer;
    @InjectView
    private View deptSchContainer;
    @InjectView
    private CustomTouchFrameLayout deptWholeContainer;

    private FragmentManager fragmentManager;

    /**
     * Department id from the intent; getInitData treats any value not above 0 as no data.
     */
    private long offId = 0;

    private long hosAreaId = 0;

    /**
     * Passed to the schedule fragment as docId. A value above 0 selects infoType 3 instead of 2.
     */
    private long clinicId = 0;

    /**
     * How far the header can fold: base container height minus the notice height, set on each
     * touch down.
     */
    private float baseContainerHeight;
    private int regType = -1;
    /**
     * Null means all dates. The date picker sets it, and each new schedule fragment receives it.
     */
    private String clinicDate;
    /**
     * When the intent supplies it, it titles the toolbar and stops the doctor filter from being
     * built on load.
     */
    private String clinicName;
    @InjectView
    private TextView clinicFilterTvNotice;

    /**
     * Height of the notice's parent row, measured on touch down; 0 until then.
     */
    private int noticeHeight;

    static {
        fixHelper.fixfunc(new int[]{4602, 4603, 4604, 4605, 4606, 4607, 4608, 4609, 4610});
    }

    // Accessors used by the companion listener classes
    static void access$5(DeptDetailActivity activity) {
        activity.endProgress();
    }

    /**
     * Returns the view that setViewByStatus shows, so DeptDetailActivity$2 can attach its retry
     * click to the fail view.
     */
    static View access$7(DeptDetailActivity activity, int i) {
        return activity.setViewByStatus(i);
    }

    static int access$11() {
        return EMPTY_VIEW;
    }

    static int access$12() {
        return FAIL_VIEW;
    }

    static int access$6() {
        return SUCCESS_VIEW;
    }

    static View access$3(DeptDetailActivity activity) {
        return activity.bgToolBarView;
    }

    static View access$0(DeptDetailActivity activity) {
        return activity.deptBaseContainer;
    }

    static View access$4(DeptDetailActivity activity) {
        return activity.deptSchContainer;
    }

    static float access$1(DeptDetailActivity activity) {
        return activity.baseContainerHeight;
    }

    static FragmentManager access$2(DeptDetailActivity activity) {
        return activity.fragmentManager;
    }

    static String access$8(DeptDetailActivity activity) {
        return activity.clinicName;
    }

    /**
     * Lets the retry listener start a new load.
     */
    static void access$13(DeptDetailActivity activity) {
        activity.loadDeptDetail();
    }

    static void access$9(DeptDetailActivity activity, String s, int i) {
        activity.initDeptBaseFragment(s, i);
    }

    static void access$10(DeptDetailActivity activity, String s) {
        activity.initDeptSchFragment(s);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_detail;
    }

    @Override
    protected void initLayout() {
        fragmentManager = getSupportFragmentManager();
        deptToolBar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        deptToolBar.setNavigationOnClickListener(v -> finish());
        // The interceptor is installed before the data check, so it is set even when the empty
        // view is shown.
        deptWholeContainer.setOnInterceptTouchEvent(interceptTouchListener);
        // Without an offId above 0, the empty view is shown and no request is made.
        if (!getInitData()) {
            setViewByStatus(EMPTY_VIEW);
            return;
        }
        deptToolBar.setTitle(clinicName);
        // Seven days of dates plus the all-dates entry. clinicDate is still null here, so the
        // label starts at all dates.
        initDeptBaseFragment(clinicDate, 7);
        loadDeptDetail();
    }

    private boolean getInitData() {
        offId = getIntent().getLongExtra("offId", 0);
        clinicId = getIntent().getLongExtra("clinicId", 0);
        clinicName = getIntent().getStringExtra("clinicName");
        return offId > 0;
    }

    private void resetContainerHeight() {
        // Measures the notice's parent row, so that whole row stays visible when the header is
        // fully folded.
        noticeHeight = ((View) clinicFilterTvNotice.getParent()).getHeight();
        baseContainerHeight = deptBaseContainer.getHeight() - noticeHeight;
        // Posted so the schedule container's resize runs later on the UI thread, using the
        // noticeHeight just stored.
        deptWholeContainer.post(new DeptDetailActivity$3(this));
    }

    private void initDeptBaseFragment(String date, int num) {
        TextView view = (TextView) findViewById(R.id.deptTvDate);
        // Entry 0 is all dates, and entries 1..num are consecutive days from today in yyyy-MM-dd
        // form. With num 7 the array has 8 entries, the last one six days ahead.
        String[] dates = new String[num + 1];
        dates[0] = getString(R.string.hos_all_dates);
        Calendar day = Calendar.getInstance();
        // The day advances only after each entry is written, so entry 1 is today.
        for (int i = 1; i <= num; i++, day.add(Calendar.DATE, 1)) {
            // Locale.US keeps the formatted digits ASCII whatever the device locale.
            dates[i] = String.format(Locale.US, "%tF", day);
        }
        view.setText(date != null ? date : dates[0]);
        view.setOnClickListener(v -> new AlertDialog.Builder(this).setItems(dates, (d, i) -> {
            // Index 0 resets clinicDate to null. The field is updated before the event is posted,
            // so schedule fragments built later keep the choice.
            clinicDate = i == 0 ? null : dates[i];
            view.setText(dates[i]);
            EventBus.getDefault().post(new ClinicDateSelectEvent(clinicDate));
        }).show());
    }

    private void initDeptSchFragment(String clinicName) {
        // A null clinic name shows the all-clinics label.
        clinicFilterTvNotice.setText(clinicName != null ? clinicName : getString(R.string.hos_all_clinics));
        Bundle bd = new Bundle();
        bd.putLong("offId", offId);
        bd.putLong("docId", clinicId);
        bd.putString("clinicDate", clinicDate);
        // With clinicId 0 the type is 2.
        initFragment(R.id.deptSchContainer, clinicId > 0 ? 3 : 2, bd);
    }

    private void initFragment(int containerId, int infoType, Bundle bd) {
        bd.putInt("infoType", infoType); // 1 introduction tab, 2 schedules tab, 3 both
        Fragment fragment = new DocExtraFragment();
        fragment.setArguments(bd);
        // replace drops any earlier fragment in the container. commitAllowingStateLoss lets the
        // commit run even after the activity has saved its state, such as when a response arrives
        // late.
        fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onSelect(String regDate, Double cost, String date, String begin, String end, long sourceId, String clinicName, SourceListRes source) {
        getIntent().putExtra("regSourceId", sourceId); // kept while the patient is chosen
        // 1601 is the request code onActivityResult checks for.
        startActivityForResult(new Intent(this, PatientListForSelectActivity.class), 1601);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results do nothing, and regSourceId stays in the intent.
        if (requestCode != 1601 || resultCode != RESULT_OK) {
            return;
        }
        showProgress();
        // A missing regSourceId reads as 0.
        RegisterRequestManager.bookReg(getIntent().getLongExtra("regSourceId", 0),
                (PatientListRes) data.getSerializableExtra("patient"), new IHttpRequestListener() {
            @Override
            public void onSuccess(Object data, List list, String msgId) {
                endProgress();
                RegisterListRes reg = (RegisterListRes) data;
                // countDown is payDeadline minus System.currentTimeMillis(). A deadline 900000
                // ahead of now gives 900000, and the value is negative once the deadline has
                // passed.
                startActivity(new Intent(DeptDetailActivity.this, RechargeCardPayActivity.class)
                        .putExtra("payCaller", RechargeCardPayActivity.PAY_CALLER_REGISTER)
                        .putExtra("patId", reg.patId).putExtra("pcId", reg.pcId).putExtra("amount", reg.cost)
                        .putExtra("countDown", reg.payDeadline - System.currentTimeMillis()).putExtra("bussinessId", reg.regId));
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                endProgress();
                // The server's message is shown as is, and the user stays on this screen.
                Toast.makeText(DeptDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs the fold gesture. lastState keeps the direction of the latest intercept or move so that
     * onUp can snap the header.
     */
    CustomTouchFrameLayout.OnInterceptTouchEvent interceptTouchListener = new CustomTouchFrameLayout.OnInterceptTouchEvent() {

        private CustomTouchFrameLayout.MoveState lastState = null;

        {
            fixHelper.fixfunc(new int[]{6800, 6801, 6802, 6803});
        }

        @Override
        public void onDown() {
            // Header and notice heights are re-measured on every touch down, so the fold range
            // follows layout changes.
            resetContainerHeight();
            lastState = null;
        }

        @Override
        public boolean onIntercept(CustomTouchFrameLayout.MoveState moveState) {
            lastState = moveState;
            // fold is how far the header has already moved up: 0 when fully open,
            // baseContainerHeight when fully folded.
            float fold = -deptBaseContainer.getTranslationY();
            IFragmentScrollListener page = null;
            Fragment extra = fragmentManager.findFragmentById(R.id.deptSchContainer);
            List<Fragment> pages = extra == null ? null : extra.getChildFragmentManager().getFragments();
            // The last visible child page of the schedule fragment that implements
            // IFragmentScrollListener is used; if none is found, page stays null.
            for (int i = 0; pages != null && i < pages.size(); i++) {
                if (pages.get(i) instanceof IFragmentScrollListener && pages.get(i).getUserVisibleHint()) {
                    page = (IFragmentScrollListener) pages.get(i);
                }
            }
            // Moving up is taken while the header can still fold. Moving down is taken only when
            // the header is partly folded and the visible page is at its top. With a height of
            // 400, fold 400 moving UP gives false, and fold 150 moving DOWN with the list at top
            // gives true.
            boolean take = moveState == CustomTouchFrameLayout.MoveState.UP ? fold < baseContainerHeight : fold > 0 && (page == null || page.isScrollTop());
            if (page != null) {
                // The page's list may scroll only when the parent does not take the gesture, so
                // only one of them moves.
                page.canChildScrollUp(!take);
                page.canChildScrollDown(!take);
            }
            return take;
        }

        @Override
        public boolean onMove(CustomTouchFrameLayout.MoveState moveState, float distance) {
            lastState = moveState;
            // The new fold is the old fold minus distance, clamped to 0..baseContainerHeight. With
            // height 400, fold 100 and distance -50, it becomes 150.
            float fold = Math.max(0, Math.min(baseContainerHeight, -deptBaseContainer.getTranslationY() - distance));
            deptBaseContainer.setTranslationY(-fold);
            deptSchContainer.setTranslationY(-fold);
            // Alpha grows with the fold, so 150 of 400 gives 0.375. A zero height yields 0 instead
            // of dividing by zero.
            bgToolBarView.setAlpha(baseContainerHeight > 0 ? fold / baseContainerHeight : 0);
            return true;
        }

        @Override
        public void onUp() {
            if (lastState != null) {
                // Snaps to one end. After an UP move, a distance of minus the height pushes fold
                // to the maximum (folded); otherwise plus the height pushes it to 0 (open).
                onMove(lastState, lastState == CustomTouchFrameLayout.MoveState.UP ? -baseContainerHeight : baseContainerHeight);
            }
            lastState = null;
        }
    };


    @Override
    public int getNoticeHeight() {
        // Value from the last touch-down measurement; 0 before the first touch.
        return noticeHeight;
    }

    private void loadDeptDetail() {
        // Progress is ended by either callback of DeptDetailActivity$2.
        showProgress();
        HosRequestManager.getDeptDetail(offId, new DeptDetailActivity$2(this));
    }
}
