package com.wellebex.patient.v1.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.wigdet.notice.CustomNoticeView;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.netbus.v1.response.patient.PatientListRes;
import com.wellebex.ui.edittext.CustomEditText;

public class PatientPhoneModifyActivity extends WellebexBaseActivity implements IUserStatusListener
       {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private CustomNoticeView wellebexNoticeView;

    @InjectView
    private CustomEditText patTvModifyPhone;


    /**
     * No Java code assigns it. Nested code reads it through access$0 and must allow for null.
     */
    private PatientListRes patientData;

    //点击监听，修改手机号
    private Toolbar.OnMenuItemClickListener OnMenuItemClickListener = new PatientPhoneModifyActivity$1(this);

    //注册本类native方法的实现
    static {
        // Runs once at class load, before any native method below can be called.
        fixHelper.fixfunc(new int[]{8985, 8986, 8987, 8988, 8989, 8990, 8991, 8992});
    }

    //以下方法供内部类及native实现访问
    static CustomEditText access$1(PatientPhoneModifyActivity activity) {
        return activity.patTvModifyPhone;
    }

    static PatientListRes access$0(PatientPhoneModifyActivity activity) {
        return activity.patientData;
    }

    @Override
    protected native int getLayoutId();

    @Override
    protected native void initBundle(Bundle bundle);

    /**
     * Android calls this before the activity may be destroyed. Anything not written to outState is
     * lost when the page is recreated.
     */
    @Override
    protected native void onSaveInstanceState(Bundle outState);

    @Override
    protected native void initLayout();

    //把从列表得到的数据填充进组件
    private native boolean getInitData();

    @Override
    public native void onUserLogin();

    @Override
    public native void onUserLogout();

    @Override
    protected native void onDestroy();
}
