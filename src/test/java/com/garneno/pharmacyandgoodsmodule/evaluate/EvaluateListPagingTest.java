package com.garneno.pharmacyandgoodsmodule.evaluate;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist.EvaluateListFragment;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A goods' evaluations come in pages of 20: scrolling to the end of the first adds the next, each evaluation once. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class EvaluateListPagingTest {

    @Test
    public void theNextPageFollowsTheFirst() throws Exception {
        StandInServer server = ModularTestSupport.start();
        for (int i = 1; i <= 25; i++) // 25 evaluations of 1005, which has none in the seed
            server.store().insert("goodsComments", Store.obj("goodsId", 1005, "nickname", "用户" + i,
                    "createTime", "2024-01-05 09:00:00", "commentLevel", 5, "comment", "评价" + i));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EvaluateListFragment list = new EvaluateListFragment();
        Bundle args = new Bundle();
        args.putLong("goodsId", 1005L);
        args.putLong("pharmacyId", 101L);
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = host.findViewById(R.id.rc_evaluate_list);
        ModularTestSupport.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 21); // page 1 and the loading row

        rows.scrollToPosition(20);
        ModularTestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: the loading row is bound
            return rows.getAdapter().getItemCount() > 21;
        });
        assertEquals(26, rows.getAdapter().getItemCount()); // the 25 once, and the loading row
    }
}
