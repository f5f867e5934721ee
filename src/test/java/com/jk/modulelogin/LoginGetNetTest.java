package com.jk.modulelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.jk.libbase.utils.AppConfig;
import com.jk.libbase.utils.AppTokenKt;
import com.jk.modulelogin.activitys.LoginGetNetActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J4: sign in with phone and SMS code against the stand-in server.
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

    /** Hears the app's sign-in event, as the mine and health tabs do. */
    public static class LoginListener {
        boolean heard;

        @Subscribe
        public void onLogin(Intent action) {
            heard |= "登录成功".equals(action.getStringExtra("LOGIN"));
        }
    }

    @Test
    public void phoneAndCodeSignInAndReturn() {
        LoginListener listener = new LoginListener();
        EventBus.getDefault().register(listener);
        Activity a = Robolectric.buildActivity(LoginGetNetActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText(PHONE);
        a.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> server.store().first("smsCodes", "phone", PHONE) != null);
        String code = server.store().first("smsCodes", "phone", PHONE).get("code").getAsString();

        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        a.findViewById(R.id.tv_login).performClick();
        waitFor(a::isFinishing);

        String token = AppTokenKt.getToken().getJkToken();
        JsonObject tokenRow = server.store().first("tokens", "token", token);
        assertNotNull("token issued by the server", tokenRow);
        assertEquals("1", tokenRow.get("userId").getAsString());
        assertEquals("1", AppConfig.getInstance().getUserId());
        assertEquals("138****0001", AppConfig.getInstance().getDesensitizePhone());
        assertFalse(AppConfig.getInstance().getOdyUt().isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(listener.heard);
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void wrongCodeShowsServerMessage() {
        Activity a = Robolectric.buildActivity(LoginGetNetActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText(PHONE);
        a.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> server.store().first("smsCodes", "phone", PHONE) != null);
        String code = server.store().first("smsCodes", "phone", PHONE).get("code").getAsString();

        ((EditText) a.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertTrue(AppTokenKt.getToken().getJkToken().isEmpty());
    }

    @Test
    public void emptyPhoneIsRefused() {
        Activity a = Robolectric.buildActivity(LoginGetNetActivity.class).setup().get();
        a.findViewById(R.id.tv_get_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("auth/login/sendSmsCaptcha").isEmpty());
    }

    private static void waitFor(BooleanSupplier done) {
        int left = 500;
        while (!done.getAsBoolean() && left-- > 0) {
            shadowOf(Looper.getMainLooper()).idle();
            try { new CountDownLatch(1).await(20, TimeUnit.MILLISECONDS); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
