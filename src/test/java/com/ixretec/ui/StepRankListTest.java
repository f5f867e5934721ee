/*
 * Checks the step rank screen against two seeded members after resetting StandInServer's store,
 * pointing the app at the server and signing in. The rows are laid out by hand so that their views
 * exist. The test then reads the name-and-steps text of the first and second rows to confirm that
 * the higher total comes first.
 */
package com.ixretec.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.ixretec.ui.stepranklist.StepRankActivity;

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

/** Gen B step-to-win: the rank list shows members by their total steps, most first. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class StepRankListTest {

    @Test
    public void rankListOrdersMembersBySteps() throws Exception {
        StandInServer.running().reset(); // the store as seeded: a test before may have signed out, changed or closed the account
        SettingsManager.setUrl(StandInServer.running().baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(StandInServer.running().baseUrl().replaceAll("/$", ""));
        assertTrue(AccountManager.getInstance().login("13800000001", "123456").ok());

        StepRankActivity screen = Robolectric.buildActivity(StepRankActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rc_stepRank_list);
        // Waits for two or more rows, then asserts exactly two, so a third row fails the assert
        // rather than the wait.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // Without measure and layout the RecyclerView has no children, and getChildAt would return
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.tv_stepRank_name_step)).getText().toString();
        String second = ((TextView) list.getChildAt(1).findViewById(R.id.tv_stepRank_name_step)).getText().toString();
        // seed: user 乙 walked 15,700, user 甲 18,550
        assertTrue(first, first.contains("测试用户甲") && first.contains("18550"));
        assertTrue(second, second.contains("测试用户乙") && second.contains("15700"));
    }
}
