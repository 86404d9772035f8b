/*
 * Handles a tap on a row's reminder switch, using the queue id, patient number and count ahead
 * captured when the row was bound. A checked switch means the user wants a reminder: the switch is
 * set back to off and a QueueSettingDialog opens. An unchecked switch means the reminder is being
 * turned off, and clearQueueSetting drops it for that queue and patient number.
 */
package com.wellebex.queue.v1.viewholder;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnClickEffectiveListener;
import com.wellebex.queue.v1.dialog.QueueSettingDialog;
import com.wellebex.ui.switchbtn.ToggleButton;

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
    public void onClickEffective(View view) {
        ToggleButton tb = QueueListViewHolder.access$1(this$0);
        if (tb.isChecked()) {
            tb.setChecked(false); // on only once the listener has saved it
            // differNum becomes the dialog's maximum, so with 4 people ahead the user can pick 1
            // to 4; the listener doubles as the dialog's setting listener.
            new QueueSettingDialog(QueueListViewHolder.access$3(this$0), val$queId, val$patQueNum, val$differNum,
                    QueueListViewHolder.access$2(this$0)).show();
        } else {
            QueueListViewHolder.access$2(this$0).clearQueueSetting(val$queId, val$patQueNum);
        }
    }
}
