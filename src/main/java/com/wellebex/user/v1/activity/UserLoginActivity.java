/*
 * Login screen that prefills the name field with UserRequestManager.getLastUserName and requires
 * both fields to be non-empty. It then calls UserRequestManager.login with a
 * UserLoginHttpListener, which finishes the screen on success. The register and forgot-password
 * buttons both open UserRegisterActivity, the latter with a "forget" flag. An optional
 * "forwardAction" extra names an activity class that finish starts, with this screen's extras,
 * once the user is logged in.
 */
package com.wellebex.user.v1.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.listener.OnClickEffectiveListener;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.netbus.v1.request.UserRequestManager;
import com.wellebex.ui.edittext.CustomEditText;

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

    static void access$0(UserLoginActivity activity) {
        activity.userLogin();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_login;
    }

    OnClickEffectiveListener viewOnClickListener = new OnClickEffectiveListener() {
        {
            fixHelper.fixfunc(new int[]{7622, 1});
        }

        @Override
        public void onClickEffective(View view) {
            // Clicks on any other view do nothing.
            if (view == userBtnLogin) {
                userLogin();
            } else if (view == userBtnReg) {
                startActivity(new Intent(UserLoginActivity.this, UserRegisterActivity.class));
            } else if (view == userBtnFor) {
                // The "forget" extra switches UserRegisterActivity to its forgot-password title.
                startActivity(new Intent(UserLoginActivity.this, UserRegisterActivity.class).putExtra("forget", true));
            }
        }
    };

    @Override
    protected void initLayout() {
        wellebexToolBar.setTitle(R.string.user_login_title);
        // This is read once here; finish relies on it to decide whether to forward.
        forwardAction = getIntent().getStringExtra("forwardAction");
        userBtnLogin.setOnClickListener(viewOnClickListener);
        userBtnFor.setOnClickListener(viewOnClickListener);
        userBtnReg.setOnClickListener(viewOnClickListener);
        initUserNameEdit();
    }

    /**
     * 初始化用户名输入框
     */
    private void initUserNameEdit() {
        userTvName.setText(UserRequestManager.getLastUserName());
        // Moves the cursor to the end of the prefilled name; for a five-character name the
        // position is 5.
        userTvName.setSelection(userTvName.getText().length());
    }

    /**
     * 判断输入信息
     *
     * @param name
     * @param pwd
     * @return
     */
    private boolean isInputCorrect(String name, String pwd) {
        // The name is checked first, so with both fields empty only the name message shows.
        // TextUtils.isEmpty also treats null as empty.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.user_name_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, R.string.user_psw_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 用户登录
     */
    private void userLogin() {
        String name = userTvName.getTextStr();
        String pwd = userTvPsw.getTextStr();
        if (!isInputCorrect(name, pwd)) {
            return;
        }
        // The progress shown here is ended by UserLoginHttpListener on success or failure, or by
        // onUserLogin.
        showProgress();
        UserRequestManager.login(name, pwd, new UserLoginHttpListener(this));
    }

    @Override
    public void finish() {
        // Forwarding needs both a stored action and a logged-in user at the moment of finishing;
        // otherwise the screen just closes.
        if (forwardAction != null && UserRequestManager.isLogin()) {
            // setClassName resolves the action as a class in this app's package. putExtras copies
            // all of this screen's intent extras to the target, forwardAction included.
            startActivity(new Intent().setClassName(this, forwardAction).putExtras(getIntent()));
        }
        super.finish();
    }

    @Override
    public void onUserLogin() {
        endProgress();
    }

    @Override
    public void onUserLogout() {
        // A logout clears only the password; the name stays.
        userTvPsw.setText("");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}
