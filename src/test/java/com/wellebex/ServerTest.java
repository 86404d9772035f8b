/*
 * Base class for screen tests. Before each test it resets static request state, starts a HisServer
 * and points the app at it through the wellebex.server property; after the test it stops the
 * server. The static helpers start activities, click buttons and read toasts, running settle after
 * each action that may send a request, so assertions see the answered screen.
 */
package com.wellebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellebex.net.HttpRequestClient;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.request.UserRequestManager;
import com.wellebex.server.HisServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Base of screen tests: a fresh in-process server for each test, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected HisServer server;

    @Before
    public void startServer() throws Exception {
        // Status listeners are static and outlive a test, so listeners from earlier tests are
        // dropped before they could receive a new login.
        Field listeners = UserRequestManager.class.getDeclaredField("statusListeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
        // Resets the pending-request count, so settle does not wait on requests an earlier test
        // left unanswered.
        Field pending = HttpRequestClient.class.getDeclaredField("PENDING");
        pending.setAccessible(true);
        ((AtomicInteger) pending.get(null)).set(0);
        // 0 is passed in, and the port actually used is read back from port() for the URL.
        server = HisServer.start(0);
        System.setProperty("wellebex.server", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until every request has answered and nothing more is posted for a while. */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Gives up after ten seconds without failing, so a request that never answers only delays
        // the test.
        long end = System.currentTimeMillis() + 10000;
        // Four quiet 25 ms checks in a row, about 100 ms, count as settled; any queued task or
        // pending request resets the count.
        for (int quiet = 0; quiet < 4 && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            if (main.isIdle() && HttpRequestClient.pendingRequests() == 0) {
                quiet++;
            } else {
                // idle runs the tasks queued so far, and their answers may post more, so the count
                // starts over.
                main.idle();
                quiet = 0;
            }
        }
    }

    /** Signs in the seeded account with patients. */
    public static void login() {
        UserRequestManager.login("13800000000", "123456", new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data, List<Boolean> list, String msgId) {
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        settle();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // A null intent becomes an empty one, and setup drives the activity through to resumed.
        T activity = Robolectric.buildActivity(cls, intent == null ? new Intent() : intent).setup().get();
        settle();
        return activity;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static boolean shown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
