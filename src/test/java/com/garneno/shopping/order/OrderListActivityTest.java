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

    /** Each tab lists the orders of its state: 待收货 the shipped one, 待评价 the finished one (the tab's number is sent). */
    @Test
    public void eachTabListsItsOrders() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("orderListItemId", 2)).setup().get();
        assertEquals("[待收货]", statuses(list, 2));
        assertEquals("[已完成]", statuses(list, 3));
        assertEquals("[待付款]", statuses(list, 1));
    }

    /** The order states shown on the tab's page, once it has loaded. */
    private static String statuses(OrderListActivity list, int tab) throws Exception {
        java.util.List<String> out = new java.util.ArrayList<>();
        ModularTestSupport.await(() -> {
            for (android.support.v4.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f.getArguments() == null || f.getArguments().getInt("ARG_PARAMS") != tab || f.getView() == null) continue;
                RecyclerView rows = f.getView().findViewById(R.id.rv_order_list);
                if (rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0) return false;
                out.clear();
                for (int i = 0; i < rows.getChildCount(); i++) out.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_order_status)).getText().toString());
                return true;
            }
            return false;
        });
        return out.toString();
    }
}
