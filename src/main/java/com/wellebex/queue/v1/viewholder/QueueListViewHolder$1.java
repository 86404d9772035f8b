/*
 * Makes a tap anywhere on a row's switch line go through the row's ToggleButton via performClick,
 * so the switch's own click handler runs exactly as for a direct tap.
 */
package com.wellebex.queue.v1.viewholder;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnClickEffectiveListener;

class QueueListViewHolder$1 extends OnClickEffectiveListener {
    final QueueListViewHolder this$0;

    static {
        fixHelper.fixfunc(new int[]{6534, 1});
    }

    QueueListViewHolder$1(QueueListViewHolder queueListViewHolder) {
        this.this$0 = queueListViewHolder;
    }

    @Override
    public void onClickEffective(View view) {
        QueueListViewHolder.access$1(this$0).performClick();
    }
}
