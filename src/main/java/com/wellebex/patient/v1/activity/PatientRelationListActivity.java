/*
 * Screen for picking a patient's relation from a list of system enum entries. initBundle reads the
 * patient and the chosen relation; initLayout wires the toolbar save menu and item clicks, then
 * initData fetches the "relation" enum and builds the adapter with the current relation marked. A
 * tap stores the row's code and marks it in the adapter. The toolbar listener $2 can read relation
 * and patient through access$3 and access$2, and its request reports back through $2$1.
 */
package com.wellebex.patient.v1.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.listener.OnItemClickEffectiveListener;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.config.DynamicConfigUtil;
import com.wellebex.netbus.v1.config.db.SysEnumDB;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.netbus.v1.response.patient.PatientListRes;
import com.wellebex.patient.v1.adapter.PatientRelationAdapter;

import java.util.List;

/**
 * 患者与就诊人关系列表
 */
public class PatientRelationListActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private ListView patLvRelation;

    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Null until initData's answer builds it; access$0 hands it out as is.
     */
    private PatientRelationAdapter mAdapter;

    /**
     * Set from the extras in initBundle. Nested code reads it through access$2 and must allow for null.
     */
    private PatientListRes patientData;
    /**
     * Holds the code of the selected relation and is saved with the instance state. It stays null
     * when there is no patient.
     */
    private String relation = null;

    private OnItemClickEffectiveListener onItemClickListener = new OnItemClickEffectiveListener() {
        {
            fixHelper.fixfunc(new int[]{1427, 1});
        }

        @Override
        public void onItemClickEffective(AdapterView<?> parent, View view, int position, long id) {
            // mAdapter is only set after initData succeeds; rows exist only after that, so clicks
            // never come before it.
            relation = mAdapter.getItem(position).code;
            mAdapter.select(relation);
        }
    };

    //toolbar监听
    private Toolbar.OnMenuItemClickListener onMenuItemClickListener = new PatientRelationListActivity$2(this);

    //注册本类native方法的实现
    static {
        fixHelper.fixfunc(new int[]{6162, 6163, 6164, 6165, 6166, 6167, 6168, 6169, 6170});
    }

    //以下方法供内部类及native实现访问
    static PatientListRes access$2(PatientRelationListActivity activity) {
        return activity.patientData;
    }

    static PatientRelationAdapter access$0(PatientRelationListActivity activity) {
        return activity.mAdapter;
    }

    static void access$1(PatientRelationListActivity activity, String relation) {
        activity.relation = relation;
    }

    static String access$3(PatientRelationListActivity activity) {
        return activity.relation;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_relation_list;
    }

    /**
     * 获取启动传递过来的参数
     */
    @Override
    protected void initBundle(Bundle bundle) {
        patientData = bundle == null ? null : (PatientListRes) bundle.getSerializable("patient");
        // getString(key, default) falls back to the patient's own relation when the key is absent.
        // Example: on first launch the saved value is missing, so the patient's relation is used;
        // after recreation the user's pick is read back. When there is no patient, the bundle is
        // not read for the relation.
        relation = patientData == null ? null : bundle.getString("relation", patientData.relation);
    }

    /**
     * 保存参数
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("patient", patientData);
        // Keeps the user's pick so a recreated screen shows the same selection.
        outState.putString("relation", relation);
    }

    @Override
    protected void initLayout() {
        wellebexToolBar.setTitle(R.string.patient_relation_title);
        wellebexToolBar.inflateMenu(R.menu.menu_patient_save);
        wellebexToolBar.setOnMenuItemClickListener(onMenuItemClickListener);
        patLvRelation.setOnItemClickListener(onItemClickListener);
        // Without a patient the screen is already finishing, so no request is sent.
        if (getInitData()) {
            initData();
        }
    }

    private boolean getInitData() {
        if (patientData == null) {
            // Finishes here and then returns false, so initData is skipped.
            finish();
        }
        return patientData != null;
    }

    /**
     * 数据初始化
     */
    private void initData() {
        showProgress();
        // "relation" names the enum type to fetch; the answer arrives in the listener below.
        DynamicConfigUtil.getSysEnum("relation", new IHttpRequestListener<SysEnumDB>() {
            @Override
            public void onSuccess(SysEnumDB data, List<SysEnumDB> list, String msgId) {
                endProgress();
                setViewByStatus(SUCCESS_VIEW);
                // The adapter is created and stored in one step and gets the current relation to
                // mark as selected.
                patLvRelation.setAdapter(mAdapter = new PatientRelationAdapter(list, relation));
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                endProgress();
                // The retry click calls initData again, which shows progress and sends a new
                // request.
                setViewByStatus(FAIL_VIEW).setOnClickListener(v -> initData());
            }
        });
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
