package com.wellebex.cardrecharge.v1.activity;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

import com.ali.fixHelper;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.patient.v1.entity.PatientCardInfoEntity;
import com.wellebex.patient.v1.entity.PatientInfoEntity;
import com.wellebex.patient.v1.listener.IPatientSelectListener;

/**
 * Implements IPatientSelectListener. The chosen patient and card arrive together in
 * onSelectPatient, and the two text getters supply the selection screen's wording.
 */
public class RechargePatientActivity extends WellebexBaseActivity implements IPatientSelectListener {

    private FragmentManager fragmentManager;

    @InjectView
    private Toolbar wellebexToolBar;

    // Registers the hot-fix bodies of the native methods below
    static {
        fixHelper.fixfunc(new int[]{6688, 6689, 6690, 6691, 6692, 6693});
    }

    @Override
    native protected int getLayoutId();

    @Override
    native protected void initLayout();

    /**
     * containerId is the layout id that receives the fragment. inType is passed as it is.
     */
    native private void initFragment(int containerId, int inType);

    @Override
    native public void onSelectPatient(PatientInfoEntity patientInfo, PatientCardInfoEntity cardInfo);

    @Override
    native public String getNoticeInfo();

    @Override
    native public String getSearchBtnText();
}
