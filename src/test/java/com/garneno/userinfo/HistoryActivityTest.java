/*
 * Signs member 1 in, opens HistoryActivity and waits until its list shows two goods names. It then
 * checks that the history list was requested once and that the most recently viewed goods comes
 * first. Names are read with the names helper from CollectionActivityTest.
 */
package com.garneno.userinfo;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.garneno.support.ModularTestSupport;
import com.garneno.userinfo.collection_history.ui.history.HistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import standin.StandInServer;

import static com.garneno.collection_history_module.CollectionActivityTest.names;
import static org.junit.Assert.assertEquals;

/** Job J24 (browsing history): the Me tab's history screen lists the signed-in user's viewed goods, newest first. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class HistoryActivityTest {

    @Test
    public void listsTheViewedGoods() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);

        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        // The list view may be absent or empty until the reply arrives and is bound, so the wait
        // checks for null before it counts two rows.
        ModularTestSupport.await(() -> {
            RecyclerView list = screen.findViewById(R.id.rv_collection);
            return list != null && names(list).size() == 2;
        });
        // A single request to the tracks list shows that opening the screen fetched the history
        // once.
        assertEquals(1, server.requests("user/v1/userTracks/list").size());
        List<String> names = names(screen.findViewById(R.id.rv_collection));
        assertEquals("布洛芬缓释胶囊", names.get(0));
    }
}
