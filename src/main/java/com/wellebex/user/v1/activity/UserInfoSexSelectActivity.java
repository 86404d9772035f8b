/*
 * Lets the user pick one of two sex values and submit it. The starting title and sex int come from
 * the Bundle given to initBundle. getInitData maps sex to a UserInfoSexEnum, and initViewData
 * marks the matching text view activated. Tapping a view updates userSex and sex together. The
 * toolbar menu item sends userSex through UserRequestManager.setUserSex with a
 * UserInfoSexSelectResultListener, which reads sex back through access$4 on success. title and sex
 * are written to the saved state under the same keys initBundle reads.
 */
package com.wellebex.user.v1.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.listener.OnClickEffectiveListener;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.netbus.v1.request.UserRequestManager.UserInfoSexEnum;
import com.wellebex.netbus.v1.request.UserRequestManager;

public class UserInfoSexSelectActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private TextView userTvMale;
    @InjectView
    private TextView userTvFemale;
    /**
     * The int form of the selection. onSaveInstanceState stores it and the result listener returns
     * it as the "sex" extra, so it must stay in step with userSex.
     */
    private int sex;
    //选中的性别
    private UserRequestManager.UserInfoSexEnum userSex = null;
    private String title;

    //方法实现由本地库注册
    static {
        fixHelper.fixfunc(new int[]{8509, 8510, 8511, 8512, 8513, 8514, 8515, 8516, 8517, 8518, 8519});
    }

    //供本地实现按名称调用的访问方法
    static void access$3(UserInfoSexSelectActivity activity, int sex) {
        activity.sex = sex;
    }

    /**
     * UserInfoSexSelectResultListener.onSuccess also uses this to put the chosen value into the
     * result Intent.
     */
    static int access$4(UserInfoSexSelectActivity activity) {
        return activity.sex;
    }

    static UserRequestManager.UserInfoSexEnum access$2(UserInfoSexSelectActivity activity) {
        return activity.userSex;
    }

    /**
     * access$0 and access$1 run the same selection methods as the click listener, so they keep sex
     * and userSex in step the same way.
     */
    static void access$0(UserInfoSexSelectActivity activity) {
        activity.selectMaleBtn();
    }

    static void access$1(UserInfoSexSelectActivity activity) {
        activity.selectFemaleBtn();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_sex_select;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // With a null bundle, title stays null and sex stays 0; a bundle without "sex" also gives
        // 0 from getInt. getInitData later fills in the default title.
        if (bundle != null) {
            title = bundle.getString("title");
            sex = bundle.getInt("sex");
        }
    }

    /**
     * The anonymous listener is a separate class, so it needs its own initializer block, which runs
     * when the listener is created.
     */
    OnClickEffectiveListener viewOnClickListener = new OnClickEffectiveListener() {
        {
            fixHelper.fixfunc(new int[]{9200, 1});
        }

        @Override
        public void onClickEffective(View view) {
            // Only userTvMale and userTvFemale get this listener in initLayout, so any other view
            // here is userTvFemale.
            if (view == userTvMale) {
                selectMaleBtn();
            } else {
                selectFemaleBtn();
            }
        }

    };

    @Override
    protected void initLayout() {
        // This must run before setTitle so a null title has already been replaced, and before
        // initViewData so userSex is set.
        getInitData();
        wellebexToolBar.setTitle(title);
        wellebexToolBar.inflateMenu(R.menu.menu_user_sex);
        wellebexToolBar.setOnMenuItemClickListener(menuItemClickListener);
        userTvMale.setOnClickListener(viewOnClickListener);
        userTvFemale.setOnClickListener(viewOnClickListener);
        initViewData();
    }

    /**
     * 获取初始化界面所需参数
     * @return
     */
    private boolean getInitData() {
        if (title == null) {
            title = getString(R.string.user_sex);
        }
        // A value equal to MALE.value gives MALE and one equal to FEMALE.value gives FEMALE.
        // Anything else gives null, for example 0 when no bundle was given and neither enum value
        // is 0; then no view is activated and the menu click sends nothing.
        userSex = sex == UserInfoSexEnum.MALE.value ? UserInfoSexEnum.MALE : sex == UserInfoSexEnum.FEMALE.value ? UserInfoSexEnum.FEMALE : null;
        return userSex != null;
    }

    /**
     * 显示男女按钮勾选状态
     */
    private void initViewData() {
        // Both views are set on every call, so exactly one is activated when userSex is set and
        // none when it is null.
        userTvMale.setActivated(userSex == UserInfoSexEnum.MALE);
        userTvFemale.setActivated(userSex == UserInfoSexEnum.FEMALE);
    }


    /**
     * 选中男的按钮
     */
    private void selectMaleBtn() {
        userSex = UserInfoSexEnum.MALE;
        // sex is updated with userSex so the saved state and the returned result match the visible
        // choice.
        sex = userSex.value;
        initViewData();
    }

    /**
     * 选中女的按钮
     */
    private void selectFemaleBtn() {
        userSex = UserInfoSexEnum.FEMALE;
        sex = userSex.value;
        initViewData();
    }

    Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        {
            fixHelper.fixfunc(new int[]{9252, 1});
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Without a selection the click is consumed and no request is sent. With one, the
            // result listener ends this progress on both success and failure.
            if (userSex != null) {
                showProgress();
                UserRequestManager.setUserSex(userSex, new UserInfoSexSelectResultListener(UserInfoSexSelectActivity.this));
            }
            return true;
        }
    };

    @Override
    public void onUserLogin() {
    }

    @Override
    public void onUserLogout() {
        // A logout closes the screen without setting a result.
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putInt("sex", sex);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
