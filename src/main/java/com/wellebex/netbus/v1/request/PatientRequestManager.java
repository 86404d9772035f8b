/*
 * Patient list, add, delete and modify calls posted through UserRequestManager.post, plus the
 * configured cap on patients per account.
 */
package com.wellebex.netbus.v1.request;

import static com.wellebex.netbus.v1.request.UserRequestManager.*;

import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.config.DynamicConfigUtil;
import com.wellebex.netbus.v1.response.patient.PatientDetailRes;
import com.wellebex.netbus.v1.response.patient.PatientListRes;

public class PatientRequestManager {

    public static void getPatientList(IHttpRequestListener listener) {
        post("patient/list", params(), PatientListRes.class, listener);
    }

    public static void addPatient(String patName, String idCard, String phone, IHttpRequestListener listener) {
        post("patient/add", params("patName", patName, "idCard", idCard, "phone", phone), PatientListRes.class, listener);
    }

    public static void deletePatient(long patId, IHttpRequestListener listener) {
        post("patient/delete", params("patId", patId), Boolean.class, listener);
    }

    /** A null phone or relation is left as it is. */
    public static void modifyPatient(long patId, String phone, String relation, IHttpRequestListener listener) {
        // params drops any pair whose value is null, because JSONObject.put removes a key put with
        // null, so a null phone or relation is simply not sent.
        post("patient/modify", params("patId", patId, "phone", phone, "relation", relation), PatientDetailRes.class, listener);
    }

    /**
     * Reads the loaded system config at module patient, type 1, key patLimitNum. No entry gives 5,
     * "8" gives 8, and a non-numeric value throws NumberFormatException.
     */
    public static int getPatLimitNum() {
        String limit = DynamicConfigUtil.getSysConfig("patient", "1", "patLimitNum");
        return limit == null ? 5 : Integer.parseInt(limit);
    }
}
