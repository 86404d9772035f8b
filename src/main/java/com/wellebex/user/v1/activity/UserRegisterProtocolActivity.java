/*
 * Shows the registration protocol page in a CustomWebView. The URL comes from the Bundle given to
 * initBundle when present. Otherwise it is built from the "wellebex.server" system property,
 * falling back to the server_url string, with "protocol.html" appended. It is loaded only when
 * URLUtil.isNetworkUrl accepts it, and it is saved with the instance state under "protocolUrl".
 */
package com.wellebex.user.v1.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.URLUtil;

import com.ali.fixHelper;
import com.wellebex.R;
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

    private String protocolUrl;

    //方法实现由本地库注册
    static {
        fixHelper.fixfunc(new int[]{382, 383, 384, 385, 386, 387});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_register_protocol;
    }

    @Override
    protected void initLayout() {
        wellebexToolBar.setTitle(R.string.user_protocol);
        if (getInitData()) {
            protocolContentWebview.loadUrl(protocolUrl);
        }
    }

    /**
     * This override is public, unlike the protected ones in the sibling screens.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the base class cleanup has run.
        protocolContentWebview.destroy();
    }

    /**
     * 获取初始化数据
     *
     * @return
     */
    private boolean getInitData() {
        if (protocolUrl == null) {
            // This is plain concatenation, so the base must end with a path separator for
            // "protocol.html" to become a separate path segment.
            protocolUrl = System.getProperty("wellebex.server", getString(R.string.server_url)) + "protocol.html";
        }
        // Only http and https URLs pass; any other value leaves the page blank.
        return URLUtil.isNetworkUrl(protocolUrl);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle != null) {
            protocolUrl = bundle.getString("protocolUrl");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("protocolUrl", protocolUrl);
    }
}
