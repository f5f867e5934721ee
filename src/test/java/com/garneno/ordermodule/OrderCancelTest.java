package com.garneno.ordermodule;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.ordermodule.orderdetail.OrderDetailActivity;
import com.garneno.support.ModularTestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An unpaid order's page: cancelling it for a reason cancels it on the server, and the page then offers to buy again. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class OrderCancelTest {

    @Test
    public void unpaidOrderIsCancelledForAReason() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);

        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", "20240102000002")).setup().get();
        View root = screen.getWindow().getDecorView();
        View cancel = root.findViewById(R.id.bt_cancel_order);
        // The buttons stand in the layout from the start: wait for the order itself (its number) before tapping.
        TextView number = root.findViewById(R.id.tv_order_number);
        ModularTestSupport.await(() -> "20240102000002".equals(number.getText().toString()));
        assertTrue(cancel.isShown());

        cancel.performClick();
        RecyclerView[] reasons = new RecyclerView[1];
        ModularTestSupport.await(() -> (reasons[0] = root.findViewById(R.id.rv_cancel_list)) != null
                && reasons[0].getAdapter() != null && reasons[0].getChildCount() > 0);
        reasons[0].getChildAt(0).findViewById(R.id.ll_item).performClick();
        View dialog = (View) reasons[0].getParent();
        while (dialog.findViewById(R.id.bt_sure) == null) dialog = (View) dialog.getParent();
        dialog.findViewById(R.id.bt_sure).performClick();

        ModularTestSupport.await(() -> "订单已取消".equals(ModularTestSupport.latestToastText()));
        JsonObject order = server.store().first("orders", "orderId", "20240102000002");
        assertEquals(5, order.get("status").getAsInt());
        assertEquals("不想买了", order.get("cancelReason").getAsString());
        // The screen reloads the order (the toast comes before the reload's answer): a cancelled order offers to buy again.
        Button again = root.findViewById(R.id.bt_bottom_blue);
        ModularTestSupport.await(() -> "再次预购".equals(again.getText().toString()));
        assertTrue(again.isShown());
    }

    @Test
    public void aFreshUnpaidOrderCountsDownItsPayTime() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        // Placed now: the stand-in closes it 24 h later, so the page counts down from 23:59:59.
        server.store().first("orders", "orderId", "20240102000002").addProperty("created", System.currentTimeMillis());

        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", "20240102000002")).setup().get();
        View root = screen.getWindow().getDecorView();
        TextView hour1 = root.findViewById(R.id.tv_hour_1), hour2 = root.findViewById(R.id.tv_hour_2);
        ModularTestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "23".equals(hour1.getText() + "" + hour2.getText());
        });
    }
}
