package com.wellebex.user.v1.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

import com.ali.fixHelper;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.user.v1.listener.IUserRegisterListener;

/**
 * Registration screen that steps through child fragments. curStep records which one is current.
 */
public class UserRegisterActivity extends WellebexBaseActivity implements IUserRegisterListener {
    @InjectView
    private Toolbar wellebexToolBar;
    //当前记录步骤值(分别表示那一个子Fragment)
    private int curStep = 0;
    /**
     * fragmentSize starts at 0 and tabFragmentClass starts null. Nothing may index
     * tabFragmentClass before it is assigned.
     */
    private int fragmentSize = 0;
    private FragmentManager fragmentManager;
    private String[] tabFragmentClass;

    //方法实现由本地库注册
    static {
        fixHelper.fixfunc(new int[]{3432, 3433, 3434, 3435, 3436, 3437});
    }

    @Override
    protected native int getLayoutId();

    @Override
    protected native void initLayout();

    /**
     * 设置当前选中的Fragment
     *
     * @param tabPosition:当前将要显示的位置
     */
    private native void setSelectedFragment(int tabPosition, Bundle bundle);

    /**
     * 设置当前步骤
     *
     * @param step   :当前位置
     * @param bundle :需要传递的参数
     */
    private native void setSelectedStep(int step, Bundle bundle);


    /**
     * 处理注册事件
     *
     * @param bundle
     */
    @Override
    public native void onDoRegisterEvent(Bundle bundle);

    @Override
    public native void finish();
}
