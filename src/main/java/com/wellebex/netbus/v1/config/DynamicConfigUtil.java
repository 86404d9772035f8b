package com.wellebex.netbus.v1.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellebex.base.WellebexApplication;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.config.db.SysEnumDB;
import com.wellebex.netbus.v1.request.UserRequestManager;

import java.util.List;

/** The system config the server serves, fetched after login and kept in SharedPreferences; and its enumerations. */
public class DynamicConfigUtil {

    private static SharedPreferences prefs() {
        return WellebexApplication.getInstance().getSharedPreferences("wellebex_config", Context.MODE_PRIVATE);
    }

    /** The value of a config entry, or null when the server gave none. */
    public static String getSysConfig(String module, String type, String key) {
        return prefs().getString(module + "|" + type + "|" + key, null);
    }

    static void saveSysConfig(List<SysConfigRes> list) {
        SharedPreferences.Editor editor = prefs().edit().clear();
        if (list != null) {
            for (SysConfigRes config : list) {
                editor.putString(config.module + "|" + config.type + "|" + config.key, config.value);
            }
        }
        editor.apply();
    }

    /** Fetches the config into SharedPreferences, then tells done (with or without it). */
    public static void loadSysConfig(final Runnable done) {
        UserRequestManager.post("sys/config", UserRequestManager.params(), SysConfigRes.class, new IHttpRequestListener<SysConfigRes>() {
            @Override
            public void onSuccess(SysConfigRes data, List<SysConfigRes> list, String msgId) {
                saveSysConfig(list);
                done.run();
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                done.run();
            }
        });
    }

    /** The entries of one enumeration type, as a list of SysEnumDB. */
    public static void getSysEnum(String type, IHttpRequestListener<SysEnumDB> listener) {
        UserRequestManager.post("sys/enum", UserRequestManager.params("type", type), SysEnumDB.class, listener);
    }
}
