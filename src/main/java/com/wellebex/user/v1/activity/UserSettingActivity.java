/*
 * Push notification settings screen with a single toggle. getUserPushSetting shows progress and
 * fetches the setting. UserSettingHttpListener then stores the returned setId and sets the toggle,
 * or on failure shows the fail view, whose click retries the fetch. Tapping the toggle goes
 * through UserSettingClickListener and UserSettingDialogCallback, which send the change with the
 * stored setId. setId stays null until a fetch succeeds, and no change is sent while it is null.
 */
package com.wellebex.user.v1.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.listener.OnClickEffectiveListener;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.netbus.v1.request.UserRequestManager;
import com.wellebex.ui.switchbtn.ToggleButton;

public class UserSettingActivity extends WellebexBaseActivity implements IUserStatusListener {

	@InjectView
	private Toolbar wellebexToolBar;
    @InjectView
    private ToggleButton userSettingTbSwitch;
	/**
	 * The id returned by the fetch and sent back with each change; null until the first successful
	 * fetch.
	 */
	private Long setId;

    /**
     * This anonymous listener and UserSettingClickListener are distinct classes, each with its own
     * initializer block.
     */
    OnClickEffectiveListener viewOnClickListener = new OnClickEffectiveListener() {
        {
            fixHelper.fixfunc(new int[]{611, 1});
        }

        @Override
        public void onClickEffective(View view) {
            // Tapping the fail view retries the fetch.
            getUserPushSetting();
        }
    };

    //方法实现由本地库注册
    static {
        fixHelper.fixfunc(new int[]{89, 90, 91, 92, 93, 94, 95, 96});
    }

    //供本地实现按名称调用的访问方法
    static void access$2(UserSettingActivity activity) {
        activity.endProgress();
    }

    static ToggleButton access$0(UserSettingActivity activity) {
        return activity.userSettingTbSwitch;
    }

    static void access$3(UserSettingActivity activity, Long setId) {
        activity.setId = setId;
    }

    static void access$5(UserSettingActivity activity) {
        activity.getUserPushSetting();
    }

    static void access$4(UserSettingActivity activity) {
        activity.doFailEvent();
    }

    static void access$1(UserSettingActivity activity, boolean open) {
        activity.setSwitchStatus(open);
    }

    static Long access$6(UserSettingActivity activity) {
        return activity.setId;
    }

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_setting;
	}

	@Override
	protected void initLayout() {
		wellebexToolBar.setTitle(R.string.user_push);
		// The toggle gets its own listener so a click asks for confirmation before anything is
		// sent; the current value is then loaded.
		userSettingTbSwitch.setOnClickListener(new UserSettingClickListener(this));
		getUserPushSetting();
	}

    /**
     * 获取推送设置
     */
    private void getUserPushSetting() {
        showProgress();
        UserRequestManager.getPushSetting(new UserSettingHttpListener(this));
    }

    /**
     * 异常时的处理
     */
    private void doFailEvent() {
        // Switches to the fail view and makes a tap on it refetch through viewOnClickListener.
        setViewByStatus(FAIL_VIEW).setOnClickListener(viewOnClickListener);
    }

    /**
     * 设置开关状态
     *
     * @param open 开关
     */
    private void setSwitchStatus(boolean open) {
        // Shows the success view before setting the toggle. Both the fetch listener and the change
        // listener reach this through access$1.
        setViewByStatus(SUCCESS_VIEW);
        userSettingTbSwitch.setChecked(open);
    }

    @Override
	public void onUserLogin() {
		// A login triggers a fresh fetch, while a logout closes the screen.
		getUserPushSetting();
	}

	@Override
	public void onUserLogout() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
