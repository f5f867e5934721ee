package com.garneno.shopping.order;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garneno.shopping.R;
import com.garneno.shopping.order.orderdetail.OrderDetailActivity;
import com.garneno.shopping.order.orderlist.OrderListActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order list (route myOrder, tab 0 as the mine page opens it): the member's orders of the store; a tap opens its detail
 *  (an unpaid one just placed: the way it has gone in the progress header, its pay countdown running), whose phone button offers the calls. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class OrderListActivityTest {

    @Test
    public void listsTheOrdersAndOpensOne() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        // the member's unpaid order, placed now: the newest, so the first row
        server.store().update("orders", "orderId", "20240102000002", x -> x.addProperty("created", System.currentTimeMillis()));
        Intent open = ((Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/myOrder"))
                .putExtra("orderListItemId", 0);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, open).setup().get();

        RecyclerView orders = list.findViewById(R.id.rv_order_list);
        int mine = server.store().find("orders", "userId", 1).size();
        ModularTestSupport.await(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == mine);
        View first = orders.getLayoutManager().findViewByPosition(0);
        String pharmacy = ((TextView) first.findViewById(R.id.tv_pharmacy_name)).getText().toString();

        first.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        TextView number = screen.findViewById(R.id.tv_order_number);
        ModularTestSupport.await(() -> detail.getStringExtra("orderId").contentEquals(number.getText()));
        assertEquals(pharmacy, ((TextView) screen.findViewById(R.id.tv_order_pharmacy_name)).getText().toString());
        View progress = screen.findViewById(R.id.ll_order_logistics);
        assertEquals("提交订单", ((TextView) progress.findViewById(R.id.tv_1)).getText().toString());
        assertEquals("交易完成", ((TextView) progress.findViewById(R.id.tv_4)).getText().toString());
        TextView countdown = screen.findViewById(R.id.tv_time_count_down);
        ModularTestSupport.await(() -> countdown.getText().length() > 0);
        assertTrue(countdown.getText().toString(), countdown.getText().toString().startsWith("剩余支付时间:  23:59:"));
        // the phone button offers whom to call, the pharmacist first
        screen.findViewById(R.id.iv_phone).performClick();
        ModularTestSupport.await(() -> screen.getFragmentManager().findFragmentByTag("PhoneDialog") != null
                && screen.getFragmentManager().findFragmentByTag("PhoneDialog").getView() != null);
        View calls = screen.getFragmentManager().findFragmentByTag("PhoneDialog").getView();
        assertTrue(calls.findViewById(R.id.ll_call_consult).isShown());
    }
}
