/*
 * Gives each screen one startup order in onCreate: inflate getLayoutId(), fill the @InjectView
 * fields, wire an optional toolbar's back arrow to finish(), register as a user-status listener if
 * the screen implements one, then initBundle and initLayout. onDestroy undoes the registration and
 * closes the progress dialog. The status helpers swap a content view with a centred TextView, made
 * on first use, that sits right after the content in the same parent.
 */
package com.wellebex.base.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.R;
import com.wellebex.base.annotation.ViewInjector;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.netbus.v1.request.UserRequestManager;

/**
 * Base of every screen: layout, view injection, bundle, status views and a progress dialog.
 */
public abstract class WellebexBaseActivity extends AppCompatActivity {
    /**
     * Status codes for setViewByStatus: SUCCESS_VIEW shows the content, and any other value hides
     * it; EMPTY_VIEW picks the empty text, and every other value gets the failure text.
     */
    protected static final int SUCCESS_VIEW = 0;
    protected static final int EMPTY_VIEW = 1;
    protected static final int FAIL_VIEW = 2;

    /**
     * Made on the first showProgress call and reused after that.
     */
    private AlertDialog progressDialog;

    protected abstract int getLayoutId();

    protected abstract void initLayout();

    protected void initBundle(Bundle bundle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Injection runs after setContentView so the decor view already holds the inflated layout,
        // and initLayout below can use the injected fields.
        ViewInjector.inject(this, getWindow().getDecorView());
        Toolbar toolbar = (Toolbar) findViewById(R.id.wellebexToolBar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (this instanceof IUserStatusListener) {
            UserRequestManager.registerUserStatusListener((IUserStatusListener) this);
        }
        // Saved state wins over the intent extras, so a recreated screen reads what it saved
        // rather than its launch extras; the bundle is null when neither exists.
        initBundle(savedInstanceState != null ? savedInstanceState : getIntent().getExtras());
        initLayout();
    }

    @Override
    protected void onDestroy() {
        if (this instanceof IUserStatusListener) {
            UserRequestManager.unRegisterUserStatusListener((IUserStatusListener) this);
        }
        // Closes a dialog that is still showing before the window goes away.
        endProgress();
        super.onDestroy();
    }

    /** Shows the screen's content, or a plain empty or failed view in its place; returns the view shown. */
    public View setViewByStatus(int status) {
        View content = findViewById(R.id.wellebexContent);
        // With no view of id wellebexContent, the first child of the window's content frame is
        // used, which is the root of the inflated layout.
        if (content == null) {
            content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        return setViewByStatus(content, status);
    }

    /** Swaps a content view with its status view (kept in the content's tag). */
    public static View setViewByStatus(View content, int status) {
        // The status view is cached in the content's tag, so repeated calls reuse one TextView
        // instead of adding another each time.
        TextView statusView = (TextView) content.getTag(R.id.wellebexStatusView);
        if (statusView == null) {
            statusView = new TextView(content.getContext());
            statusView.setGravity(Gravity.CENTER);
            ViewGroup parent = (ViewGroup) content.getParent();
            // Inserted just after the content with the same layout params, so it takes the
            // content's place while the content is GONE; the content must have a ViewGroup parent.
            parent.addView(statusView, parent.indexOfChild(content) + 1, content.getLayoutParams());
            content.setTag(R.id.wellebexStatusView, statusView);
        }
        boolean success = status == SUCCESS_VIEW;
        content.setVisibility(success ? View.VISIBLE : View.GONE);
        statusView.setVisibility(success ? View.GONE : View.VISIBLE);
        // Clears any retry click attached on an earlier call; callers set a new one on the
        // returned view when they want one.
        statusView.setOnClickListener(null);
        // Example: status 2 shows load_fail and status 1 shows empty_data; with status 0 the text
        // is still set, but the view stays hidden.
        statusView.setText(status == EMPTY_VIEW ? R.string.empty_data : R.string.load_fail);
        return success ? content : statusView;
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new AlertDialog.Builder(this).setMessage(R.string.loading).create();
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // A cancel, such as a back press, goes to dialogCancelEvent, which does
                    // nothing unless a subclass overrides it.
                    dialogCancelEvent(WellebexBaseActivity.this);
                }
            });
        }
        progressDialog.show();
    }

    public void endProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void dialogCancelEvent(Context context) {
    }
}
