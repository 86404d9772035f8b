/*
 * Lists one single-choice row for each card of each patient that RechargeRequestManager returns.
 * The parent activity must implement IPatientSelectListener: it supplies the notice and button
 * texts and receives the chosen patient and card. The button stays disabled until a reply brings
 * at least one card.
 */
package com.wellebex.cardrecharge.v1.fragment;

import android.widget.*;

import com.wellebex.R;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.request.RechargeRequestManager;
import com.wellebex.patient.v1.entity.*;
import com.wellebex.patient.v1.listener.IPatientSelectListener;

import java.util.*;

/** The account's patients' cards, a row each; the button hands the checked one to the parent. */
public class PatientCardSelectFragment extends WellebexBaseFragment implements IHttpRequestListener<PatientInfoEntity> {
    @InjectView
    private TextView cardSelTvNotice;
    @InjectView
    private ListView cardSelLvList;
    @InjectView
    private Button cardSelBtn;
    /**
     * patients and cards run parallel to the rows, so index i of each belongs to row i; a patient
     * with two cards appears twice in patients.
     */
    private final List<PatientInfoEntity> patients = new ArrayList<>();
    private final List<PatientCardInfoEntity> cards = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient_card_select;
    }

    @Override
    protected void initLayout() {
        // The cast throws ClassCastException if the host activity does not implement
        // IPatientSelectListener.
        IPatientSelectListener l = (IPatientSelectListener) mParent;
        cardSelTvNotice.setText(l.getNoticeInfo());
        cardSelBtn.setText(l.getSearchBtnText());
        cardSelBtn.setOnClickListener(v -> {
            int i = cardSelLvList.getCheckedItemPosition();
            l.onSelectPatient(patients.get(i), cards.get(i));
        });
        cardSelBtn.setEnabled(false);
        RechargeRequestManager.getPatients(this);
    }

    @Override
    public void onSuccess(PatientInfoEntity data, List<PatientInfoEntity> list, String msgId) {
        List<String> rows = new ArrayList<>();
        for (PatientInfoEntity p : list) {
            for (PatientCardInfoEntity c : p.cards) {
                patients.add(p);
                cards.add(c);
                // Example: a patient with cards A and B adds two rows, each filled from
                // card_select_row with the patient name and that card's name, number and balance.
                rows.add(getString(R.string.card_select_row, p.patName, c.pcName, c.pcNum, c.balance));
            }
        }
        setViewByStatus(cardSelLvList, rows.isEmpty() ? EMPTY_VIEW : SUCCESS_VIEW);
        cardSelLvList.setAdapter(new ArrayAdapter<>(mParent, android.R.layout.simple_list_item_single_choice, rows));
        // The first row is preselected, so the button has a checked position as soon as it is
        // enabled.
        cardSelLvList.setItemChecked(0, true);
        cardSelBtn.setEnabled(!rows.isEmpty());
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        // The failed view becomes a retry target: a tap runs initLayout again, which sends the
        // patient request again.
        setViewByStatus(cardSelLvList, FAIL_VIEW).setOnClickListener(v -> initLayout());
    }
}
