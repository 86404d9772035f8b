/*
 * Hosts a two-step registration or password-reset flow, showing one UserRegisterStepFragment per
 * step in a single container. curStep tracks the step on screen, and onDoRegisterEvent moves
 * forward with the bundle the fragment supplies. finish is overridden to step back instead of
 * closing while curStep is above 0. After the last step a toast is shown, curStep is reset to 0,
 * and finish then really closes the screen.
 */
package com.wellebex.user.v1.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.user.v1.fragment.UserRegisterStepFragment;
import com.wellebex.user.v1.listener.IUserRegisterListener;

public class UserRegisterActivity extends WellebexBaseActivity implements IUserRegisterListener {
    @InjectView
    private Toolbar wellebexToolBar;
    //当前记录步骤值(分别表示那一个子Fragment)
    private int curStep = 0;
    /**
     * The step count, taken from tabFragmentClass in initLayout.
     */
    private int fragmentSize = 0;
    private FragmentManager fragmentManager;
    private String[] tabFragmentClass;

    //方法实现由本地库注册
    static {
        fixHelper.fixfunc(new int[]{3432, 3433, 3434, 3435, 3436, 3437});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected void initLayout() {
        wellebexToolBar.setTitle(getIntent().getBooleanExtra("forget", false) ? R.string.user_forget : R.string.user_register);
        String step = UserRegisterStepFragment.class.getName();
        // Both entries name the same fragment class, so the two steps differ only in the bundle
        // each instance receives.
        tabFragmentClass = new String[]{step, step};
        fragmentSize = tabFragmentClass.length;
        fragmentManager = getSupportFragmentManager();
        // The first step gets the intent extras, so it sees the "forget" flag too.
        setSelectedStep(0, getIntent().getExtras());
    }

    /**
     * 设置当前选中的Fragment
     *
     * @param tabPosition:当前将要显示的位置
     */
    private void setSelectedFragment(int tabPosition, Bundle bundle) {
        // replace removes the previous step's fragment. tabPosition must lie in 0..fragmentSize-1.
        fragmentManager.beginTransaction().replace(R.id.wellebexFragmentContainer,
                Fragment.instantiate(this, tabFragmentClass[tabPosition], bundle)).commit();
    }

    /**
     * 设置当前步骤
     *
     * @param step   :当前位置
     * @param bundle :需要传递的参数
     */
    private void setSelectedStep(int step, Bundle bundle) {
        curStep = step;
        setSelectedFragment(step, bundle);
    }


    /**
     * 处理注册事件
     *
     * @param bundle
     */
    @Override
    public void onDoRegisterEvent(Bundle bundle) {
        // With two steps, step 0 gives 0+1<2 and moves to step 1. Step 1 gives 2<2, which fails,
        // so registration completes.
        if (curStep + 1 < fragmentSize) {
            setSelectedStep(curStep + 1, bundle);
            return;
        }
        Toast.makeText(this, R.string.user_register_done, Toast.LENGTH_SHORT).show();
        // curStep is reset before finish because the override would otherwise go back a step
        // instead of closing.
        curStep = 0;
        finish();
    }

    @Override
    public void finish() {
        if (curStep > 0) {
            // The earlier step is rebuilt from the intent extras, not from any bundle it was given
            // by onDoRegisterEvent.
            setSelectedStep(curStep - 1, getIntent().getExtras());
        } else {
            super.finish();
        }
    }
}
