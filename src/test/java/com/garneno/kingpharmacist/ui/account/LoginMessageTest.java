/*
 * Checks SMS login and code extraction. Sending a code to a phone makes the server store it under
 * smsCodes. Entering that code and submitting signs the member in, finishes the screen and starts
 * the main screen, and afterward the stored code is gone. A second test checks getCode on sample
 * message texts.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Intent;
import android.widget.EditText;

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

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gen B SMS quick login: the code sent to the mobile signs the member in and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class LoginMessageTest {

    @Test
    public void smsCodeSignsIn() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));

        LoginMessageActivity screen = Robolectric.buildActivity(LoginMessageActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.phone)).setText("13800000001");
        screen.findViewById(R.id.btn_send_verify_code).performClick();
        // The code is read back from the server's store, where the screen's send request puts it;
        // the wait covers the time until that request has reached the server.
        await(() -> server.store().first("smsCodes", "phone", "13800000001") != null);
        String code = server.store().first("smsCodes", "phone", "13800000001").get("code").getAsString();

        ((EditText) screen.findViewById(R.id.verify_code)).setText(code);
        screen.findViewById(R.id.submit).performClick();
        await(() -> AccountManager.getInstance().hasLogin() && screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Once the code has been used, the phone no longer has a row in smsCodes.
        assertTrue(server.store().first("smsCodes", "phone", "13800000001") == null);
    }

    @Test
    public void theCodeReadFromTheSmsIsTheOneAfterThePhrase() {
        LoginMessageActivity screen = Robolectric.buildActivity(LoginMessageActivity.class).setup().get();
        // In this text 482913 follows the phrase ending in 验证码为 and comes before the comma, so
        // those six digits are returned; the four digits of 尾号0001 earlier in the text are not
        // taken.
        assertEquals("482913", screen.getCode("【康宁】尾号0001的短信登录验证码为482913，5分钟内有效"));
        // The second text carries only four digits after the phrase, and getCode gives null.
        assertNull(screen.getCode("【康宁】您的短信登录验证码为4829")); // too short: nothing filled in or sent
    }
}
