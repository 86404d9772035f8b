/*
 * Self-pay calls posted through UserRequestManager.post: a page of a patient's unpaid visits, the
 * fees of one visit, a date-bounded page of past orders and one order's detail. A pending visit's
 * visitNo feeds getPendingDetail, whose feeIds a card payment sends, and a history row's orderId
 * feeds getHistroyDetail.
 */
package com.wellebex.netbus.v1.request;

import static com.wellebex.netbus.v1.request.UserRequestManager.params;
import static com.wellebex.netbus.v1.request.UserRequestManager.post;

import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.selfpay.*;

/** Self-service payment requests. */
public class SelfpayRequestManager {

    public static void getPendingList(long patId, int pageNo, int pageSize, IHttpRequestListener listener) {
        post("selfpay/pendingList", params("patId", patId, "pageNo", pageNo, "pageSize", pageSize), SelfpayPendingListRes.class, listener);
    }

    public static void getPendingDetail(long patId, String visitNo, int pageNo, int pageSize, IHttpRequestListener listener) {
        post("selfpay/pendingDetail", params("patId", patId, "visitNo", visitNo, "pageNo", pageNo, "pageSize", pageSize), SelfpayPendingDetailRes.class, listener);
    }

    public static void getHistroyList(long patId, String startTime, String endTime, int pageNo, int pageSize, IHttpRequestListener listener) {
        // startTime and endTime go out as the given strings, and a null one is dropped by params.
        post("selfpay/historyList", params("patId", patId, "startTime", startTime, "endTime", endTime, "pageNo", pageNo, "pageSize", pageSize), SelfpayHistroyListRes.class, listener);
    }

    public static void getHistroyDetail(long orderId, IHttpRequestListener listener) {
        post("selfpay/historyDetail", params("orderId", orderId), SelfpayHisDetailRes.class, listener);
    }
}
