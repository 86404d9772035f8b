package com.wellebex.doctor.v1.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.doctor.v1.dialog.DocSchDialog;
import com.wellebex.doctor.v1.listener.IResetDocNoticeListner;
import com.wellebex.netbus.v1.response.schedule.SourceListRes;
import com.wellebex.ui.layout.CustomTouchFrameLayout;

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
     * offId, hosAreaId and clinicId start at 0, and regType starts at -1, until they are set.
     */
    private long offId = 0;

    private long hosAreaId = 0;

    private long clinicId = 0;

    /**
     * Companion classes read this through access$1. It stays at 0 until it is assigned.
     */
    private float baseContainerHeight;
    private int regType = -1;
    private String clinicDate;
    private String clinicName;
    @InjectView
    private TextView clinicFilterTvNotice;

    private int noticeHeight;

    static {
        fixHelper.fixfunc(new int[]{4602, 4603, 4604, 4605, 4606, 4607, 4608, 4609, 4610});
    }

    // Accessors used by the companion listener classes
    static void access$5(DeptDetailActivity activity) {
        activity.endProgress();
    }

    /**
     * access$7 pairs with access$6, access$11 and access$12, which expose SUCCESS_VIEW, EMPTY_VIEW
     * and FAIL_VIEW to companion classes.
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
    protected native int getLayoutId();

    @Override
    protected native void initLayout();

    private native boolean getInitData();

    private native void resetContainerHeight();

    private native void initDeptBaseFragment(String date, int num);

    private native void initDeptSchFragment(String num);

    private native void initFragment(int ctnID, int infoType, Bundle bd);

    @Override
    public void onSelect(String opendte, Double di, String date, String begin, String end, long id, String type, SourceListRes sch) {
        getIntent().putExtra("regSourceId", sch.sourceId); // kept while the patient is chosen
        startActivityForResult(new android.content.Intent(this, com.wellebex.patient.v1.activity.PatientListForSelectActivity.class)
                .putExtra("curPatId", 0L), 1601);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1601 || resultCode != RESULT_OK) {
            return;
        }
        showProgress();
        com.wellebex.netbus.v1.request.RegisterRequestManager.bookReg(getIntent().getLongExtra("regSourceId", 0),
                (com.wellebex.netbus.v1.response.patient.PatientListRes) data.getSerializableExtra("patient"), new com.wellebex.net.listener.IHttpRequestListener() {
            @Override
            public void onSuccess(Object data, java.util.List list, String msgId) {
                endProgress();
                com.wellebex.netbus.v1.response.register.RegisterListRes reg = (com.wellebex.netbus.v1.response.register.RegisterListRes) data;
                startActivity(new android.content.Intent(DeptDetailActivity.this, com.wellebex.cardrecharge.v1.activity.RechargeCardPayActivity.class)
                        .putExtra("payCaller", com.wellebex.cardrecharge.v1.activity.RechargeCardPayActivity.PAY_CALLER_REGISTER)
                        .putExtra("patId", reg.patId).putExtra("pcId", reg.pcId).putExtra("amount", reg.cost)
                        .putExtra("countDown", reg.payDeadline - System.currentTimeMillis()).putExtra("bussinessId", reg.regId));
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                endProgress();
                android.widget.Toast.makeText(DeptDetailActivity.this, errorMsg, android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Kept in a field so the same listener, and its lastState, persist across gestures for this
     * activity instance.
     */
    CustomTouchFrameLayout.OnInterceptTouchEvent interceptTouchListener = new CustomTouchFrameLayout.OnInterceptTouchEvent() {

        // Starts as null, so the first gesture has no previous state.
        private CustomTouchFrameLayout.MoveState lastState = null;

        static {
            fixHelper.fixfunc(new int[]{6800, 6801, 6802, 6803});
        }

        @Override
        public native void onDown();

        @Override
        public native boolean onIntercept(CustomTouchFrameLayout.MoveState moveState);

        @Override
        public native boolean onMove(CustomTouchFrameLayout.MoveState moveState, float f);

        @Override
        public native void onUp();
    };


    /**
     * Part of IResetDocNoticeListner. It returns 0 until noticeHeight is assigned.
     */
    @Override
    public int getNoticeHeight() {
        return noticeHeight;
    }

    private native void loadDeptDetail();
}
