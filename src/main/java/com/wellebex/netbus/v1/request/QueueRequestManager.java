/*
 * Fetches the account's queue places and sets or clears a reminder on one, each via
 * UserRequestManager.post. A place is named by the pair queId and patQueNum, which setRemind and
 * clearRemind both send.
 */
package com.wellebex.netbus.v1.request;

import static com.wellebex.netbus.v1.request.UserRequestManager.*;

import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.queue.QueueListRes;

/** Queue requests; each answers with the account's queue places (advanceNum 0: no reminder). */
public class QueueRequestManager {

    public static void getQueueList(IHttpRequestListener listener) {
        post("queue/list", params(), QueueListRes.class, listener);
    }

    public static void setRemind(String queId, String patQueNum, String advanceNum, boolean isRing, boolean isVib, IHttpRequestListener listener) {
        // isRing and isVib go out as JSON booleans, while advanceNum is sent as the given string.
        post("queue/setRemind", params("queId", queId, "patQueNum", patQueNum, "advanceNum", advanceNum, "isRing", isRing, "isVib", isVib),
                QueueListRes.class, listener);
    }

    public static void clearRemind(String queId, String patQueNum, IHttpRequestListener listener) {
        post("queue/clearRemind", params("queId", queId, "patQueNum", patQueNum), QueueListRes.class, listener);
    }
}
