/*
 * Drives member 1 through a card recharge. ModularTestSupport starts the server and signs the
 * member in. RechargeCenterActivity is opened from the Intent that Router returns for the recharge
 * route, and the test checks the balance it first loads. A card is then redeemed on
 * RechargeCardActivity and the center screen is brought back. The server's store is read back to
 * confirm the credit. The balance view captured at the start is re-read at the end, so the
 * refreshed text shows on the same view object. With the looper paused, each asynchronous step is
 * waited on through ModularTestSupport.await.
 */
package com.garneno.setting;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.setting.ui.recharge.RechargeCardActivity;
import com.garneno.setting.ui.recharge.RechargeCenterActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Balance (the mine tab's recharge route): a recharge card's value goes onto the balance, which the screen shows again. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class RechargeCenterActivityTest {

    @Test
    public void rechargesWithACard() throws Exception {
        StandInServer server = ModularTestSupport.start();
        // The store lookups below use user id 1, so this sign-in must be for the same member.
        ModularTestSupport.signIn(server, 1);

        // Router.invoke returns an Object here, so it is cast to the Intent the route builds; the
        // route string is used as it stands.
        Intent open = (Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/toRechargeCeter");
        ActivityController<RechargeCenterActivity> center = Robolectric.buildActivity(RechargeCenterActivity.class, open).setup();
        TextView balance = center.get().findViewById(R.id.tv_blance);
        // Waiting for exactly one summary request means the assertion below reads the loaded
        // balance, not the layout's initial text.
        ModularTestSupport.await(() -> server.requests("user/v1/amount/summary").size() == 1);
        assertTrue(balance.getText().toString().contains("0.00"));

        center.get().findViewById(R.id.tv_recharge_card).performClick();
        // restart() further down needs the activity stopped first, so the center goes through
        // pause and stop as a covered screen would.
        center.pause().stop(); // covered by the card screen
        RechargeCardActivity card = Robolectric.buildActivity(RechargeCardActivity.class,
                shadowOf(center.get()).getNextStartedActivity()).setup().get();
        ((EditText) card.findViewById(R.id.et_card_id)).setText("8800000000000001");
        ((EditText) card.findViewById(R.id.et_card_psw)).setText("123456");
        card.findViewById(R.id.tv_recharge).performClick();
        // The card screen starting another activity marks that the redeem answer has arrived; only
        // then is the store checked.
        ModularTestSupport.await(() -> shadowOf(card).peekNextStartedActivity() != null);
        // The store's balance goes from 0 to 50.0; the tolerance covers double rounding.
        assertEquals(50.0, server.store().first("users", "id", 1).get("balance").getAsDouble(), 0.001);

        // The intent the card screen started is handed to the existing center as a new intent,
        // then the lifecycle is run back up to resumed so the screen loads the balance again.
        center.newIntent(shadowOf(card).getNextStartedActivity()).restart().start().resume(); // single task: back on top
        ModularTestSupport.await(() -> balance.getText().toString().contains("50.00"));
    }
}
