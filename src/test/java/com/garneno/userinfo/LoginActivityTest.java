/*
 * Walks LoginActivity from its SMS form to the password form, ticks the privacy box, enters the
 * mobile number and password, submits, and waits for the screen to finish. Success is judged by
 * the username sent to the login route and by AccountManager holding the signed-in mobile number.
 */
package com.garneno.userinfo;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garneno.support.ModularTestSupport;
import com.garneno.support.manager.AccountManager;
import com.garneno.userinfo.login.ui.LoginActivity;
import com.garneno.userinfo.login.ui.normallogin.NormalLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job J1 (log in): with the privacy box ticked, mobile and password log the user in and close the login screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class LoginActivityTest {

    @Test
    public void logsInWithPassword() throws Exception {
        StandInServer server = ModularTestSupport.start();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // from the SMS login to the password login, tick the privacy box, fill in and submit
        screen.findViewById(R.id.tv_to_normal_login).performClick();
        // Running the main looper's queued work lets the switch to the password form take effect,
        // so the NormalLoginFragment exists before normalLogin looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((CheckBox) screen.findViewById(R.id.cb_agree_privacy)).setChecked(true);
        // The phone, password and submit views are looked up in the fragment's own view, not in
        // the activity.
        View form = normalLogin(screen).getView();
        ((EditText) form.findViewById(R.id.clet_phone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.clet_password)).setText("123456");
        form.findViewById(R.id.btn_submit).performClick();

        // The test waits only for the activity to finish. The checks below rely on the login call
        // having completed by then.
        ModularTestSupport.await(screen::isFinishing);
        assertEquals("13800000001", server.requests("user/v1/user/login").get(0).form("username"));
        assertTrue(AccountManager.getInstance().hasLogin());
        assertEquals("13800000001", AccountManager.getInstance().getMobile());
    }

    /**
     * Returns the first NormalLoginFragment attached to the activity. Throwing an AssertionError
     * turns a missing form into a clear test failure instead of a later null dereference.
     */
    private static Fragment normalLogin(LoginActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof NormalLoginFragment) return f;
        }
        throw new AssertionError("no password login form");
    }
}
