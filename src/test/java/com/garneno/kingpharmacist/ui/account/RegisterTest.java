/*
 * Drives the registration screen against the StandInServer from start to finish. It asks for a
 * verification code and reads back the code the server stored for the phone. It then checks that
 * submitting without a password only raises a toast and creates no user. It submits again with a
 * password and an invite code, waits for sign-in, and checks the stored user and the next started
 * activity. The server is reset and both addresses are pointed at it before the screen is built,
 * so the screen's requests reach this seeded store.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Gen B registration: the mobile's code, a password and an invite code create the member, who is signed in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class RegisterTest {

    @Test
    public void codePasswordAndInviteCodeCreateTheMember() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        // The regex "/$" removes only a single trailing slash, so both the API and chat addresses
        // become the server's base URL without its final "/".
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));

        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        set(screen, R.id.phone, "13900000009");
        screen.findViewById(R.id.btn_send_verify_code).performClick();
        // The code is sent asynchronously, so the test polls until an smsCodes record exists for
        // the number before reading its "code" field; reading it earlier would dereference null.
        await(() -> server.store().first("smsCodes", "phone", "13900000009") != null);
        set(screen, R.id.verify_code, server.store().first("smsCodes", "phone", "13900000009").get("code").getAsString());

        screen.findViewById(R.id.submit).performClick();
        // With no password typed, the screen must refuse with this toast and send nothing that
        // creates a user, so the store still has no record for the mobile.
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().first("users", "mobile", "13900000009"));

        set(screen, R.id.password, "abc12345");
        set(screen, R.id.promo_code, "FRIEND8");
        screen.findViewById(R.id.submit).performClick();
        // Sign-in finishes asynchronously; waiting for hasLogin first ensures the user record
        // below has been written.
        await(() -> AccountManager.getInstance().hasLogin());
        JsonObject member = server.store().first("users", "mobile", "13900000009");
        assertEquals("abc12345", member.get("password").getAsString());
        assertEquals("FRIEND8", member.get("inviteCode").getAsString());
        // A successful registration moves on to MainActivity, which is the first activity the
        // screen started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Casts the found view to EditText and replaces its text; an id whose view is not an EditText
     * throws ClassCastException.
     */
    private static void set(RegisterActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
