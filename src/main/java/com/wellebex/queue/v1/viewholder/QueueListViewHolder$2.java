package com.wellebex.queue.v1.viewholder;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnClickEffectiveListener;

/**
 * Captures queId, callNum, differNum and patQueNum when it is created. A click uses those values,
 * not later updates to the row.
 */
class QueueListViewHolder$2 extends OnClickEffectiveListener {
    final QueueListViewHolder this$0;
    private final String val$callNum;
    private final int val$differNum;
    private final String val$patQueNum;
    private final String val$queId;

    static {
        fixHelper.fixfunc(new int[]{6543, 1});
    }

    QueueListViewHolder$2(QueueListViewHolder queueListViewHolder, String queId, String callNum, int differNum, String patQueNum) {
        this.this$0 = queueListViewHolder;
        this.val$queId = queId;
        this.val$callNum = callNum;
        this.val$differNum = differNum;
        this.val$patQueNum = patQueNum;
    }

    @Override
    public native void onClickEffective(View view);
}
