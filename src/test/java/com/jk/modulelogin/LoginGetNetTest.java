/*
 * Checks two refusals of the SMS login screen against the StandInServer: a code that differs from
 * the one the server issued, and a request for a code with no phone entered. setUp resets the
 * server and both preference files and stores the server's base URL before each screen is built.
 */
package com.jk.modulelogin;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.jk.libbase.utils.AppTokenKt;
import com.jk.modulelogin.activitys.LoginGetNetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J4's refusals: a wrong SMS code, no phone (the sign-in itself: LoginFromMineTabTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginGetNetTest {
    private static final String PHONE = "13800000001";
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.running();
        server.reset();
        SPUtils.getInstance().clear();
        SPUtils.getInstance("jk_app_config").clear();
        SPUtils.getInstance("appUrl").put("baseUrl", server.baseUrl());
    }

    @Test
    public void wrongCodeShowsServerMessage() throws Exception {
        Activity a = Robolectric.buildActivity(LoginGetNetActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText(PHONE);
        a.findViewById(R.id.tv_get_code).performClick();
        await(() -> server.store().first("smsCodes", "phone", PHONE) != null);
        String code = server.store().first("smsCodes", "phone", PHONE).get("code").getAsString();

        ((EditText) a.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.tv_login).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave the screen open and store no token.
        assertFalse(a.isFinishing());
        assertTrue(AppTokenKt.getToken().getJkToken().isEmpty());
    }

    @Test
    public void emptyPhoneIsRefused() throws Exception {
        Activity a = Robolectric.buildActivity(LoginGetNetActivity.class).setup().get();
        a.findViewById(R.id.tv_get_code).performClick();
        // The empty-phone refusal needs no server round trip, so running the main looper is enough
        // for the toast and no await is used.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        // Checks that the server recorded no request on the SMS endpoint, so the refusal happened
        // before any request was sent.
        assertTrue(server.requests("auth/login/sendSmsCaptcha").isEmpty());
    }
}
