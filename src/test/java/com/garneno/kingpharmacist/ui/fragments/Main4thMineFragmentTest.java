/*
 * Tests the mine tab of MainActivity for a user whose token is saved before the activity starts.
 * Each test resets the StandInServer and stores its base URL in the appUrl preferences. openMine
 * starts MainActivity and switches the bottom navigation to the mine item, and mineView finds the
 * Main4thMineFragment's view. nextOfClass drains the shadow activity's started intents until one
 * targets the wanted class. The test checks that the profile name loads and the login prompt is
 * hidden, and that the all-orders entry and the first order-state row open OrderListActivity2.
 */
package com.garneno.kingpharmacist.ui.fragments;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jk.libbase.utils.AppTokenKt;
import com.teldanix.shopmodule.ui.order.OrderListActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab, logged in, as MainActivity shows it (logged out: LoginFromMineTabTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class Main4thMineFragmentTest {

    @Before
    public void setUp() {
        StandInServer.running().reset();
        SPUtils.getInstance("appUrl").put("baseUrl", StandInServer.running().baseUrl(), true);
    }

    /**
     * Idles the main looper before and after switching tabs, because the paused looper holds the
     * work from setup and from the tab switch until then.
     */
    private static MainActivity openMine() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("displayAnimal", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_bar)).setSelectedItemId(R.id.navigation_mine);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the view of the first Main4thMineFragment, or null if the manager holds none.
     */
    private static View mineView(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof Main4thMineFragment) return f.getView();
        }
        return null;
    }

    /**
     * Each intent read is removed from the shadow's queue, including those of other classes, so
     * later calls see only intents started afterwards; it returns null once the queue is empty
     * without a match.
     */
    private static Intent nextOfClass(MainActivity activity, String className) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && className.equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    @Test
    public void loggedInShowsTheProfileAndOpensTheOrders() throws Exception {
        // The token is saved before openMine, so the fragment loads as logged in from its first
        // start.
        AppTokenKt.saveToken("test-token-user-1", "");
        MainActivity activity = openMine();
        View mine = mineView(activity);
        TextView name = mine.findViewById(R.id.text_name);
        await(() -> "测试用户甲".equals(name.getText().toString()));
        assertEquals("测试用户甲", name.getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.text_login).getVisibility());

        mine.findViewById(R.id.linear_order_all).performClick();
        assertNotNull(nextOfClass(activity, OrderListActivity2.class.getName()));

        RecyclerView orders = mine.findViewById(R.id.recycler_order);
        // A height spec of plain 0 is UNSPECIFIED with size 0, so the list's height is not limited
        // during measure; the layout then gives it 1080 by 400 so the rows exist as children.
        orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        orders.layout(0, 0, 1080, 400);
        orders.getChildAt(0).performClick();
        Intent unpaid = nextOfClass(activity, OrderListActivity2.class.getName());
        assertNotNull(unpaid);
        // The first order row opens OrderListActivity2 with selectedIndex 1, not 0; the intent
        // from the all-orders click was already drained by the call above.
        assertEquals(1, unpaid.getIntExtra("selectedIndex", -1));
    }
}
