/*
 * The setup resets the StandInServer and writes its base URL into the "appUrl" preferences. The
 * true argument makes SPUtils commit the value at once, so SearchActivity can read it when it is
 * created. The test waits for the hot words to fill ll_hot and taps one of them. It then waits for
 * the results list and opens the first goods in it.
 */
package com.teldanix.shopmodule;

import static com.garneno.support.ModularTestSupport.await;
import static com.garneno.support.ModularTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.teldanix.lib.HealthApplication;
import com.teldanix.shopmodule.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.StandInServer;

/** Goods search: the hot words show, and a hot word lists the goods whose names hold it; a found goods opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthApplication.class)
public class SearchTest {

    @Before
    public void setUp() {
        StandInServer.running().reset();
        // This must run before SearchActivity is built, since the activity's requests go to
        // whatever baseUrl is stored.
        SPUtils.getInstance("appUrl").put("baseUrl", StandInServer.running().baseUrl(), true);
    }

    @Test
    public void hotWordSearchesItsGoods() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        LinearLayout hot = activity.findViewById(R.id.ll_hot);
        await(() -> texts(hot).contains("维生素C"));
        assertTrue(texts(hot).toString(), texts(hot).contains("维生素C"));
        // This taps the second child of ll_hot, which the result check below expects to be the
        // 维生素C word.
        hot.getChildAt(1).performClick();
        await(() -> texts(activity.findViewById(R.id.list)).contains("维生素C咀嚼片"));
        List<String> found = texts(activity.findViewById(R.id.list));
        // The check needs both the matching goods and the absence of a goods whose name lacks the
        // word; a list showing every goods would fail.
        assertTrue(found.toString(), found.contains("维生素C咀嚼片") && !found.contains("板蓝根颗粒"));
        ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0).performClick();
        // The first result row opens the goods page with the server's channelSkuId for 维生素C咀嚼片.
        assertEquals("1004", shadowOf(activity).getNextStartedActivity().getStringExtra("channelSkuId"));
    }
}
