/*
 * Checks, under Robolectric with a paused main looper, that the pharmacist list screen shows
 * "药师咨询" in its title bar, that its search menu item starts the keyword search screen with only
 * the reorder-to-front flag, and that the title bar's back view finishes the screen. Both server
 * addresses are set to the running StandInServer before the activity is built.
 */
package com.garneno.kingpharmacist.mvpbase;

import android.content.Intent;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.chat.chatchoose.ChatChooseActivity;
import com.garneno.kingpharmacist.ui.search.CommonKeywordsFetchingActivity;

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

/** Gen B's MVP screens (here the pharmacist list): their title bar, the search item opening the search screen, back closing. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class MvpBaseActivityTest {

    @Test
    public void searchItemOpensSearchAndBackCloses() {
        SettingsManager.setUrl(StandInServer.running().baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(StandInServer.running().baseUrl().replaceAll("/$", ""));
        ChatChooseActivity screen = Robolectric.buildActivity(ChatChooseActivity.class).setup().get();
        assertEquals("药师咨询", ((TextView) screen.findViewById(R.id.action).findViewById(R.id.title)).getText().toString());

        assertTrue(shadowOf(screen).clickMenuItem(R.id.qmy_search));
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonKeywordsFetchingActivity.class.getName(), search.getComponent().getClassName());
        // assertEquals on getFlags compares the whole bit set, so any extra flag added to this
        // intent fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, search.getFlags());

        screen.findViewById(R.id.action).findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }
}
