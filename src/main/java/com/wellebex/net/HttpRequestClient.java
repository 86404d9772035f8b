/*
 * Sends each request in one pass: it checks connectivity and builds the URL, then on a pooled
 * thread posts the params, reads the reply and lets WellebexJsonParser fill a ResponseEntity. The
 * answer always comes back through a main-thread Handler, so listeners may touch views. A shared
 * counter tracks requests from sending until their answer is delivered.
 */
package com.wellebex.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wellebex.R;
import com.wellebex.base.WellebexApplication;
import com.wellebex.core.util.Handler_Network;
import com.wellebex.net.factory.base.DataSecurityFactory;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;
import com.wellebex.netbus.v1.parser.WellebexJsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** POSTs a request's JSON to the server on a background thread and answers on the main thread. */
public class HttpRequestClient {
    /**
     * Code passed to onFail when there is no network or when the exchange or the parsing throws;
     * the message is the network_error string.
     */
    public static final String NET_ERROR = "-1";
    /**
     * A cached pool gives each concurrent request its own thread and reuses idle ones.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final AtomicInteger PENDING = new AtomicInteger();

    /** Requests sent whose answer has not reached its listener yet. */
    public static int pendingRequests() {
        return PENDING.get();
    }

    public static void post(RequestEntity req) {
        final Context context = WellebexApplication.getInstance();
        final IHttpRequestListener listener = req.listener;
        final Handler main = new Handler(Looper.getMainLooper());
        final String netError = context.getString(R.string.network_error);
        // When offline, the failure is posted rather than called at once, so the listener still
        // hears back on the main thread after post returns; this path never touches PENDING.
        if (!Handler_Network.isNetworkAvailable(context)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFail(NET_ERROR, netError);
                }
            });
            return;
        }
        PENDING.incrementAndGet();
        // When the system property wellebex.server is set, it replaces the server_url resource as
        // the base, and the api is appended to it unchanged.
        final String url = System.getProperty("wellebex.server", context.getString(R.string.server_url)) + req.api;
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseEntity resp = new ResponseEntity();
                try {
                    resp.body = send(url, req.params.toString());
                    new WellebexJsonParser().parserJson(resp, req, new DataSecurityFactory());
                } catch (Exception e) {
                    resp.code = NET_ERROR;
                    resp.msg = netError;
                }
                main.post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        // Decremented on the main thread just before delivery, so pendingRequests
                        // drops only when the listener is about to run.
                        PENDING.decrementAndGet();
                        // Only code "0" counts as success; any other code, including null when the
                        // parser set none, goes to onFail with the reply's message.
                        if ("0".equals(resp.code)) {
                            listener.onSuccess(resp.data, resp.list, resp.msgId);
                        } else {
                            listener.onFail(resp.code, resp.msg);
                        }
                    }
                });
            }
        });
    }

    private static String send(String url, String json) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Times are in milliseconds: 10 s to connect and 20 s for each wait on a read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            // getInputStream throws for an HTTP error status, which post turns into NET_ERROR.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            // disconnect runs even when writing or reading throws.
            conn.disconnect();
        }
    }
}
