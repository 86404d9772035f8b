package com.wellebex.netbus.v1.request;

import static com.wellebex.netbus.v1.request.UserRequestManager.params;
import static com.wellebex.netbus.v1.request.UserRequestManager.post;

import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.selfpay.SelfpayHisDetailRes;
import com.wellebex.netbus.v1.response.selfpay.SelfpayHistroyListRes;
import com.wellebex.netbus.v1.response.selfpay.SelfpayPendingDetailRes;
import com.wellebex.netbus.v1.response.selfpay.SelfpayPendingListRes;

/** Self-service payment requests. */
public class SelfpayRequestManager {

    /** A patient's unpaid visits, a page of SelfpayPendingListRes. */
    public static void getPendingList(long patId, int pageNo, int pageSize, IHttpRequestListener listener) {
        post("selfpay/pendingList", params("patId", patId, "pageNo", pageNo, "pageSize", pageSize), SelfpayPendingListRes.class, listener);
    }

    /** A visit's unpaid items (a page), its totals and all its unpaid fee ids. */
    public static void getPendingDetail(long patId, String visitNo, int pageNo, int pageSize, IHttpRequestListener listener) {
        post("selfpay/pendingDetail", params("patId", patId, "visitNo", visitNo, "pageNo", pageNo, "pageSize", pageSize),
                SelfpayPendingDetailRes.class, listener);
    }

    /** Paid self-pay orders from startTime to endTime (yyyy-MM-dd), a page of SelfpayHistroyListRes. */
    public static void getHistroyList(long patId, String startTime, String endTime, int pageNo, int pageSize, IHttpRequestListener listener) {
        post("selfpay/historyList", params("patId", patId, "startTime", startTime, "endTime", endTime, "pageNo", pageNo,
                "pageSize", pageSize), SelfpayHistroyListRes.class, listener);
    }

    /** A paid order and its fee items. */
    public static void getHistroyDetail(long orderId, IHttpRequestListener listener) {
        post("selfpay/historyDetail", params("orderId", orderId), SelfpayHisDetailRes.class, listener);
    }
}
