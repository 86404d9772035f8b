package com.wellebex.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.ViewInjector;

/**
 * Base of every fragment: layout, view injection, then initLayout; arguments come from getArguments().
 */
public abstract class WellebexBaseFragment extends Fragment {
    protected static final int SUCCESS_VIEW = 0;
    protected static final int EMPTY_VIEW = 1;
    protected static final int FAIL_VIEW = 2;
    protected WellebexBaseActivity mParent;

    protected abstract int getLayoutId();

    protected abstract void initLayout();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mParent = (WellebexBaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector.inject(this, view);
        initLayout();
    }

    /** Shows the fragment's content, or a plain empty or failed view in its place; returns the view shown. */
    public View setViewByStatus(View content, int status) {
        return WellebexBaseActivity.setViewByStatus(content, status);
    }
}
