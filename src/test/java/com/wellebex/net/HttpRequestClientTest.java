/*
 * Tests the JSON response parser and the path from a request to its listener. parse() feeds a raw
 * body through WellebexJsonParser into a ResponseEntity for a target class, covering objects,
 * arrays, plain values, error codes and bad input. The other tests post requests through
 * UserRequestManager and read the outcome from an Answer. One test checks that a connected mobile
 * network counts for checkGprsNetwork.
 */
package com.wellebex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.wellebex.ServerTest;
import com.wellebex.core.util.Handler_Network;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;
import com.wellebex.netbus.v1.config.db.SysEnumDB;
import com.wellebex.netbus.v1.parser.WellebexJsonParser;
import com.wellebex.netbus.v1.request.UserRequestManager;
import com.wellebex.netbus.v1.response.patient.PatientListRes;
import com.wellebex.server.HisServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

public class HttpRequestClientTest extends ServerTest {

    /**
     * Records what the request client hands back: data and list on success, or the error code on
     * failure. Tests read the fields after settle().
     */
    static class Answer<T> implements IHttpRequestListener<T> {
        T data;
        List<T> list;
        String failCode;

        @Override
        public void onSuccess(T data, List<T> list, String msgId) {
            this.data = data;
            this.list = list;
        }

        @Override
        public void onFail(String errorCode, String errorMsg) {
            failCode = errorCode;
        }
    }

    private static ResponseEntity parse(String body, Class<?> cls) {
        ResponseEntity resp = new ResponseEntity();
        resp.body = body;
        // The request carries only the target class. The parser fills data, list, msgId, code and
        // msg on resp in place.
        new WellebexJsonParser().parserJson(resp, new RequestEntity("x", null, cls, null), null);
        return resp;
    }

    @Test
    public void parserMapsObjectsListsAndSimpleValues() {
        ResponseEntity resp = parse("{\"code\":\"0\",\"msgId\":\"7\",\"data\":{\"patId\":3,\"patName\":\"王五\",\"cards\":"
                + "[{\"pcId\":9,\"pcNum\":\"001\",\"balance\":12.5}]}}", PatientListRes.class);
        PatientListRes patient = (PatientListRes) resp.data;
        assertEquals("7", resp.msgId);
        assertEquals(3, patient.patId);
        assertEquals("王五", patient.patName);
        assertEquals(12.5, patient.cards.get(0).balance, 0);
        assertEquals(9, patient.cards.get(0).pcId);
        // A JSON array goes to list, one element per entry, instead of to data.
        resp = parse("{\"code\":\"0\",\"data\":[{\"code\":\"1\",\"name\":\"a\"},{\"code\":\"2\",\"name\":\"b\"}]}", SysEnumDB.class);
        assertEquals("b", ((SysEnumDB) resp.list.get(1)).name);
        assertEquals(Boolean.TRUE, parse("{\"code\":\"0\",\"data\":true}", Boolean.class).data);
        // A quoted "4" still becomes Long 4 when the target class is Long.
        assertEquals(4L, parse("{\"code\":\"0\",\"data\":\"4\"}", Long.class).data);
        // A code other than "0" keeps msg but leaves data null, even when data is present.
        resp = parse("{\"code\":\"1003\",\"msg\":\"无\",\"data\":{\"patId\":1}}", PatientListRes.class);
        assertEquals("无", resp.msg);
        assertNull(resp.data);
        // A body that is not JSON yields code "-2".
        assertEquals("-2", parse("not json", String.class).code);
    }

    @Test
    public void serverAnswersReachTheListener() {
        Answer<Boolean> answer = new Answer<Boolean>();
        // Sent without login(), and the server's code 1001 comes back through onFail.
        UserRequestManager.post("patient/list", UserRequestManager.params(), PatientListRes.class, answer);
        settle();
        assertEquals("1001", answer.failCode);
    }

    @Test
    public void unreachableServerFails() throws Exception {
        // With the server stopped the request cannot connect, so onFail receives NET_ERROR. A new
        // server is then started and stored back in server.
        server.stop();
        Answer<Boolean> answer = new Answer<Boolean>();
        UserRequestManager.post("user/logout", UserRequestManager.params(), Boolean.class, answer);
        settle();
        assertEquals(HttpRequestClient.NET_ERROR, answer.failCode);
        server = HisServer.start(0);
    }

    @Test
    public void mobileDataOfAnyRadioTypeCounts() {
        Context context = RuntimeEnvironment.getApplication();
        // The active network is reported as mobile over LTE and connected, so checkGprsNetwork
        // must accept LTE as mobile data.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertTrue(Handler_Network.checkGprsNetwork(context));
    }
}
