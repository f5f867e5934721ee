/*
 * Drives the order search end to end under Robolectric. After ModularTestSupport.start and a
 * sign-in of member 1, it types a goods name into the search activity, clicks search and checks
 * that the started intent targets OrderSearchResultActivity. That same intent then builds the
 * result activity, so the extras the search put in it reach the results page. The looper is
 * paused, so the list fills only while the test advances the main looper inside await.
 */
package com.garneno.shopping.order;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.garneno.shopping.R;
import com.garneno.shopping.order.search.OrderSearchActivity;
import com.garneno.shopping.order.search.OrderSearchResultActivity;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Searching my orders: a goods name typed and searched lists the member's order that holds it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class OrderSearchTest {

    @Test
    public void findsTheOrderOfATypedGoods() throws Exception {
        // signIn issues its session from the server's store, which start has just reset, so start
        // must run first.
        ModularTestSupport.signIn(ModularTestSupport.start(), 1);
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderSearchActivity.class)).setup().get();
        ((android.widget.TextView) search.findViewById(R.id.et_search)).setText("健胃");
        search.findViewById(R.id.bt_search).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue. Nothing is launched, so
        // the test builds the next activity from that intent itself.
        Intent found = shadowOf(search).getNextStartedActivity();
        assertEquals(OrderSearchResultActivity.class.getName(), found.getComponent().getClassName());

        OrderSearchResultActivity result = Robolectric.buildActivity(OrderSearchResultActivity.class, found).setup().get();
        RecyclerView orders = result.findViewById(R.id.rv_order_list);
        ModularTestSupport.await(() -> { // the order shows in the list (the list has room on the page)
            // Each poll moves the paused main looper's clock on by 20 ms, so posts delayed by the
            // page get run. await by itself only idles tasks that are already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return orders.getChildCount() > 0 && ModularTestSupport.texts(orders).contains("健胃消食片");
        });
        // Exactly one order must match, so a search that listed every order of the member would
        // fail here even though the expected name showed.
        assertEquals(1, orders.getAdapter().getItemCount());
    }
}
