/*
 * Fetches finished order 20240101000001 through OrderManager and hands it to the evaluation screen
 * as the ORDERVO extra. The first test fills in the single goods row's rating and comment plus the
 * pharmacy comment, then submits. It expects OrderListSlipActivity to start, then reads the
 * orderComments and goodsComments rows that were stored. The second test recreates the activity
 * and checks there is still exactly one OrderEvaluateFragment and one goods row.
 */
package com.garneno.kingpharmacist.ui.evaluate;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.OrderVO;
import com.garneno.kingpharmacist.data.manager.OrderManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.order.OrderListSlipActivity;
import com.garneno.support.ModularTestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Gen B's order evaluation: a finished order's pharmacy and goods ratings reach the stand-in, then the order list opens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBOrderEvaluateTest {

    @Test
    public void evaluationIsStored() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        // What the order list's 去评价 hands on: the finished order as its detail answers it.
        OrderVO order = OrderManager.getInstance().getOrderDetailInfo("20240101000001").getData().getOrder();
        OrderEvaluateActivity screen = Robolectric.buildActivity(OrderEvaluateActivity.class,
                new Intent().putExtra("ORDERVO", order)).setup().get();
        // The form lives in OrderEvaluateFragment, as the second test counts, so its goods
        // container is waited for rather than read straight after setup.
        await(() -> screen.findViewById(R.id.add_goods_commment_linearLayout) != null);
        LinearLayout goods = screen.findViewById(R.id.add_goods_commment_linearLayout);
        // One child per goods item of the order; each child holds its own rating bar and comment
        // field.
        assertEquals(1, goods.getChildCount());
        ((RatingBar) goods.getChildAt(0).findViewById(R.id.goods_comment_rating)).setRating(4);
        ((EditText) goods.getChildAt(0).findViewById(R.id.goods_comment)).setText("见效快");
        ((EditText) screen.findViewById(R.id.pharm_comment)).setText("送药及时");
        screen.findViewById(R.id.submit).performClick();
        // The started order-list intent is the end signal used here; the stored comments are read
        // only after it appears.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(OrderListSlipActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JsonObject pharmacy = server.store().first("orderComments", "orderId", "20240101000001");
        assertEquals(5, pharmacy.get("level").getAsInt()); // the untouched pharmacy rating
        assertEquals("送药及时", pharmacy.get("comment").getAsString());
        // The goods comment is found by goods id 1001, the order's one item, and must carry the
        // rating of 4 set above as commentLevel.
        JsonObject item = server.store().first("goodsComments", "goodsId", 1001);
        assertEquals(4, item.get("commentLevel").getAsInt());
        assertEquals("见效快", item.get("comment").getAsString());
    }

    @Test
    public void theFormOutlivesARotation() throws Exception {
        ModularTestSupport.genBSignedIn();
        OrderVO order = OrderManager.getInstance().getOrderDetailInfo("20240101000001").getData().getOrder();
        ActivityController<OrderEvaluateActivity> controller = Robolectric.buildActivity(OrderEvaluateActivity.class,
                new Intent().putExtra("ORDERVO", order)).setup();
        // recreate() destroys and rebuilds the activity as a configuration change would, restoring
        // fragments from saved state.
        controller.recreate();
        OrderEvaluateActivity screen = controller.get();
        // Fragments restored from state and any added again on creation would both be listed here,
        // so a count above one would mean a doubled form.
        int forms = 0;
        for (Object f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderEvaluateActivity.OrderEvaluateFragment) forms++;
        }
        assertEquals(1, forms);
        LinearLayout goods = screen.findViewById(R.id.add_goods_commment_linearLayout);
        // The rebuilt form still shows the order's single goods row.
        assertEquals(1, goods.getChildCount());
    }
}
