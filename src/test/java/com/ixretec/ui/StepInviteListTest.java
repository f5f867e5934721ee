/*
 * Checks the step-invite detail screen against StandInServer's seeded data for a signed-in member.
 * Each test resets the store, points the API and chat base URLs at the server without the final
 * slash, and signs in before building the activity, because the screen loads while it is being
 * created. The first test reads each laid-out row's name, time and state text. The second ends the
 * session on the server and pulls the refresh layout. It then checks that the refused reload stops
 * the spinner and leaves both rows in place.
 */
package com.ixretec.ui;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.widgetmodule.widget.SuperSwipeRefreshLayout;
import com.ixretec.ui.stepinvite.StepInviteDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gen B step-to-win: a member's invite list shows each invited friend and whether they activated. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class StepInviteListTest {

    @Test
    public void inviteListShowsFriendsAndTheirState() throws Exception {
        StandInServer.running().reset(); // the store as seeded: a test before may have signed out, changed or closed the account
        SettingsManager.setUrl(StandInServer.running().baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(StandInServer.running().baseUrl().replaceAll("/$", ""));
        assertTrue(AccountManager.getInstance().login("13800000001", "123456").ok());

        StepInviteDetailActivity screen = Robolectric.buildActivity(StepInviteDetailActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rc_stepInvite_list);
        // Waits for at least two rows and then asserts exactly two, so an extra row fails the
        // assert instead of timing out the wait.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // Without measure and layout the RecyclerView creates no child views, so getChildCount
        // would be zero and the loop would read nothing.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row adds its name, time and state text, each followed by '|', so the asserts
            // can search one string whatever the row order.
            for (int id : new int[]{R.id.tv_stepInvite_name, R.id.tv_stepInvite_time, R.id.tv_stepInvite_process}) {
                text.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append('|');
            }
        }
        // seed: 13900000011 invited 2026-12-01 and activated, 13900000012 invited 2026-12-10 and not yet
        String shown = text.toString();
        assertTrue(shown, shown.contains("2026-12-01") && shown.contains("2026-12-10"));
        // Of the two seeded friends one has activated and one has not, so both state labels must
        // appear.
        assertTrue(shown, shown.contains("已激活") && shown.contains("未激活"));
    }

    @Test
    public void aRefreshTheServerRefusesEndsAndKeepsTheList() throws Exception {
        StandInServer.running().reset();
        SettingsManager.setUrl(StandInServer.running().baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(StandInServer.running().baseUrl().replaceAll("/$", ""));
        assertTrue(AccountManager.getInstance().login("13800000001", "123456").ok());

        StepInviteDetailActivity screen = Robolectric.buildActivity(StepInviteDetailActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rc_stepInvite_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Emptying tokens makes the next request unauthorized while the screen keeps the rows it
        // already loaded.
        StandInServer.running().store().removeIf("tokens", t -> true); // the session ended on the server: it answers 请先登录
        SuperSwipeRefreshLayout refresh = (SuperSwipeRefreshLayout) screen.findViewById(R.id.sr_stepInvite);
        // A down, an 800 px downward move and an up sent to the refresh layout itself act out the
        // pull that starts a refresh.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 900, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 900, 0));
        // Checked right after the up event and before the paused looper runs anything, so the
        // refresh has to start at once.
        assertTrue(refresh.isRefreshing());
        await(() -> !refresh.isRefreshing());
        // The refused reload must neither hide the list nor clear its adapter.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
