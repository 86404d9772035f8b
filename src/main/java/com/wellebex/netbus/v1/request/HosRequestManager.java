package com.wellebex.netbus.v1.request;

import static com.wellebex.netbus.v1.request.UserRequestManager.params;
import static com.wellebex.netbus.v1.request.UserRequestManager.post;

import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.hos.*;
import com.wellebex.netbus.v1.response.schedule.*;

public class HosRequestManager {

    public static void getAreaList(IHttpRequestListener l) {
        post("hos/areas", params(), HosAreaListRes.class, l);
    }

    public static void getDeptDetail(long offId, IHttpRequestListener l) {
        post("hos/deptDetail", params("offId", offId), HosClinicDetailRes.class, l);
    }

    public static void getDocIntro(long docId, IHttpRequestListener l) {
        post("hos/docIntro", params("docId", docId), HosDocIntroRes.class, l);
    }

    public static void getScheduleList(long offId, long docId, long areaId, String clinicDate, IHttpRequestListener l) {
        post("hos/schedules", params("offId", offId, "docId", docId, "areaId", areaId, "clinicDate", clinicDate), ScheduleListRes.class, l);
    }

    public static void getSourceList(long schId, IHttpRequestListener l) {
        post("hos/sources", params("schId", schId), SourceListRes.class, l);
    }
}
