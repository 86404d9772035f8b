package com.wellebex.patient.v1.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ali.fixHelper;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.listener.OnItemClickEffectiveListener;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.netbus.v1.response.patient.PatientListRes;
import com.wellebex.patient.v1.adapter.PatientRelationAdapter;

/**
 * 患者与就诊人关系列表
 */
public class PatientRelationListActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private ListView patLvRelation;

    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Never assigned by Java code here, so access$0 can return null until the adapter is built.
     */
    private PatientRelationAdapter mAdapter;

    /**
     * No Java code assigns it. Nested code reads it through access$2 and must allow for null.
     */
    private PatientListRes patientData;
    /**
     * Null means no relation has been set yet. Nested code writes it through access$1 and reads it
     * through access$3, so readers must handle null.
     */
    private String relation = null;

    private OnItemClickEffectiveListener onItemClickListener = new OnItemClickEffectiveListener() {
        static {
            fixHelper.fixfunc(new int[]{1427, 1});
        }

        @Override
        public native void onItemClickEffective(AdapterView<?> parent, View view, int position, long id);
    };

    //toolbar监听
    private Toolbar.OnMenuItemClickListener onMenuItemClickListener = new PatientRelationListActivity$2(this);

    //注册本类native方法的实现
    static {
        // Runs once at class load, before any native method below can be called.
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
    protected native int getLayoutId();

    /**
     * 获取启动传递过来的参数
     */
    @Override
    protected native void initBundle(Bundle bundle);

    /**
     * 保存参数
     */
    @Override
    protected native void onSaveInstanceState(Bundle outState);

    @Override
    protected native void initLayout();

    private native boolean getInitData();

    /**
     * 数据初始化
     */
    private native void initData();

    @Override
    public native void onUserLogin();

    @Override
    public native void onUserLogout();

    @Override
    protected native void onDestroy();

}
