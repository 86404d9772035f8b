package com.wellebex.user.v1.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.ali.fixHelper;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.view.CustomWebView;

/**
 * 注册协议页面
 */
public class UserRegisterProtocolActivity extends WellebexBaseActivity {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private CustomWebView protocolContentWebview;

    /**
     * Starts null until assigned.
     */
    private String protocolUrl;

    //方法实现由本地库注册
    static {
        // This block runs on class initialisation, before any native method here can be called.
        fixHelper.fixfunc(new int[]{382, 383, 384, 385, 386, 387});
    }

    @Override
    protected native int getLayoutId();

    @Override
    protected native void initLayout();

    /**
     * This override is public, unlike the protected ones in the sibling screens. Making it
     * protected again would not compile, because an override cannot narrow visibility.
     */
    @Override
    public native void onDestroy();

    /**
     * 获取初始化数据
     *
     * @return
     */
    private native boolean getInitData();

    @Override
    protected native void initBundle(Bundle bundle);

    @Override
    protected native void onSaveInstanceState(Bundle outState);
}
