package com.wellebex.core.listener;

import android.os.SystemClock;
import android.view.View;

/** Click listener that drops a repeated click within a short interval; the first click always counts. */
public abstract class OnClickEffectiveListener implements View.OnClickListener {
    static final long INTERVAL = 500;
    private long lastClick = -INTERVAL;

    public abstract void onClickEffective(View view);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL) {
            return;
        }
        lastClick = now;
        onClickEffective(v);
    }
}
