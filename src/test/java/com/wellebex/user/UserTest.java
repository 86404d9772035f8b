package com.wellebex.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.wellebex.R.id.*;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.wellebex.ServerTest;
import com.wellebex.netbus.v1.request.UserRequestManager.UserInfoSexEnum;
import com.wellebex.server.HisServer;
import com.wellebex.user.v1.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

public class UserTest extends ServerTest {
    static final String NEW_PHONE = "13700000000", SEEDED_PHONE = "13800000000";

    private Object acct(String phone, String psw, String key) {
        return ((Map<?, ?>) server.call("user/login", "{\"userName\":\"" + phone + "\",\"password\":\"" + psw + "\"}").get("data")).get(key);
    }

    private void tap(Activity a, int id) {
        SystemClock.sleep(600);
        click(a, id);
    }

    private UserRegisterActivity start(int button) {
        var login = start(UserLoginActivity.class, null);
        click(login, button);
        return start(UserRegisterActivity.class, shadowOf(login).getNextStartedActivity());
    }

    private void steps(Activity a, String phone, String code, String psw, String again) throws Exception {
        if (phone != null) {
            type(a, userEtPhone, phone);
            tap(a, userBtnNext);
            var f = HisServer.class.getDeclaredField("smsCodes");
            f.setAccessible(true);
            code = ((Map<?, ?>) f.get(server)).get(phone) + code;
        }
        type(a, userEtCode, code);
        type(a, userEtPsw, psw);
        type(a, userEtPswAgain, again);
        tap(a, userBtnNext);
    }

    @Test
    public void registerAndReset() throws Exception {
        var reg = start(userBtnReg);
        steps(reg, NEW_PHONE, "", "abc123", "abc124");
        assertEquals("The two passwords differ", toast());
        steps(reg, null, "0", "abc123", "abc123");
        assertEquals("验证码错误", toast());
        reg.finish();
        settle();
        assertFalse(reg.isFinishing());
        steps(reg, NEW_PHONE, "", "abc123", "abc123");
        assertTrue(reg.isFinishing());
        assertEquals(NEW_PHONE, acct(NEW_PHONE, "abc123", "userName"));
        reg = start(userBtnFor);
        steps(reg, NEW_PHONE, "", "newpw1", "newpw1");
        assertTrue(reg.isFinishing());
        assertEquals(NEW_PHONE, acct(NEW_PHONE, "newpw1", "userName"));
    }

    @Test
    public void protocolKeepsUrl() {
        var reg = start(UserRegisterActivity.class, null);
        click(reg, userTvProtocol);
        var c = Robolectric.buildActivity(UserRegisterProtocolActivity.class, shadowOf(reg).getNextStartedActivity()).setup();
        String url = System.getProperty("wellebex.server") + "protocol.html";
        for (int i = 0; i < 2; i++, c.recreate()) {
            assertEquals(url, shadowOf((WebView) c.get().findViewById(protocolContentWebview)).getLastLoadedUrl());
            System.setProperty("wellebex.server", "x");
        }
    }

    @Test
    public void sexSaved() {
        var a = start(UserInfoSexSelectActivity.class, new Intent().putExtra("title", "Me").putExtra("sex", UserInfoSexEnum.MALE.value));
        assertEquals("Me", ((Toolbar) a.findViewById(wellebexToolBar)).getTitle());
        assertTrue(a.findViewById(userTvMale).isActivated());
        click(a, userTvFemale);
        assertTrue(a.findViewById(userTvFemale).isActivated());
        click(a, userSexSave);
        assertEquals("未登录", toast());
        assertFalse(a.isFinishing());
        login();
        tap(a, userSexSave);
        assertEquals(UserInfoSexEnum.FEMALE.value, shadowOf(a).getResultIntent().getIntExtra("sex", 0));
        assertTrue(a.isFinishing());
        assertEquals(2L, acct(SEEDED_PHONE, "123456", "sex"));
    }

    @Test
    public void pushSetting() {
        var a = start(UserSettingActivity.class, null);
        var fail = (TextView) a.findViewById(wellebexContent).getTag(wellebexStatusView);
        assertTrue(shown(fail));
        a.getSharedPreferences("wellebex_session", Context.MODE_PRIVATE).edit().putString("token", (String) acct(SEEDED_PHONE, "123456", "token")).commit();
        fail.performClick();
        settle();
        var t = (ToggleButton) a.findViewById(userSettingTbSwitch);
        assertTrue(shown(t) && t.isChecked());
        t.performClick();
        assertTrue(t.isChecked());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(t.isChecked());
        assertFalse(((ToggleButton) start(UserSettingActivity.class, null).findViewById(userSettingTbSwitch)).isChecked());
    }
}
