package com.wellebex.netbus.v1.request;

import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.hos.HosAreaListRes;
import com.wellebex.netbus.v1.response.hos.HosClinicDetailRes;
import com.wellebex.netbus.v1.response.hos.HosDocIntroRes;
import com.wellebex.netbus.v1.response.schedule.ScheduleListRes;
import com.wellebex.netbus.v1.response.schedule.SourceListRes;

import static com.wellebex.netbus.v1.request.UserRequestManager.params;
import static com.wellebex.netbus.v1.request.UserRequestManager.post;

/** Hospital areas, departments, doctors, schedules and their sources. */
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

    /** Schedules by department, doctor, area, date (null: any) and type (-1: any); 0 ids mean any. */
    public static void getScheduleList(long offId, long docId, long areaId, String clinicDate, int regType, IHttpRequestListener listener) {
        post("hos/schedules", params("offId", offId, "docId", docId, "areaId", areaId, "clinicDate", clinicDate, "regType", regType),
                ScheduleListRes.class, listener);
    }

    /** The free sources of a schedule. */
    public static void getSourceList(long schId, IHttpRequestListener listener) {
        post("hos/sources", params("schId", schId), SourceListRes.class, listener);
    }
}
