package com.garneno.setting;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.garneno.kingpharmacist.ToSettingModuleImpl;
import com.garneno.setting.module_interface.SettingModuleImplManage;
import com.garneno.setting.ui.account.SetNewPswActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings → change password → forgotten: the new password the stand-in refuses (a wrong code) keeps the member signed in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class SetNewPswActivityTest {

    @Test
    public void aRefusedCodeKeepsTheMemberSignedIn() throws Exception {
        StandInServer server = ModularTestSupport.start();
        SettingModuleImplManage.setModuleCallback(new ToSettingModuleImpl()); // as HealthApplication does
        String token = ModularTestSupport.signIn(server, 1);
        SetNewPswActivity screen = Robolectric.buildActivity(SetNewPswActivity.class,
                new Intent().putExtra("mobileCode", "13800000001_000000")).setup().get(); // as CheckPhoneActivity passes it
        ((EditText) screen.findViewById(R.id.et_new_psw)).setText("abc12345");
        ((EditText) screen.findViewById(R.id.et_repeat_psw)).setText("abc12345");
        screen.findViewById(R.id.tv_set_new_psw).performClick();

        ModularTestSupport.await(() -> "验证码错误".equals(ModularTestSupport.latestToastText()));
        long settled = System.currentTimeMillis() + 1500; // room for any call the answer starts
        ModularTestSupport.await(() -> System.currentTimeMillis() > settled);
        assertTrue(server.requests("user/v1/user/logout").isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity()); // no success screen
        assertTrue(AccountManager.getInstance().hasLogin());
        assertEquals(1, server.store().first("tokens", "token", token).get("userId").getAsInt()); // the session stands
    }

    /** The code sent to the phone, handed on as CheckPhoneActivity joins it ("phone_code"), sets the new password. */
    @Test
    public void theCodeSentToThePhoneSetsTheNewPassword() throws Exception {
        StandInServer server = ModularTestSupport.start();
        SettingModuleImplManage.setModuleCallback(new ToSettingModuleImpl());
        ModularTestSupport.signIn(server, 1);
        server.store().insert("smsCodes", Store.obj("phone", "13800000001", "code", "246810")); // as the send-code route keeps it
        SetNewPswActivity screen = Robolectric.buildActivity(SetNewPswActivity.class,
                new Intent().putExtra("mobileCode", "13800000001_246810")).setup().get();
        ((EditText) screen.findViewById(R.id.et_new_psw)).setText("abc12345");
        ((EditText) screen.findViewById(R.id.et_repeat_psw)).setText("abc12345");
        screen.findViewById(R.id.tv_set_new_psw).performClick();

        ModularTestSupport.await(() -> "abc12345".equals(server.store().first("users", "mobile", "13800000001").get("password").getAsString()));
    }
}
