/*
 * Runs the Gen B step screen against StandInServer, signed in as member 1. One test replaces
 * yesterday's step row with one worth 12 coins, waits for the take button to show them and taps
 * it. It then checks the balance, the row's received flag and that exactly one receive request was
 * sent. Another taps the shop and checks that the started intent carries the mall URL with uid 1.
 * The last ends the session on the server and checks that the loading dialog closes after the
 * first refused request and that no home-page request follows.
 */
package com.ixretec.ui.calendar;

import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.LocalDate;

import standin.StandInServer;
import standin.Store;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gen B's step-to-win page: yesterday's coins wait to be taken; taking them once adds them to the member's; its shop. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBStepTest {

    @Test
    public void takeYesterdaysGold() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        // Set to the signed-in user 1, whose step rows the test edits.
        SettingsManager.setMemberId(1);
        String yesterday = LocalDate.now().minusDays(1).toString();
        // Any existing row for yesterday is removed first, so the inserted row is the only match
        // and the received flag read below is its own.
        server.store().removeIf("stepDays", d -> d.get("userId").getAsInt() == 1 && yesterday.equals(d.get("date").getAsString()));
        server.store().insert("stepDays", Store.obj("userId", 1, "date", yesterday, "step", 12400, "coin", 12));

        StepActivity screen = Robolectric.buildActivity(StepActivity.class).setup().get();
        TextView take = screen.findViewById(R.id.tv_step_getGold);
        // Waits until the button shows the 12 coins; a tap before the data has loaded would have
        // nothing to take.
        await(() -> take.getText().toString().contains("12"));
        take.performClick();
        // The 12 coins appear in the balance as the decimal text 12.0.
        await(() -> "12.0".contentEquals(((TextView) screen.findViewById(R.id.tv_step_overange)).getText()));
        assertTrue(server.store().where("stepDays", d -> d.get("userId").getAsInt() == 1 && yesterday.equals(d.get("date").getAsString())).get(0).get("received").getAsBoolean());
        // Exactly one receive request shows that the tap was sent once.
        assertEquals(1, server.requests("stepToWin/receiveGold.json").size());
    }

    @Test
    public void theShopOpensTheMembersPointsMall() throws Exception {
        ModularTestSupport.genBSignedIn();
        SettingsManager.setMemberId(1);
        StepActivity screen = Robolectric.buildActivity(StepActivity.class).setup().get();
        screen.findViewById(R.id.tv_step_shop).performClick();
        await(() -> org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        android.content.Intent mall = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(com.ixretec.ui.StepDuibaActivity.class.getName(), mall.getComponent().getClassName());
        assertTrue(mall.getStringExtra("url"), mall.getStringExtra("url").contains("h5/duiba/index.html?uid=1&"));
    }

    @Test
    public void aLoadTheServerRefusesClosesTheLoadingDialog() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        SettingsManager.setMemberId(1);
        server.store().removeIf("tokens", t -> true); // the session ended on the server: it answers 请先登录

        StepActivity screen = Robolectric.buildActivity(StepActivity.class).setup().get();
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The wait holds until the first request has arrived and been refused and the dialog has
        // closed.
        await(() -> server.requests("stepToWin/memberToDayStep.json").size() == 1 && !loading.isShowing());
        // No home-page step request means the screen stopped loading after the refused call.
        assertEquals(0, server.requests("stepToWin/getHomePageMemberStep.json").size());
    }
}
