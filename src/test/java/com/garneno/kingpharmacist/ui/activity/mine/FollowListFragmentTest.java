/*
 * Hosts FollowListFragment with status 1 after a live-version sign-in. It waits for two followed
 * accounts and checks that the first row is followed. It taps unfollow and then follow again.
 * After each tap it waits until both the StandInServer's follows table and the row's label agree.
 */
package com.garneno.kingpharmacist.ui.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;

/** The followed health accounts: unfollowing and following again reach the stand-in and change the row. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FollowListFragmentTest {

    private static boolean follows(String target) {
        // True only when exactly one follows record has userId 1 and the given targetId; no match
        // or a duplicate gives false.
        return StandInServer.running().store().where("follows",
                f -> f.get("userId").getAsInt() == 1 && f.get("targetId").getAsString().equals(target)).size() == 1;
    }

    @Test
    public void unfollowAndFollowAgain() throws Exception {
        ModularTestSupport.liveVersionSignedIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FollowListFragment accounts = new FollowListFragment();
        Bundle args = new Bundle();
        args.putInt("status", 1);
        accounts.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, accounts).commitNow();

        RecyclerView list = accounts.getView().findViewById(R.id.recycler);
        // The data and the laid-out rows arrive separately, so both must be ready before
        // getChildAt(0) is used.
        await(() -> accounts.getAdapter().getData().size() == 2 && list.getChildCount() > 0);
        assertEquals("用药小助手", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        TextView button = list.getChildAt(0).findViewById(R.id.tv_follow);
        assertEquals("已关注", button.getText().toString());

        button.performClick();
        // The first row's button is looked up again on each poll because the row may be rebound
        // after the change.
        await(() -> !follows("a3") && "关注".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_follow)).getText().toString()));
        // The re-found button is clicked rather than the earlier reference, which may belong to a
        // view that has since been rebound.
        list.getChildAt(0).findViewById(R.id.tv_follow).performClick();
        await(() -> follows("a3") && "已关注".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_follow)).getText().toString()));
    }
}
