package com.wellebex.netbus.v1.response.queue;

import java.io.Serializable;

public class QueueListRes implements Serializable {
}
