/*
 * Exercises the Gen A account screens against the server: signing in, registering with the SMS
 * code the server stored, and setting a new password. setUp resets the server and points
 * ConstantUrls.app_url at it before each test. Each step types into EditTexts, clicks, and uses
 * next to wait for the expected screen's intent, which is then built into the following screen.
 * Outcomes are checked in the saved preferences or in the server's users store.
 */
package com.garneno.kingpharmacist.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.pharmacy.MainActivitys;
import com.garneno.kingpharmacist.ui.retrivepassword.GetVerifyCodeActivity;
import com.garneno.kingpharmacist.ui.retrivepassword.RetrivePasswordActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The oldest screens' account jobs against the stand-in: log in, register with an SMS code, find the password. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenAAccountTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.running();
        server.reset();
        // app_url is a static field, so each test sets it again. The base's trailing slash is
        // dropped before "/mobile/" is added, which leaves one slash between them.
        ConstantUrls.app_url = server.baseUrl().replaceAll("/$", "") + "/mobile/";
    }

    /**
     * Sets the text directly, without key events. The cast fails if the id does not name an
     * EditText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Intent next(Activity a, Class<?> screen) throws InterruptedException {
        // peek leaves the head intent queued while it is checked, so only an intent for the wanted
        // screen ends the wait. getNextStartedActivity then takes that intent off the queue.
        await(() -> { Intent i = shadowOf(a).peekNextStartedActivity(); return i != null && screen.getName().equals(i.getComponent().getClassName()); });
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void logInOpensTheMainScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_account, "13800000001");
        type(login, R.id.et_login_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        // The main screen was started; the login flag and the saved username are checked next.
        next(login, MainActivitys.class);
        assertTrue(PreferencesUtil.getLogin(login));
        assertEquals("13800000001", PreferencesUtil.getUsername(login));
    }

    @Test
    public void registerWithTheSmsCode() throws Exception {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        type(reg, R.id.et_login_tel_num, "13900000009");
        reg.findViewById(R.id.btn_login_reg).performClick();
        Intent complete = next(reg, RegCompleteActivity.class);
        RegCompleteActivity done = Robolectric.buildActivity(RegCompleteActivity.class, complete).setup().get();
        // The code is read from the server's smsCodes record for the number. The record appears
        // once the code request has been handled.
        await(() -> server.store().first("smsCodes", "phone", "13900000009") != null);
        type(done, R.id.et_login_reg_complete_verification_code, server.store().first("smsCodes", "phone", "13900000009").get("code").getAsString());
        type(done, R.id.et_login_reg_complete_password, "abc123");
        type(done, R.id.et_login_reg_complete_password_again, "abc123");
        done.findViewById(R.id.btn_login_reg_complete).performClick();
        next(done, MainActivitys.class);
        JsonObject user = server.store().first("users", "mobile", "13900000009");
        assertNotNull(user);
        // The store keeps the password as typed, so it is compared directly.
        assertEquals("abc123", user.get("password").getAsString());
        assertTrue(PreferencesUtil.getLogin(done));
    }

    @Test
    public void findThePasswordWithTheSmsCode() throws Exception {
        GetVerifyCodeActivity ask = Robolectric.buildActivity(GetVerifyCodeActivity.class).setup().get();
        type(ask, R.id.et_input_mp, "13800000002");
        ask.findViewById(R.id.btn_retrive_password).performClick();
        Intent reset = next(ask, RetrivePasswordActivity.class);
        RetrivePasswordActivity screen = Robolectric.buildActivity(RetrivePasswordActivity.class, reset).setup().get();
        await(() -> server.store().first("smsCodes", "phone", "13800000002") != null);
        type(screen, R.id.et_modify_input_verifycode, server.store().first("smsCodes", "phone", "13800000002").get("code").getAsString());
        type(screen, R.id.et_set_password, "newpass1");
        type(screen, R.id.et_re_password, "newpass1");
        screen.findViewById(R.id.btn_modify_ok).performClick();
        // After the reset the screen goes to LoginActivity, and the users record then holds the
        // new password.
        next(screen, LoginActivity.class);
        assertEquals("newpass1", server.store().first("users", "mobile", "13800000002").get("password").getAsString());
    }
}
