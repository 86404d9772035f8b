/*
 * Shows a dialog where the user picks how many places ahead to be reminded, on a wheel from 1 to
 * maxAdvanceNum, and ticks ring and vibration. The constructor stores the queue id, patient number
 * and listener, and onCreate inflates the layout and binds the views. onClick reports the choice
 * to addQueueSetting only for the OK button, then closes the dialog.
 */
package com.wellebex.queue.v1.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.ui.wheel.WheelVerticalView;

public class QueueSettingDialog extends AlertDialog implements View.OnClickListener {

    private WheelVerticalView queueAdvanceWV;
    private CheckBox queueRingCB;
    private CheckBox queueVibCB;

    private String queueId;
    private String queuePatNum;

    private int maxAdvanceNum;

    private IQueueSettingListener queueSettingListener;

    static {
        fixHelper.fixfunc(new int[]{6735, 6736});
    }

    public QueueSettingDialog(Context context, String queueId, String queuePatNum, int maxAdvanceNum,
                              IQueueSettingListener queueSettingListener) {
        super(context, R.style.WellebexStyleAlertDialog);
        this.queueId = queueId;
        this.queuePatNum = queuePatNum;
        this.maxAdvanceNum = maxAdvanceNum;
        this.queueSettingListener = queueSettingListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_queue_setting);
        queueAdvanceWV = findViewById(R.id.queueAdvanceWV);
        queueRingCB = findViewById(R.id.queueRingCB);
        queueVibCB = findViewById(R.id.queueVibCB);
        queueAdvanceWV.setMinValue(1);
        // Math.max keeps the wheel's range valid when maxAdvanceNum is 0 or negative; with
        // maxAdvanceNum = 0 the wheel still offers just 1.
        queueAdvanceWV.setMaxValue(Math.max(1, maxAdvanceNum));
        findViewById(R.id.queueBtnOk).setOnClickListener(this);
        findViewById(R.id.queueBtnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.queueBtnOk) {
            // The wheel value goes out as text, so 3 becomes "3", in the parameter the interface
            // names maxAdvanceNum.
            queueSettingListener.addQueueSetting(queueRingCB.isChecked(), queueVibCB.isChecked(), queueId, queuePatNum,
                    String.valueOf(queueAdvanceWV.getValue()));
        }
        // Runs for both buttons, so Cancel closes the dialog without calling the listener.
        dismiss();
    }

    /**
     * addQueueSetting receives the ring and vibration flags, the queue id and patient number given
     * to the constructor, and the chosen advance count as a string.
     */
    public interface IQueueSettingListener {
        public void addQueueSetting(boolean isRingOn, boolean isVibOn, String queueId, String queuePatNum,
                String maxAdvanceNum);
    }


}
