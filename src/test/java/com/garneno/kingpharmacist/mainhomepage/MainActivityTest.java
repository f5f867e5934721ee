package com.garneno.kingpharmacist.mainhomepage;

import android.Manifest;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garneno.categorysmodule.CategoryFragment;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.appguide.GuideActivity;
import com.garneno.kingpharmacist.myprofile.MyprofileFregment;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

import static com.garneno.kingpharmacist.mainhomepage.MainFragmentTest.passTimeUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garneno.support.ModularTestSupport.find;

/** The modular main screen opens the guide on a first start, shows the stand-in's cart count and switches tabs
 * when a tab's label is tapped. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityTest {

    @Test
    public void firstStartGuideBadgeAndTabs() throws Exception {
        StandInServer server = ModularTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // a fresh install: the process has read no guide version yet (an earlier test's run may have)
        java.lang.reflect.Field saved = com.garneno.support.manager.AppManager.class.getDeclaredField("savedVersion");
        saved.setAccessible(true);
        saved.set(null, null);
        ModularTestSupport.signIn(server, 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult guide = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GuideActivity.class.getName(), guide.intent.getComponent().getClassName());
        assertEquals(98, guide.requestCode);

        // the badge: kinds of goods in user 1's cart in the store
        TextView badge = main.findViewById(R.id.cart_icon);
        int kinds = server.store().find("carts", "userId", 1).size();
        passTimeUntil(() -> String.valueOf(kinds).contentEquals(badge.getText()));

        // the member's activation popup (the seed's higou identity) closes first, then a finger on the tab's label
        passTimeUntil(() -> main.findViewById(R.id.dialogplus_outmost_container) != null);
        main.findViewById(R.id.dialogplus_outmost_container).findViewById(R.id.iv_close).performClick();
        passTimeUntil(() -> main.findViewById(R.id.dialogplus_outmost_container) == null);
        tapLabel(main, "分类");
        passTimeUntil(() -> main.getSupportFragmentManager().findFragmentByTag("categoryFragment") != null);
        Fragment category = main.getSupportFragmentManager().findFragmentByTag("categoryFragment");
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("mainFragment");
        assertTrue(category instanceof CategoryFragment);
        assertFalse(category.isHidden());
        assertTrue(home.isHidden());

        tapLabel(main, "我的");
        passTimeUntil(() -> main.getSupportFragmentManager().findFragmentByTag("myprofileFregment") != null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("myprofileFregment") instanceof MyprofileFregment);
        assertTrue(category.isHidden());
    }

    /** Route homepageVC (the coupon centre's, the one-hour shop's, an expired login's "to the home page"): the shell,
     *  once, which shows the tab the link's type names; type 1 the home tab. */
    @Test
    public void homepageLinkLandsOnTheHomeTab() throws Exception {
        ModularTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shell.get();
        main.findViewById(R.id.radio_profile).performClick();
        passTimeUntil(() -> main.getSupportFragmentManager().findFragmentByTag("myprofileFregment") != null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mainFragment").isHidden());

        android.content.Intent link = ((android.content.Intent) com.garneno.support.router.Router.invoke(app,
                "melralia://jzt.jump.com/homepageVC")).putExtra("type", 1);
        assertEquals(MainActivity.class.getName(), link.getComponent().getClassName());
        // the running shell takes the link (one shell in the task)
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK,
                app.getPackageManager().getActivityInfo(link.getComponent(), 0).launchMode);
        shell.newIntent(link);
        passTimeUntil(() -> !main.getSupportFragmentManager().findFragmentByTag("mainFragment").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("myprofileFregment").isHidden());
    }

    /** Opened by a view link whose goto is no JSON, the shell stays; a link it is handed later (an order's) opens that
     *  screen. */
    @Test
    public void viewLinksOpenTheirScreens() throws Exception {
        ModularTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        android.content.Intent view = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("melralia://open?goto=abc"));
        org.robolectric.android.controller.ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class, view).setup();
        assertFalse(shell.get().isFinishing());

        shadowOf(app).clearNextStartedActivities();
        shell.newIntent(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("melralia://jzt.jump.com/order?orderId=20240103000003")));
        android.content.Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(com.garneno.shopping.order.orderdetail.OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("20240103000003", order.getStringExtra("orderId"));
    }

    /** A touch down and up at the centre of the shown view with that text, through the window, as a finger's. */
    static void tapLabel(android.app.Activity screen, String label) {
        View root = screen.getWindow().getDecorView();
        View target = find(root, label);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
