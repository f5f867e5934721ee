/*
 * Follows a signed-out user from the main screen's mine tab through phone-and-SMS-code login back
 * to that tab, against the StandInServer. The test clears preferences and the token, opens
 * MainActivity and switches to the mine tab. It catches the login intent the tab starts and
 * replays it into a LoginGetNetActivity built by hand. The SMS code is read back from the server's
 * smsCodes rows, so the login uses the code the server issued. It then checks the server-issued
 * token, the saved user fields and the mine view captured before login.
 */
package com.jk.modulelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.garneno.kingpharmacist.ui.activity.MainActivity;
import com.garneno.kingpharmacist.ui.fragments.Main4thMineFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.jk.libbase.utils.AppConfig;
import com.jk.libbase.utils.AppTokenKt;
import com.jk.modulelogin.activitys.LoginGetNetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4 as a user reaches it: the mine tab's login link → phone and SMS code → back on the mine tab, signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class LoginFromMineTabTest {
    private static final String PHONE = "13800000001";
    /**
     * Each started intent's component class is compared with this name to pick out the login
     * intent.
     */
    private static final String LOGIN = LoginGetNetActivity.class.getName();

    @Test
    public void mineTabLoginLinkSignsIn() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        SPUtils.getInstance().clear();
        SPUtils.getInstance("jk_app_config").clear();
        SPUtils.getInstance("appUrl").put("baseUrl", server.baseUrl());
        AppTokenKt.cleanToken();

        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("displayAnimal", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // Lets the main screen's queued work run before the tab switch, and again after it, so the
        // mine fragment's view exists when mineView looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_bar)).setSelectedItemId(R.id.navigation_mine);
        shadowOf(Looper.getMainLooper()).idle();
        View mine = mineView(main);
        mine.findViewById(R.id.text_login).performClick();
        Intent toLogin = null;
        // The click may start more than one activity. The loop drains the whole queue and keeps
        // the last intent aimed at the login screen, so other intents in the queue don't break the
        // check.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (LOGIN.equals(next.getComponent().getClassName())) toLogin = next;
        }
        assertTrue("the login link opens the login screen", toLogin != null);

        // Building the login screen from the captured intent keeps any extras the mine tab put on
        // it.
        Activity login = Robolectric.buildActivity(LoginGetNetActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        login.findViewById(R.id.tv_get_code).performClick();
        await(() -> server.store().first("smsCodes", "phone", PHONE) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.store().first("smsCodes", "phone", PHONE).get("code").getAsString());
        login.findViewById(R.id.tv_login).performClick();
        await(login::isFinishing);
        // The login screen finishes with RESULT_OK when the sign-in succeeds.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        JsonObject token = server.store().first("tokens", "token", AppTokenKt.getToken().getJkToken());
        assertEquals("1", token.get("userId").getAsString()); // a session the server issued, for the phone's user
        assertEquals("1", AppConfig.getInstance().getUserId());
        // The masked phone keeps the first three and last four digits, so 13800000001 becomes
        // 138****0001.
        assertEquals("138****0001", AppConfig.getInstance().getDesensitizePhone());
        assertFalse(AppConfig.getInstance().getOdyUt().isEmpty());

        TextView name = mine.findViewById(R.id.text_name);
        // The mine view here is the one captured before login. Await waits until it shows the
        // user's name, which only happens after the sign-in has returned to the tab.
        await(() -> "测试用户甲".equals(name.getText().toString()));
        assertEquals(View.GONE, mine.findViewById(R.id.text_login).getVisibility());
    }

    /**
     * Finds the mine tab among MainActivity's fragments and returns its root view. Throws
     * AssertionError when no Main4thMineFragment is attached, so a failed tab switch shows up here
     * rather than as a null view.
     */
    private static View mineView(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof Main4thMineFragment) return f.getView();
        }
        throw new AssertionError("no mine tab");
    }
}
