/*
 * Starts StoreDetailsActivity with a store passed as an extra and checks that its select label
 * names the store. The test object subscribes to the default EventBus only around the click on
 * that label. It then checks that exactly the given store was posted and that the activity is
 * finishing.
 */
package com.garneno.kingpharmacist.ui.activity.inspection;

import android.content.Intent;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.StoreDetailEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The store screen: choosing the store hands it to the screen that asked (EventBus) and closes. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailsActivityTest {
    /**
     * Receives every StoreDetailEntity posted while this test is registered.
     */
    private final List<StoreDetailEntity> chosen = new ArrayList<>();

    /**
     * With the default POSTING thread mode, EventBus calls this on the posting thread, so chosen
     * is filled before performClick returns.
     */
    @Subscribe
    public void onStore(StoreDetailEntity store) {
        chosen.add(store);
    }

    @Test
    public void choosingTheStorePostsIt() {
        StoreDetailEntity store = new StoreDetailEntity();
        store.storeName = "示例门店";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), StoreDetailsActivity.class)
                .putExtra(StoreDetailsActivity.STORE_DETAIL, store);
        StoreDetailsActivity activity = Robolectric.buildActivity(StoreDetailsActivity.class, start).setup().get();
        TextView select = activity.findViewById(R.id.tv_select);
        assertTrue(select.getText().toString().contains("示例门店"));

        // Registration is limited to the click, and unregister sits in finally so that a failing
        // click cannot leave this instance on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            select.performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Exactly one post: a second subscriber call for the same click would make the size 2.
        assertEquals(1, chosen.size());
        assertEquals("示例门店", chosen.get(0).storeName);
        assertTrue(activity.isFinishing());
    }
}
