/*
 * Holds the signed-in session and sends every request in this package. Each manager builds a
 * JSONObject with params, and post adds the stored token and hands the request to
 * HttpRequestClient. The token and the last user name live in one private SharedPreferences file:
 * login writes them, logout removes the token, and isLogin reads it. One static list of status
 * listeners is notified by login and logout after the session has changed, so the listeners see
 * the new state.
 */
package com.wellebex.netbus.v1.request;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellebex.base.WellebexApplication;
import com.wellebex.net.HttpRequestClient;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.netbus.v1.config.DynamicConfigUtil;
import com.wellebex.netbus.v1.listener.IUserStatusListener;
import com.wellebex.netbus.v1.response.user.UserLoginRes;
import com.wellebex.netbus.v1.response.user.UserSetRes;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The account's session (token in SharedPreferences), its listeners, and the user requests. */
public class UserRequestManager {

    /**
     * Sex codes that setUserSex sends as the int value: MALE is 1, FEMALE is 2.
     */
    public enum UserInfoSexEnum {
        MALE(1), FEMALE(2);

        public final int value;

        UserInfoSexEnum(int value) {
            this.value = value;
        }
    }

    /**
     * Shared by all callers. login and logout iterate over a copy, so a listener may unregister
     * itself during the callback.
     */
    private static final List<IUserStatusListener> statusListeners = new ArrayList<IUserStatusListener>();

    /**
     * Every session read and write goes through this one private preferences file, opened through
     * the application instance.
     */
    private static SharedPreferences prefs() {
        return WellebexApplication.getInstance().getSharedPreferences("wellebex_session", Context.MODE_PRIVATE);
    }

    /** Builds request params from name, value pairs. */
    public static JSONObject params(Object... nameValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < nameValues.length; i += 2) {
                json.put((String) nameValues[i], nameValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    /** Sends a request with the session's token; data is read as resultClass. */
    public static void post(String api, JSONObject params, Class<?> resultClass, IHttpRequestListener listener) {
        try {
            params.put("token", getToken());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        HttpRequestClient.post(new RequestEntity(api, params, resultClass, listener));
    }

    public static String getToken() {
        return prefs().getString("token", "");
    }

    /**
     * True once login has stored a non-empty token, and false again after logout removes it.
     */
    public static boolean isLogin() {
        return getToken().length() > 0;
    }

    /** The user name last signed in with, or "". */
    public static String getLastUserName() {
        return prefs().getString("lastUserName", "");
    }

    /**
     * Registering the same listener twice keeps a single entry, so it is told once per change.
     */
    public static void registerUserStatusListener(IUserStatusListener listener) {
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public static void unRegisterUserStatusListener(IUserStatusListener listener) {
        statusListeners.remove(listener);
    }

    /** Signs in; on success keeps the session, fetches the config, tells the listeners, then answers true. */
    public static void login(String userName, String password, final IHttpRequestListener listener) {
        // The caller's listener never receives UserLoginRes: on success it gets Boolean.TRUE, and
        // on failure it gets the server's code and message unchanged.
        post("user/login", params("userName", userName, "password", password), UserLoginRes.class, new IHttpRequestListener<UserLoginRes>() {
            @Override
            public void onSuccess(UserLoginRes data, List<UserLoginRes> list, final String msgId) {
                // apply updates the in-memory preferences at once, so getToken and isLogin see the
                // new session right away even though the disk write is deferred.
                prefs().edit().putString("token", data.token).putString("lastUserName", data.userName).apply();
                DynamicConfigUtil.loadSysConfig(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        // Iterates over a copy, so a listener that unregisters while being told
                        // does not disturb the loop.
                        for (IUserStatusListener l : new ArrayList<IUserStatusListener>(statusListeners)) {
                            l.onUserLogin();
                        }
                        listener.onSuccess(Boolean.TRUE, null, msgId);
                    }
                });
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                listener.onFail(errorCode, errorMsg);
            }
        });
    }

    /** Ends the session here and at the server, and tells the listeners. */
    public static void logout() {
        // post reads the token here, before the removal below, so the server still receives the
        // session that is being ended. The reply is ignored whether it succeeds or fails.
        post("user/logout", params(), Boolean.class, new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data, List<Boolean> list, String msgId) {
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
            }
        });
        // The local session ends at once without waiting for the server, so isLogin turns false
        // even if the logout call fails.
        prefs().edit().remove("token").apply();
        for (IUserStatusListener l : new ArrayList<IUserStatusListener>(statusListeners)) {
            l.onUserLogout();
        }
    }

    /**
     * sendSms and register both carry the forget flag, so one flow should pass the same value to
     * both calls.
     */
    public static void sendSms(String phone, boolean forget, IHttpRequestListener listener) {
        post("user/sendSms", params("phone", phone, "forget", forget), Boolean.class, listener);
    }

    public static void register(String phone, String code, String psw, boolean forget, IHttpRequestListener listener) {
        post("user/register", params("phone", phone, "code", code, "password", psw, "forget", forget), Boolean.class, listener);
    }

    public static void setUserSex(UserInfoSexEnum sex, IHttpRequestListener listener) {
        // Sends the enum's int code rather than its name.
        post("user/setSex", params("sex", sex.value), Boolean.class, listener);
    }

    public static void getPushSetting(IHttpRequestListener listener) {
        post("user/getSetting", params(), UserSetRes.class, listener);
    }

    /**
     * setId comes from the UserSetRes returned by getPushSetting, and the new state goes out as
     * pushOpen.
     */
    public static void setPushSetting(long setId, boolean open, IHttpRequestListener listener) {
        post("user/setPush", params("setId", setId, "pushOpen", open), Boolean.class, listener);
    }
}
