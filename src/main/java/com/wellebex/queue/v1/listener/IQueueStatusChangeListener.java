package com.wellebex.queue.v1.listener;

import com.wellebex.queue.v1.dialog.QueueSettingDialog;

/** A row's reminder switch: addQueueSetting saves a reminder, clearQueueSetting ends it. */
public interface IQueueStatusChangeListener extends QueueSettingDialog.IQueueSettingListener {
    void clearQueueSetting(String queueId, String queuePatNum);
}
