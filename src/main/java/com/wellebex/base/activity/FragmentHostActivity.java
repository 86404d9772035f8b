package com.wellebex.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.wellebex.R;

/**
 * Shows the fragment whose class is named in the intent (EXTRA_FRAGMENT), with the extras as its
 * arguments; for fragments that have no screen of their own.
 */
public class FragmentHostActivity extends WellebexBaseActivity {
    public static final String EXTRA_FRAGMENT = "fragment";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected void initLayout() {
        if (getSupportFragmentManager().findFragmentById(R.id.wellebexFragmentContainer) != null) {
            return;
        }
        Bundle extras = getIntent().getExtras();
        Fragment fragment = Fragment.instantiate(this, extras.getString(EXTRA_FRAGMENT), extras);
        getSupportFragmentManager().beginTransaction().add(R.id.wellebexFragmentContainer, fragment).commit();
    }

    /** A list to detail step: shows the fragment in place of the current one, back returns. */
    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.wellebexFragmentContainer, fragment)
                .addToBackStack(null).commit();
    }
}
