package com.garneno.kingpharmacist.mainhomepage;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab shows the stand-in's home modules and the member's parcel on its way; a link goes through the router; a recommended goods item goes into the stand-in's cart and the badge. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainFragmentTest {

    @Test
    public void homeModulesRenderAndAddToCart() throws Exception {
        StandInServer server = ModularTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("melralia", 0).edit().putInt("show_guide_version", 1).commit(); // not the first start
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ModularTestSupport.signIn(server, 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        // the function module's buttons and the recommended goods of the first tab (seed homeModules, homeRecommendTabs)
        passTimeUntil(() -> find(screen, "问药师", R.id.function_Name) != null && find(screen, "布洛芬缓释胶囊", R.id.tv_name) != null);
        TextView badge = main.findViewById(R.id.cart_icon);
        assertEquals("4", badge.getText().toString());
        // the parcel strip: the member's order on its way (seed order 20240103000003 and its package)
        passTimeUntil(() -> main.findViewById(R.id.ll_express_view).getVisibility() == View.VISIBLE);
        assertEquals("送达时间 2024-01-03 12:30", ((TextView) main.findViewById(R.id.tv_express_time)).getText().toString());

        // a function button's link goes through the router (领券: the coupon centre)
        View coupons = find(screen, "领券", R.id.function_Name);
        while (!coupons.isClickable()) coupons = (View) coupons.getParent();
        View pages = coupons;
        while (!(pages instanceof android.support.v4.view.ViewPager)) pages = (View) pages.getParent();
        assertTrue(pages.getHeight() > 0); // the buttons' pages fill the module's frame (a finger reaches them)
        coupons.performClick();
        android.content.Intent routed = (android.content.Intent) com.garneno.support.router.Router.invoke(app, "melralia://jzt.jump.com/getCouponList");
        assertEquals(routed.getComponent(), shadowOf(app).getNextStartedActivity().getComponent());

        View item = find(screen, "布洛芬缓释胶囊", R.id.tv_name);
        while (item.findViewById(R.id.iv_buy) == null) item = (View) item.getParent();
        item.findViewById(R.id.iv_buy).performClick();
        passTimeUntil(() -> !server.store().where("carts", o -> o.has("userId") && o.get("userId").getAsLong() == 1
                && o.get("goodsId").getAsLong() == 1001).isEmpty());
        passTimeUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()); // the waiting dialog closes

        main.findViewById(R.id.radio_cart).performClick(); // the cart tab counts the cart again
        passTimeUntil(() -> "5".contentEquals(badge.getText()));
    }

    /** A finger on a hot-search word searches it, on the banner opens its page on the server; the parcel strip stands
     *  below the goods list, not over its foot. */
    @Test
    public void hotWordAndBannerOpenTheirPages() throws Exception {
        StandInServer server = ModularTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("melralia", 0).edit().putInt("show_guide_version", 1).commit();
        ModularTestSupport.signIn(server, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        passTimeUntil(() -> ModularTestSupport.find(main.getWindow().getDecorView(), "维生素C") != null
                && main.findViewById(R.id.ll_express_view).getVisibility() == View.VISIBLE && main.findViewById(R.id.iv_close) != null);
        main.findViewById(R.id.iv_close).performClick(); // the home's pop-up ad
        passTimeUntil(() -> main.findViewById(R.id.iv_close) == null);
        int[] list = new int[2], strip = new int[2];
        main.findViewById(R.id.vsrl_main).getLocationInWindow(list);
        main.findViewById(R.id.ll_express_view).getLocationInWindow(strip);
        assertTrue(list[1] + main.findViewById(R.id.vsrl_main).getHeight() <= strip[1]);

        shadowOf(app).clearNextStartedActivities();
        MainActivityTest.tapLabel(main, "维生素C");
        android.content.Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals("维生素C", search.getStringExtra("keyword"));
        View banner = main.findViewById(R.id.adv_pager);
        int[] at = new int[2];
        banner.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        float x = at[0] + banner.getWidth() / 2f, y = at[1] + banner.getHeight() / 2f;
        main.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        main.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.baseUrl() + "h5/activity/cold.html", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    /** A short pull of the home up fades the title picture as far as the bar fades, not out of sight at once. */
    @Test
    public void titlePictureFadesWithTheBar() throws Exception {
        StandInServer server = ModularTestSupport.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("melralia", 0).edit().putInt("show_guide_version", 1).commit();
        ModularTestSupport.signIn(server, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup title = main.findViewById(R.id.vsv_title);
        View list = main.findViewById(R.id.vsrl_main);
        passTimeUntil(() -> title.getChildCount() > 0 && find(list, "问药师", R.id.function_Name) != null);
        long now = android.os.SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y - i * 3, 0));
        }
        assertTrue(title.getAlpha() > 0 && title.getAlpha() < 1);
        assertEquals((int) (title.getAlpha() * 255), ((android.widget.ImageView) title.getChildAt(0)).getImageAlpha());
    }

    /** The shown view with that id and text. */
    static View find(View v, String text, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper as time passes until the condition holds, at most 15 s. */
    public static void passTimeUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
