/*
 * Three tests open order screens while signed in and read the texts they show. The helpers
 * tabTexts and row find a tab's page among the activity's fragments by the "tabIndex" argument.
 * Pages the pager has not yet created or given a view are invisible to them, so the helpers return
 * an empty list or null until then. For that reason every check waits first. The detail test
 * passes the intent the list starts into OrderDetailActivity. The search test types a word and
 * reads the result area.
 */
package com.teldanix.shopmodule;

import static com.garneno.support.ModularTestSupport.await;
import static com.garneno.support.ModularTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.garneno.support.ModularTestSupport;
import com.teldanix.lib.HealthApplication;
import com.teldanix.shopmodule.ui.order.OrderListActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The order list opened on a tab (selectedIndex), as the mine tab opens it, lists that state's orders; an order opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthApplication.class)
public class OrderListTest {

    @Before
    public void signIn() {
        ModularTestSupport.liveVersionSignedIn();
    }

    @Test
    public void opensOnTheGivenTabWithItsOrders() throws Exception {
        // selectedIndex 2 must make the pager start on that page; this is asserted against
        // mBinding.pager below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity2.class).putExtra("selectedIndex", 2);
        OrderListActivity2 activity = Robolectric.buildActivity(OrderListActivity2.class, intent).setup().get();
        // Orders load asynchronously, so the test waits first; the assertions then read a fresh
        // copy of the texts.
        await(() -> tabTexts(activity, 2).contains("订单号：20240103000003"));
        assertEquals(2, activity.mBinding.pager.getCurrentItem());
        List<String> texts = tabTexts(activity, 2);
        assertTrue(texts.toString(), texts.contains("订单号：20240103000003"));
        assertTrue(texts.toString(), texts.contains("待收货"));
        // Order 20240102000002 is the one the next test finds on tab 1. Its absence here shows the
        // tab lists only orders in its own state.
        assertTrue(texts.toString(), !texts.contains("订单号：20240102000002"));
    }

    @Test
    public void anOrderOpensItsDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity2.class).putExtra("selectedIndex", 1);
        OrderListActivity2 activity = Robolectric.buildActivity(OrderListActivity2.class, intent).setup().get();
        // an order's row (the list shows its empty view at row 0 until the orders come)
        await(() -> row(activity, 1) != null && row(activity, 1).itemView.findViewById(R.id.tv_order_code) != null);
        // Row 0 is clicked only once it holds tv_order_code. Before that, row 0 is the empty view
        // and a click would start nothing.
        row(activity, 1).itemView.performClick();
        // getNextStartedActivity removes the intent from the queue, so it can be read only once.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("20240102000002", detail.getStringExtra("orderCode"));
        com.teldanix.shopmodule.ui.order.OrderDetailActivity screen =
                Robolectric.buildActivity(com.teldanix.shopmodule.ui.order.OrderDetailActivity.class, detail).setup().get();
        // getText returns a CharSequence, so contentEquals compares it without calling toString on
        // a view that may still be empty.
        await(() -> "待付款".contentEquals(((TextView) screen.findViewById(R.id.tv_state)).getText()));
        assertEquals("待付款", ((TextView) screen.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("仁和堂药店（西城店）", ((TextView) screen.findViewById(R.id.tv_store_name)).getText().toString());
    }

    @Test
    public void theOrderSearchListsTheOrdersOfTheWord() throws Exception {
        com.teldanix.shopmodule.ui.order.OrderSearchMiddleActivity search =
                Robolectric.buildActivity(com.teldanix.shopmodule.ui.order.OrderSearchMiddleActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.et_search)).setText("板蓝根");
        // Tapping tv_search sends the word typed into et_search.
        search.findViewById(R.id.tv_search).performClick();
        List<String> texts = new ArrayList<>();
        // Each poll clears and refills the same list. When await ends, texts holds only the last
        // read, with no duplicates from earlier polls.
        await(() -> { texts.clear(); texts.addAll(texts(search.findViewById(R.id.fl_result))); return texts.contains("订单号：20240103000003"); });
        // only order 3 holds 板蓝根颗粒
        assertTrue(texts.toString(), texts.contains("订单号：20240103000003") && !texts.contains("订单号：20240104000004"));
    }

    /** The texts of the page for that tab. */
    private static List<String> tabTexts(OrderListActivity2 activity, int tab) {
        List<String> texts = new ArrayList<>();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments with no arguments or no view yet are skipped. Bundle.getInt returns 0 for
            // a missing key, so a fragment with arguments but no tabIndex counts as tab 0.
            if (f.getArguments() != null && f.getArguments().getInt("tabIndex") == tab && f.getView() != null) texts.addAll(texts(f.getView()));
        }
        return texts;
    }

    /** The first order row shown on that tab, or null. */
    private static RecyclerView.ViewHolder row(OrderListActivity2 activity, int tab) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("tabIndex") == tab && f.getView() != null) {
                // The loop returns from the first matching page even if its row is null.
                // findViewHolderForAdapterPosition gives null while position 0 is not laid out.
                return f.getView().<RecyclerView>findViewById(R.id.recyclerView).findViewHolderForAdapterPosition(0);
            }
        }
        // null when no page for that tab has a view yet; callers wait until the result is not
        // null.
        return null;
    }
}
