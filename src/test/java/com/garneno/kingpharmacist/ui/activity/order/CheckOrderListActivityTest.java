/*
 * Signs in, builds CheckOrderListActivity and waits until its recycler has exactly two laid-out
 * rows. It then checks the project and state text of the first row and the price of the second, so
 * the list must hold only the signed-in member's two orders, in that order.
 */
package com.garneno.kingpharmacist.ui.activity.order;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;

/** The member's examination orders (opened from the "me" page): only theirs, from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CheckOrderListActivityTest {

    @Test
    public void listsTheMembersOrders() throws Exception {
        ModularTestSupport.liveVersionSignedIn();
        CheckOrderListActivity activity = Robolectric.buildActivity(CheckOrderListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // getChildCount counts laid-out child views, not adapter items, so this also waits for the
        // rows to be measured and placed.
        await(() -> list.getChildCount() == 2);
        assertEquals("血常规  待检查", ((TextView) list.getChildAt(0).findViewById(R.id.text_project)).getText().toString());
        assertEquals("¥128.00", ((TextView) list.getChildAt(1).findViewById(R.id.text_price)).getText().toString());
    }
}
