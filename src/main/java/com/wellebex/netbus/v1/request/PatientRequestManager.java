package com.wellebex.netbus.v1.request;

import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.patient.PatientListRes;

/** Patient requests. */
public class PatientRequestManager {

    /** The account's patients with their cards, as a list of PatientListRes. */
    public static void getPatientList(IHttpRequestListener listener) {
        UserRequestManager.post("patient/list", UserRequestManager.params(), PatientListRes.class, listener);
    }
}
