package com.wellebex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.wellebex.R;
import com.wellebex.ServerTest;
import com.wellebex.netbus.v1.config.DynamicConfigUtil;
import com.wellebex.netbus.v1.request.UserRequestManager;
import com.wellebex.patient.v1.activity.PatientListActivity;
import com.wellebex.user.v1.activity.UserLoginActivity;

import org.junit.Test;

public class UserLoginActivityTest extends ServerTest {

    private UserLoginActivity loginAs(String name, String psw, Intent intent) {
        UserLoginActivity activity = start(UserLoginActivity.class, intent);
        type(activity, R.id.userTvName, name);
        type(activity, R.id.userTvPsw, psw);
        click(activity, R.id.userBtnLogin);
        return activity;
    }

    @Test
    public void emptyFieldsAreNamed() {
        UserLoginActivity activity = loginAs("", "", null);
        assertNotNull(activity.findViewById(R.id.userBtnReg));
        assertEquals(activity.getString(R.string.user_name_empty), toast());
        activity = loginAs("13800000000", "", null);
        assertEquals(activity.getString(R.string.user_psw_empty), toast());
        assertFalse(UserRequestManager.isLogin());
    }

    @Test
    public void wrongPasswordKeepsTheScreen() {
        UserLoginActivity activity = loginAs("13800000000", "bad", null);
        assertEquals("用户名或密码错误", toast());
        assertFalse(activity.isFinishing());
        assertFalse(UserRequestManager.isLogin());
    }

    @Test
    public void rightPasswordSignsInAndGoesOn() {
        Intent intent = new Intent().putExtra("forwardAction", PatientListActivity.class.getName());
        UserLoginActivity activity = loginAs("13800000000", "123456", intent);
        assertTrue(UserRequestManager.isLogin());
        assertTrue(activity.isFinishing());
        assertEquals(PatientListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", DynamicConfigUtil.getSysConfig("register", "2", "isAddIllnessState"));
        assertEquals("13800000000", ((android.widget.TextView) start(UserLoginActivity.class, null).findViewById(R.id.userTvName)).getText().toString());
    }
}
