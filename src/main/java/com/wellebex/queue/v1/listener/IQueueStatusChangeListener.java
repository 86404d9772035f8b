package com.wellebex.queue.v1.listener;

public interface IQueueStatusChangeListener {
}
