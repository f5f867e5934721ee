/*
 * Drives the account-closing flow of the security settings screen under Robolectric against the
 * StandInServer, starting from a session seeded as user 1. setUp stores the server's base URL and
 * writes the token and user fields. The test then taps the closing entry and confirms the dialog.
 * It checks the server's user row, the local session, the next screen and the toast.
 */
package com.jk.modulelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.jk.libbase.utils.AppConfig;
import com.jk.libbase.utils.AppTokenKt;
import com.jk.modulelogin.activitys.LoginGetNetActivity;
import com.jk.personal.ui.activity.setting.AccountsAndsecurity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J6: a signed-in user closes the account: the server drops it, the session is cleared, the login screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCloseTest {

    /**
     * Runs before the test. Both preference files are cleared first, so the token and user fields
     * written after that are the only session state the screen finds.
     */
    @Before
    public void setUp() {
        StandInServer server = StandInServer.running();
        server.reset();
        SPUtils.getInstance().clear();
        SPUtils.getInstance("jk_app_config").clear();
        // Stores the server's base URL under appUrl/baseUrl before any screen is built, so screens
        // built later send their requests to the StandInServer.
        SPUtils.getInstance("appUrl").put("baseUrl", server.baseUrl());
        // signed in as seed user 1 (seed token)
        AppTokenKt.saveToken("test-token-user-1", "");
        AppConfig.getInstance().setUserId("1");
        AppConfig.getInstance().setUserPhone("13800000001");
    }

    @Test
    public void closeAccountClearsSessionAndOpensLogin() throws Exception {
        Activity a = Robolectric.buildActivity(AccountsAndsecurity.class).setup().get();
        a.findViewById(R.id.tv_cancellation).performClick();
        // Runs the queued main-looper work so the confirmation dialog opened by the click is shown
        // before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.libbase_tv_confirm).performClick();

        // Closing completes asynchronously, so the checks below only hold once the screen has
        // started finishing.
        await(a::isFinishing);
        assertNull(StandInServer.running().store().first("users", "id", 1));
        assertTrue(AppTokenKt.getToken().getJkToken().isEmpty());
        assertEquals("", AppConfig.getInstance().getUserId());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginGetNetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("账号已注销，如有疑问请联系客服", ShadowToast.getTextOfLatestToast());
    }
}
