/*
 * Screen for adding a patient. Its toolbar save item validates the name, ID card and phone, then
 * posts patient/add. Because the activity is its own listener, both outcomes go to done, which
 * hides the progress and toasts. The check method and the PHONE rule are package-visible so that
 * the phone editor reuses the same validation.
 */
package com.wellebex.patient.v1.activity;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.request.PatientRequestManager;
import com.wellebex.patient.v1.event.PatientRefreshEvent;
import com.wellebex.ui.edittext.CustomEditText;

import java.util.List;

import de.greenrobot.event.EventBus;

public class PatientAddActivity extends WellebexBaseActivity implements IHttpRequestListener<Object> {
    /**
     * Eleven digits starting with 1, for example 13800138000. String.matches must cover the whole
     * value.
     */
    static final String PHONE = "1\\d{10}";
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private CustomEditText patAddName, patAddIdCard, patAddPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_add;
    }

    @Override
    protected void initLayout() {
        wellebexToolBar.setTitle(R.string.patient_add);
        wellebexToolBar.inflateMenu(R.menu.menu_patient_save);
        wellebexToolBar.setOnMenuItemClickListener(item -> {
            // The ID is upper-cased first, so a trailing lowercase x passes the check below.
            String name = patAddName.getTextStr(), idCard = patAddIdCard.getTextStr().toUpperCase(), phone = patAddPhone.getTextStr();
            // && stops at the first failing field, so each tap toasts for one field only. A name
            // takes 2 to 30 letters, middle dots, periods or spaces. An ID takes 17 digits
            // followed by a digit or X, 18 characters in all.
            if (check(this, name, "[\\p{L}·. ]{2,30}", R.string.patient_name) && check(this, idCard, "\\d{17}[\\dX]", R.string.patient_idcard)
                    && check(this, phone, PHONE, R.string.patient_phone)) {
                // The spinner stays up until done calls endProgress on either outcome.
                showProgress();
                PatientRequestManager.addPatient(name, idCard, phone, this);
            }
            // Returns true whether or not validation passed, so the click is always marked as
            // handled.
            return true;
        });
    }

    @Override
    public void onSuccess(Object data, List<Object> list, String msgId) {
        done(this, null);
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        done(this, errorMsg);
    }

    /**
     * Toasts only on a mismatch: patient_need when the value is empty and patient_bad otherwise,
     * each formatted with the field's label. It returns whether the whole value matches.
     */
    static boolean check(Context c, String value, String regex, int field) {
        if (!value.matches(regex)) {
            Toast.makeText(c, c.getString(value.isEmpty() ? R.string.patient_need : R.string.patient_bad, c.getString(field)), Toast.LENGTH_SHORT).show();
        }
        return value.matches(regex);
    }

    /** Ends a save; a null error posts PatientRefreshEvent and closes. */
    static void done(WellebexBaseActivity a, String error) {
        a.endProgress();
        // On failure the server's message is shown as it is, and the screen stays open so the
        // input can be corrected.
        Toast.makeText(a, error == null ? a.getString(R.string.patient_saved) : error, Toast.LENGTH_SHORT).show();
        if (error == null) {
            // Posted before finish, so subscribers to PatientRefreshEvent can reload the patients.
            EventBus.getDefault().post(new PatientRefreshEvent());
            a.finish();
        }
    }
}
