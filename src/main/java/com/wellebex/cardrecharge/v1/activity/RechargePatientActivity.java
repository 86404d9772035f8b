/*
 * First screen of the card recharge flow. It hosts a card selection fragment and, once a patient
 * card is picked, opens the recharge payment screen for that card. The choice arrives through
 * IPatientSelectListener, which this activity implements. The two getters supply the notice text
 * and search button label that the interface asks for.
 */
package com.wellebex.cardrecharge.v1.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.cardrecharge.v1.fragment.PatientCardSelectFragment;
import com.wellebex.patient.v1.entity.PatientCardInfoEntity;
import com.wellebex.patient.v1.entity.PatientInfoEntity;
import com.wellebex.patient.v1.listener.IPatientSelectListener;

public class RechargePatientActivity extends WellebexBaseActivity implements IPatientSelectListener {

    private FragmentManager fragmentManager;

    @InjectView
    private Toolbar wellebexToolBar;

    // Registers the hot-fix bodies of the native methods below
    static {
        fixHelper.fixfunc(new int[]{6688, 6689, 6690, 6691, 6692, 6693});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected void initLayout() {
        wellebexToolBar.setTitle(R.string.recharge_title);
        fragmentManager = getSupportFragmentManager();
        initFragment(R.id.wellebexFragmentContainer, 0);
    }

    /**
     * containerId is the id of the view that receives the fragment. inType is not used.
     */
    private void initFragment(int containerId, int inType) {
        // Adding only when the container is empty keeps a single fragment when the activity is
        // recreated and the fragment manager has already restored one.
        if (fragmentManager.findFragmentById(containerId) == null) {
            fragmentManager.beginTransaction().add(containerId, new PatientCardSelectFragment()).commit();
        }
    }

    @Override
    public void onSelectPatient(PatientInfoEntity patientInfo, PatientCardInfoEntity cardInfo) {
        // No paySourceWay extra is sent, so RechargePayActivity reads 0 and, after paying, opens
        // the success screen instead of returning a result.
        startActivity(new Intent(this, RechargePayActivity.class).putExtra("pcId", cardInfo.pcId)
                .putExtra("pcNum", cardInfo.pcNum).putExtra("pcName", cardInfo.pcName));
    }

    @Override
    public String getNoticeInfo() {
        return getString(R.string.card_select_notice);
    }

    @Override
    public String getSearchBtnText() {
        return getString(R.string.card_select_btn);
    }
}
