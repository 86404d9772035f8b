/*
 * Screen for changing a patient's phone number. initBundle takes the patient from the bundle it is
 * given, and onSaveInstanceState writes it back under the same key. initLayout sets the title and
 * the save menu, then finishes at once if no patient came; otherwise it fills the notice with the
 * name and the field with the current phone. The menu listener $1 can read the field and the
 * patient through access$1 and access$0; its request reports back through $1$1.
 */
package com.wellebex.patient.v1.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;
import com.wellebex.R;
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
     * Set from the extras in initBundle. Nested code reads it through access$0 and must allow for null.
     */
    private PatientListRes patientData;

    //点击监听，修改手机号
    private Toolbar.OnMenuItemClickListener onMenuItemClickListener = new PatientPhoneModifyActivity$1(this);

    //注册本类native方法的实现
    static {
        fixHelper.fixfunc(new int[]{8985, 8986, 8987, 8988, 8989, 8990, 8991, 8992});
    }

    //以下方法供内部类及native实现访问
    static CustomEditText access$1(PatientPhoneModifyActivity activity) {
        // Lets the menu listener read the edited number.
        return activity.patTvModifyPhone;
    }

    static PatientListRes access$0(PatientPhoneModifyActivity activity) {
        return activity.patientData;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_phone_modify;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // A null bundle leaves patientData null, and getInitData then reports false.
        patientData = bundle == null ? null : (PatientListRes) bundle.getSerializable("patient");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "patient" key that initBundle reads.
        outState.putSerializable("patient", patientData);
    }

    @Override
    protected void initLayout() {
        wellebexToolBar.setTitle(R.string.patient_phone_title);
        wellebexToolBar.inflateMenu(R.menu.menu_patient_save);
        wellebexToolBar.setOnMenuItemClickListener(onMenuItemClickListener);
        if (!getInitData()) {
            // finish only asks for the close; nothing else in initLayout runs after it.
            finish();
        }
    }

    //把从列表得到的数据填充进组件
    private boolean getInitData() {
        if (patientData != null) {
            // The patient's name is passed as the format argument of the notice string.
            wellebexNoticeView.setText(getString(R.string.patient_phone_notice, patientData.patName));
            patTvModifyPhone.setText(patientData.phone);
        }
        // True only when a patient is present, and the fields are filled only in that case.
        return patientData != null;
    }

    @Override
    public void onUserLogin() {
    }

    @Override
    public void onUserLogout() {
        // Logging out closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
