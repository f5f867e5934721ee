/*
 * Builds a FragmentActivity that nests NavigationDrawerFragment in a DrawerLayout and records each
 * item selection. The test checks the selection setUp makes, the cart badge once the drawer opens,
 * the sign-in label and a category click. The cart sum is cached in CartManager before the host is
 * built. setUp runs in onPostCreate, after the drawer and its frame exist.
 */
package com.garneno.kingpharmacist.ui.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.CartManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.widgetmodule.widget.BadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older navigation drawer: in its host's drawer it shows the places, the cart entry's badge counts the cart, an entry reaches the host. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class NavigationDrawerTest {

    /** A screen with the drawer, as its host would have: content and the drawer's frame, set up once shown. */
    public static class Host extends FragmentActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {
        /**
         * Positions passed to the callback, in order of selection; the test compares the list's
         * string form.
         */
        final List<Integer> selected = new ArrayList<>();
        DrawerLayout drawer;
        NavigationDrawerFragment navigation = new NavigationDrawerFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            drawer = new DrawerLayout(this);
            // The first child is the content, filling the drawer; -1 is MATCH_PARENT for both
            // width and height.
            drawer.addView(new FrameLayout(this), new DrawerLayout.LayoutParams(-1, -1));
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.filter);
            // The second child, 600 px wide at START gravity, is the drawer panel. Its id
            // R.id.filter is both where the fragment goes and what setUp is given.
            drawer.addView(frame, new DrawerLayout.LayoutParams(600, -1, GravityCompat.START));
            setContentView(drawer);
            // The fragment is added with commit, so its views exist only once the transaction has
            // run.
            getSupportFragmentManager().beginTransaction().add(R.id.filter, navigation).commit();
        }

        @Override
        protected void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);
            navigation.setUp(R.id.filter, drawer); // once the drawer's views are made
        }

        @Override
        public void onNavigationDrawerItemSelected(int position) {
            selected.add(position);
        }
    }

    @Test
    public void drawerShowsItsPlacesAndTheCartBadge() throws Exception {
        // The cached sum of 3 is the count the cart badge is expected to show.
        CartManager.getInstance().setCachedCartSum(3);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        assertEquals("[0]", host.selected.toString()); // setUp selects the main place

        host.drawer.openDrawer(GravityCompat.START); // the drawer starts to move: the badges are counted
        View cart = host.findViewById(R.id.cart_tx);
        // The badge is the second child of the frame that holds the cart text.
        BadgeView badge = (BadgeView) ((FrameLayout) cart.getParent()).getChildAt(1);
        // The badge is shown only after the drawer starts to move, so its visibility is awaited.
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        // With no one signed in, the nickname view shows the login text.
        assertEquals("登录", ((TextView) host.findViewById(R.id.nick_name)).getText().toString());

        host.findViewById(R.id.item_category).performClick();
        // The category entry reports position 1 after setUp's 0.
        assertEquals("[0, 1]", host.selected.toString());
        // The clicked entry is also marked as selected.
        assertTrue(host.findViewById(R.id.item_category).isSelected());
    }
}
