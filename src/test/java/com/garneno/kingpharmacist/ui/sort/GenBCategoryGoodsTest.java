/*
 * Runs one long Gen B path from the main screen's category tab to a cart row in the StandInServer.
 * Before MainActivity is built, the test sets AppManager's first-start state. It also registers a
 * started StepService so the main screen's bindService finds a binder. Each screen is built from
 * the intent the previous one started. The goods detail gets a delivery location set on
 * AddressLocationManager, which the finally block clears so it does not carry into later tests.
 * The add is made by a real touch sent through the decor view, so it passes only if the bar is
 * laid out and receives touches at its on-screen position.
 */
package com.garneno.kingpharmacist.ui.sort;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.goods.GoodsDetailActivity;
import com.garneno.kingpharmacist.ui.main.MainActivity;
import com.garneno.kingpharmacist.ui.search.SearchResultGoodsListActivity;
import com.garneno.support.ModularTestSupport;
import com.ixretec.service.StepService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Gen B's category tab: a third-level category opens its goods, a goods opens its detail, whose 加入清单 bar (on screen) adds it to the cart. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBCategoryGoodsTest {

    @Test
    public void categoryGoodsDetailAddsToCart() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        // Both AppManager settings are in place before the first screen is built.
        AppManager.getInstance().setFirstStart();
        AppManager.getInstance().setFirstStartGuideGoodDetail(false);
        Intent step = new Intent(RuntimeEnvironment.getApplication(), StepService.class); // the main screen binds it, as on a device
        // create and startCommand run the service's start-up. Its onBind binder is then registered
        // on the shadow application, so a bindService for this intent connects to that service.
        Service service = Robolectric.buildService(StepService.class, step).create().startCommand(0, 1).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(step, step.getComponent(), service.onBind(step));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_find).performClick();
        // findViewById returns null until the tab's content has inflated the second-level list,
        // and the adapter comes after that.
        await(() -> main.findViewById(R.id.lv_sort_second) != null && ((ListView) main.findViewById(R.id.lv_sort_second)).getAdapter() != null);
        ListView second = main.findViewById(R.id.lv_sort_second);
        // Bounded to 100 idles of 20 ms, two seconds of looper time, so a list that never lays out
        // its rows fails below instead of hanging.
        for (int frames = 0; frames < 100 && second.getChildCount() == 0; frames++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the list lays out its rows on the next frames
        }
        GridView third = second.getChildAt(0).findViewById(R.id.ns_gv_sortSecond_details); // 退热止痛's row
        // A null view with position 0 drives the grid's item listener directly.
        third.performItemClick(null, 0, 0); // 布洛芬
        Intent goodsOfCategory = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultGoodsListActivity.class.getName(), goodsOfCategory.getComponent().getClassName());
        // -1 is the default returned when the long extra is missing, so the category id must
        // arrive as a long.
        assertEquals(111L, goodsOfCategory.getLongExtra("PARAM_CATEGORY_ID", -1));

        SearchResultGoodsListActivity list = Robolectric.buildActivity(SearchResultGoodsListActivity.class, goodsOfCategory).setup().get();
        ListView goods = list.findViewById(android.R.id.list);
        await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2); // 退热止痛's goods, most sold first
        assertEquals("布洛芬缓释胶囊", ((Goods) goods.getAdapter().getItem(0)).getName());
        goods.performItemClick(null, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());

        DeliveryAddress home = new DeliveryAddress(); // the address the select-address screen sets
        home.setAddrId(1);
        home.setGdXcoord(114.343);
        home.setGdYcoord(30.552);
        home.setCityId(900100L);
        home.setCity("示例市");
        // Set before the detail screen is built, and cleared in finally even when an assertion
        // fails.
        AddressLocationManager.getInstance().setDeliveryLocation(new LocationInfo(home));
        try {
            org.robolectric.android.controller.ActivityController<GoodsDetailActivity> shown = Robolectric.buildActivity(GoodsDetailActivity.class, detail).setup();
            GoodsDetailActivity page = shown.get();
            await(() -> "布洛芬缓释胶囊 0.3g*20粒".contentEquals(((android.widget.TextView) page.findViewById(R.id.goods_name)).getText()));
            shown.pause().stop().restart().start().resume(); // back from another screen (choosing the address)
            android.view.View add = page.findViewById(R.id.ll_add_to_cart); // 加入清单, in the bar below the goods
            // Before a layout pass, position and size read as zero, which would put the tap at the
            // window's corner.
            for (int frames = 0; frames < 100 && !add.isLaidOut(); frames++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            int[] at = new int[2];
            add.getLocationInWindow(at);
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) { // a finger's tap on the screen
                // The tap lands at the view's window position plus half its width and height, its
                // centre. Dispatching it from the decor view reaches the bar only if no other view
                // takes the touch.
                MotionEvent tap = MotionEvent.obtain(0, 0, action, at[0] + add.getWidth() / 2f, at[1] + add.getHeight() / 2f, 0);
                page.getWindow().getDecorView().dispatchTouchEvent(tap);
                // Each obtained event is returned with recycle after its dispatch.
                tap.recycle();
            }
            // Exactly one cart row for user 1 and goods 1001 must appear, so a tap that adds twice
            // also fails.
            await(() -> server.store().where("carts", c -> c.get("userId").getAsInt() == 1 && c.get("goodsId").getAsInt() == 1001).size() == 1);
        } finally {
            AddressLocationManager.getInstance().setDeliveryLocation(null);
        }
    }
}
