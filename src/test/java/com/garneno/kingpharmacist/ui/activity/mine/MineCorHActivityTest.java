/*
 * Opens MineCorHActivity on the browsing history type while signed in to the live version. It
 * waits for three tabs and for the first page's MineCorHFragment to hold data, then checks that
 * the first page holds ten items with the expected first item type. Scrolling to the list's end
 * then has to load the remaining two items.
 */
package com.garneno.kingpharmacist.ui.activity.mine;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;

/** The member's browsing history: its tabs from the stand-in, the article tab's first page and the next one loaded at the end. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineCorHActivityTest {

    @Test
    public void listsTheHistoryAndLoadsMoreAtTheEnd() throws Exception {
        ModularTestSupport.liveVersionSignedIn();
        // "currentTypeName" selects which of the member's lists the activity shows.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MineCorHActivity.class).putExtra("currentTypeName", "浏览历史");
        MineCorHActivity activity = Robolectric.buildActivity(MineCorHActivity.class, start).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        await(() -> tabs.getTabCount() == 3);

        // A one-element array lets the await lambda store the fragment it finds for use after the
        // wait.
        MineCorHFragment[] articles = new MineCorHFragment[1];
        await(() -> {
            // The tag "f0" is the one FragmentStateAdapter gives the page whose item id is 0,
            // which is the first tab by default.
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f0");
            articles[0] = (MineCorHFragment) page;
            return page != null && articles[0].getMAdapter() != null && articles[0].getMAdapter().getData().size() > 0;
        });
        // 12 articles read, 10 a page: the second page comes when the list's end shows.
        assertEquals(10, articles[0].getMAdapter().getData().size());
        assertEquals(712, articles[0].getMAdapter().getData().get(0).getItemType()); // the deleted article, newest
        RecyclerView list = articles[0].getView().findViewById(com.jk.personal.R.id.mRecyclerView);
        await(() -> {
            // Each poll scrolls to the current last position again, so the end keeps showing until
            // the next page brings the list to 12.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return articles[0].getMAdapter().getData().size() == 12;
        });
    }
}
