package com.wellebex.core.listener;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/** Item click listener that drops a repeated click within a short interval; the first click always counts. */
public abstract class OnItemClickEffectiveListener implements AdapterView.OnItemClickListener {
    private long lastClick = -OnClickEffectiveListener.INTERVAL;

    public abstract void onItemClickEffective(AdapterView<?> parent, View view, int position, long id);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < OnClickEffectiveListener.INTERVAL) {
            return;
        }
        lastClick = now;
        onItemClickEffective(parent, view, position, id);
    }
}
