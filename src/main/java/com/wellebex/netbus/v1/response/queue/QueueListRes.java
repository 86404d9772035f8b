/*
 * One queue place, which queId and patQueNum identify for setRemind and clearRemind.
 */
package com.wellebex.netbus.v1.response.queue;

import java.io.Serializable;

public class QueueListRes implements Serializable {
    public String queId, docName, patName, offName, offLoc, callNum, patQueNum;
    public int differNum, advanceNum;
}
