/*
 * Static wrappers that each post one hospital-directory call through UserRequestManager.post,
 * which adds the session token and reads the reply as the given response class. Areas need no
 * params, and the other calls are chained by ids: a schedule's schId feeds getSourceList, and a
 * source's sourceId is what RegisterRequestManager.bookReg sends.
 */
package com.wellebex.netbus.v1.request;

import static com.wellebex.netbus.v1.request.UserRequestManager.params;
import static com.wellebex.netbus.v1.request.UserRequestManager.post;

import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.hos.*;
import com.wellebex.netbus.v1.response.schedule.*;

public class HosRequestManager {

    public static void getAreaList(IHttpRequestListener listener) {
        post("hos/areas", params(), HosAreaListRes.class, listener);
    }

    public static void getDeptDetail(long offId, IHttpRequestListener listener) {
        post("hos/deptDetail", params("offId", offId), HosClinicDetailRes.class, listener);
    }

    public static void getDocIntro(long docId, IHttpRequestListener listener) {
        post("hos/docIntro", params("docId", docId), HosDocIntroRes.class, listener);
    }

    /**
     * All four filters are sent as given, so an id of 0 goes out as 0 rather than being left out.
     */
    public static void getScheduleList(long offId, long docId, long areaId, String clinicDate, IHttpRequestListener listener) {
        post("hos/schedules", params("offId", offId, "docId", docId, "areaId", areaId, "clinicDate", clinicDate), ScheduleListRes.class, listener);
    }

    public static void getSourceList(long schId, IHttpRequestListener listener) {
        post("hos/sources", params("schId", schId), SourceListRes.class, listener);
    }
}
