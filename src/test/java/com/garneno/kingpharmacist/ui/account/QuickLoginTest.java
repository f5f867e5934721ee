/*
 * Checks a WeChat sign-in that has no matching account. The screen is opened with an openid, a
 * login type, a nickname and a unionid, and pressing create signs the member in. The server's
 * users store then holds a row for the openid with the nickname that was passed, and the main
 * screen is started.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Intent;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Gen B WeChat sign-in without an account: "create" makes a member for the openid, signs in and goes home. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class QuickLoginTest {

    @Test
    public void createMakesAMemberForTheOpenid() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));

        // These extras are the screen's only input; the openid is the key the stored member is
        // looked up by below, and the nickname must come back as its nickName.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickLoginActivity.class)
                .putExtra("PARAM_OPENID", "wx-open-1").putExtra("PARAM_LOGINTYPE", 1)
                .putExtra("PARAM_NICKNAME", "小明").putExtra("PARAM_UNIONID", "u-1");
        QuickLoginActivity screen = Robolectric.buildActivity(QuickLoginActivity.class, intent).setup().get();
        screen.findViewById(R.id.btn_create).performClick();
        await(() -> AccountManager.getInstance().hasLogin());
        JsonObject member = server.store().first("users", "openid", "wx-open-1");
        assertEquals("小明", member.get("nickName").getAsString());
        // The login and the start of the main screen are awaited separately, so the test does not
        // depend on which happens first.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
