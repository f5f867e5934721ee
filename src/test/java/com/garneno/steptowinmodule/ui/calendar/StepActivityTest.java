/*
 * Opens the modular step page for signed-in member 1. The first test waits until some TextView in
 * the window reads exactly the rank text, then checks that the page requested today's steps. The
 * second test clicks the parent of the view showing the shop label and waits for a started
 * activity. That activity must be StepDuibaActivity with a url for uid 1. hasText walks the view
 * tree depth-first for an exact text match.
 */
package com.garneno.steptowinmodule.ui.calendar;

import android.app.Application;
import android.widget.TextView;

import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The modular step page (步步为赢) of a signed-in member: today's steps, then the member's month, total and rank; its shop. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class StepActivityTest {

    @Test
    public void showsTheMembersStepsAndRank() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        StepActivity screen = Robolectric.buildActivity(StepActivity.class).setup().get();
        ModularTestSupport.await(() -> hasText(screen.getWindow().getDecorView(), "第1名"));
        // requests lists the calls the server got at that path; any count above zero proves the
        // page made the call.
        assertTrue(server.requests("user/v1/stepToWin/memberToDayStep.json").size() > 0);
    }

    @Test
    public void theShopOpensTheMembersPointsMall() throws Exception {
        ModularTestSupport.signIn(ModularTestSupport.start(), 1);
        StepActivity screen = Robolectric.buildActivity(StepActivity.class).setup().get();
        ((android.view.View) ModularTestSupport.find(screen.getWindow().getDecorView(), "去兑换").getParent()).performClick();
        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        ModularTestSupport.await(() -> org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        android.content.Intent mall = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(com.garneno.steptowinmodule.ui.StepDuibaActivity.class.getName(), mall.getComponent().getClassName());
        // The "&" after uid=1 keeps a uid such as 10 or 12 from matching.
        assertTrue(mall.getStringExtra("url"), mall.getStringExtra("url").contains("h5/duiba/index.html?uid=1&"));
    }

    private static boolean hasText(android.view.View v, String text) {
        // contentEquals requires the whole text to match, so a longer text that merely contains
        // the rank does not count.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
