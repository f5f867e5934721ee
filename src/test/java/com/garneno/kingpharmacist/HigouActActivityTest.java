/*
 * Checks the Higou activation flow under Robolectric: it starts a server, saves a signed-in
 * account whose session token that server issued, and opens the screen from the intent the router
 * returns for its deep link. After a click on the card, it waits for the toast, then checks the
 * stored flag, the request method and the next activity's url.
 */
package com.garneno.kingpharmacist;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.garneno.support.ModularTestSupport;
import com.garneno.support.constants.Account;
import com.garneno.support.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Higou: a tap on the card activates the membership, toasts 激活成功 and opens the purchase page route. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class HigouActActivityTest {

    @Test
    public void activatesAndOpensThePurchasePage() throws Exception {
        StandInServer server = ModularTestSupport.start();
        // The sid comes from the server's store for member 1, so the activation should be recorded
        // under userId 1, the id the later store lookup uses.
        Account account = new com.google.gson.Gson().fromJson("{\"status\":0,\"data\":{\"username\":\"13800000001\","
                + "\"mobile\":\"13800000001\",\"password\":\"123456\",\"memberId\":1,\"sid\":\""
                + server.store().issueToken(1) + "\"}}", Account.class);
        AccountManager.getInstance().saveAccountInfo(account);

        Intent open = (Intent) com.garneno.support.router.Router.invoke(RuntimeEnvironment.getApplication(),
                "melralia://jzt.jump.com/toHigouAct");
        // setup() takes the activity through create and resume, so the card view exists before it
        // is clicked.
        HigouActActivity screen = Robolectric.buildActivity(HigouActActivity.class, open).setup().get();
        screen.findViewById(R.id.iv_higou_act).performClick();

        // With the looper paused, the response is handled later, so the test waits for the toast
        // before asserting.
        ModularTestSupport.await(() -> "激活成功".equals(toast()));
        assertTrue(server.store().first("higouIdentities", "userId", 1).get("active").getAsBoolean());
        assertEquals("PUT", server.requests("user/v1/identity/active").get(0).method());
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertTrue(page.getStringExtra("url").endsWith("h5/higou/purchased.html"));
    }

    /** The text of the latest toast (ToastUtil shows it in its own text view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns null before any toast has been shown, which keeps the await condition false.
        // Falls back to the shadow's recorded text when the toast's view is not a TextView.
        return t == null ? null : t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }
}
