package com.wellebex.user.v1.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ali.fixHelper;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.listener.OnClickEffectiveListener;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.ui.edittext.CustomEditText;

/**
 * Login screen. It also supplies the login and logout callbacks.
 */
public class UserLoginActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private CustomEditText userTvName;
    @InjectView
    private CustomEditText userTvPsw;
    @InjectView
    private View userBtnLogin;
    @InjectView
    private View userBtnFor;
    @InjectView
    private View userBtnReg;
    @InjectView
    private View userIvNotice;
    //记录需要继续跳转的action
    private String forwardAction = null;

    //方法实现由本地库注册
    static {
        fixHelper.fixfunc(new int[]{6671, 6672, 6673, 6674, 6675, 6676, 6677, 6678, 6679});
    }

    //供本地实现按名称调用的访问方法
    static CustomEditText access$1(UserLoginActivity activity) {
        return activity.userTvPsw;
    }

    static CustomEditText access$2(UserLoginActivity activity) {
        return activity.userTvName;
    }

    /**
     * Lets code outside the class start the private userLogin.
     */
    static void access$0(UserLoginActivity activity) {
        activity.userLogin();
    }

    @Override
    protected native int getLayoutId();

    OnClickEffectiveListener viewOnClickListener = new OnClickEffectiveListener() {
        static {
            fixHelper.fixfunc(new int[]{7622, 1});
        }

        @Override
        public native void onClickEffective(View view);
    };

    @Override
    protected native void initLayout();

    /**
     * 初始化用户名输入框
     */
    private native void initUserNameEdit();

    /**
     * 判断输入信息
     *
     * @param name
     * @param pwd
     * @return
     */
    private native boolean isInputCorrect(String name, String pwd);

    /**
     * 用户登录
     */
    private native void userLogin();

    /**
     * Every path that closes the screen through finish() goes through this override.
     */
    @Override
    public native void finish();

    @Override
    public native void onUserLogin();

    @Override
    public native void onUserLogout();


    @Override
    protected native void onDestroy();



}
