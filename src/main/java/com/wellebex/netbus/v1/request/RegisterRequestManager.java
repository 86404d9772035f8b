/*
 * Registration calls posted through UserRequestManager.post.
 */
package com.wellebex.netbus.v1.request;

import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.response.patient.PatientListRes;
import com.wellebex.netbus.v1.response.register.RegisterListRes;
import com.wellebex.netbus.v1.response.register.RegisterPageListRes;

import static com.wellebex.netbus.v1.request.UserRequestManager.params;
import static com.wellebex.netbus.v1.request.UserRequestManager.post;

/** Registrations: a page (patId null: all patients), cancel, book (answers it unpaid). */
public class RegisterRequestManager {

    /**
     * patId is a Long so that null can reach params, which then leaves the patId key out of the
     * request.
     */
    public static void getRegList(Long patId, int pageNo, int pageSize, IHttpRequestListener listener) {
        post("register/list", params("patId", patId, "pageNo", pageNo, "pageSize", pageSize), RegisterPageListRes.class, listener);
    }

    public static void cancelReg(long regId, String reason, IHttpRequestListener listener) {
        post("register/cancel", params("regId", regId, "reason", reason), Boolean.class, listener);
    }

    public static void bookReg(long sourceId, PatientListRes pat, IHttpRequestListener listener) {
        // Only the patient's first card is used, and pat itself must not be null.
        long pcId = pat.cards == null || pat.cards.isEmpty() ? 0 : pat.cards.get(0).pcId; // none: the server refuses
        post("register/book", params("sourceId", sourceId, "patId", pat.patId, "pcId", pcId), RegisterListRes.class, listener);
    }
}
