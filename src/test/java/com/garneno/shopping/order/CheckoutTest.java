package com.garneno.shopping.order;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.shopping.R;
import com.garneno.shopping.cart.CartActivity;
import com.garneno.shopping.order.orderlist.OrderListActivity;
import com.garneno.shopping.order.payment.PaymentActivity;
import com.garneno.shopping.order.prepareorder.PrepareOrderActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garneno.support.ModularTestSupport.texts;

/**
 * Checkout from the cart: "checkout" opens the order's confirmation with the checked goods and the sum with delivery,
 * submitting places an unpaid order and opens its payment, each way with its icon, counting down the time to pay; Alipay answers unpaid, and the order list shows the order
 * as waiting for payment.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class CheckoutTest {

    @Test
    public void cartCheckoutSubmitsAnOrderThatStaysUnpaid() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class,
                (Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/cart")).setup().get();
        ModularTestSupport.await(() -> texts(cart.getWindow().getDecorView()).contains("¥25.60"));
        cart.findViewById(R.id.tv_next).performClick();
        Intent confirm = shadowOf(cart).getNextStartedActivity();
        assertEquals(PrepareOrderActivity.class.getName(), confirm.getComponent().getClassName());

        // the checked line, 板蓝根颗粒 x2 at 12.80, and the pharmacy's delivery fee of 5 (free from 49)
        PrepareOrderActivity checkout = Robolectric.buildActivity(PrepareOrderActivity.class, confirm).setup().get();
        TextView toPay = checkout.findViewById(R.id.tv_total_to_pay);
        ModularTestSupport.await(() -> toPay.getText().toString().contains("30.60"));
        assertTrue(texts(checkout.getWindow().getDecorView()).contains("板蓝根颗粒"));
        // the one way to pay the settlement offers, online (cash on delivery is not offered)
        assertTrue(checkout.findViewById(R.id.rb_online).isShown() && ((android.widget.RadioButton) checkout.findViewById(R.id.rb_online)).isChecked());
        assertFalse(checkout.findViewById(R.id.rb_offline).isShown());
        int ordersBefore = server.store().all("orders").size();
        checkout.findViewById(R.id.tv_submit_order).performClick();
        Intent[] next = new Intent[1];
        ModularTestSupport.await(() -> (next[0] = shadowOf(checkout).getNextStartedActivity()) != null);
        assertEquals(PaymentActivity.class.getName(), next[0].getComponent().getClassName());
        String orderId = next[0].getStringExtra("orderId");
        assertEquals(ordersBefore + 1, server.store().all("orders").size());
        JsonObject order = server.store().first("orders", "orderId", orderId);
        assertEquals(30.6, order.get("totalAmount").getAsDouble(), 0.001);

        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, next[0]).setup().get();
        ModularTestSupport.await(() -> texts(pay.getWindow().getDecorView()).contains("支付宝"));
        // each way shows the icon the server names for it (none came to ask for "null")
        ModularTestSupport.await(() -> !server.requests("img/pay/alipay.png").isEmpty() && !server.requests("img/pay/wechat.png").isEmpty());
        assertTrue(server.requests("null").isEmpty());
        // its countdown runs from the time left of the 24 h to pay (the clock the page makes of it shows 59 minutes)
        TextView countdown = pay.findViewById(R.id.tv_time_count_down);
        ModularTestSupport.await(() -> countdown.getText().toString().contains("小时59分"));
        pay.findViewById(R.id.btn_add_addresss).performClick();
        ModularTestSupport.await(() -> !server.store().find("payments", "orderId", orderId).isEmpty());
        assertEquals("unpaid", server.store().find("payments", "orderId", orderId).get(0).get("status").getAsString());
        assertEquals("unpaid", server.store().first("orders", "orderId", orderId).get("payStatus").getAsString());

        // the order list's "to pay" tab shows it
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                ((Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/myOrder")).putExtra("orderListItemId", 1)).setup().get();
        ModularTestSupport.await(() -> rowsShowing(list.getWindow().getDecorView(), "30.60", "待付款"));
    }

    /** The pay page offers cash on delivery (the store's offline way): confirming it places the order to ship, unpaid, and opens its result. */
    @Test
    public void changesThePayWayToCashOnDelivery() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("orderId", "20240102000002").putExtra("orderPrice", 25.8f).putExtra("pharmacyId", 102L)).setup().get();
        // the offline way is taken only once the online ways are listed (the page answers them apart)
        ModularTestSupport.await(() -> pay.findViewById(R.id.tx_offline).isShown() && ((ViewGroup) pay.findViewById(R.id.ll_online)).getChildCount() > 0);
        pay.findViewById(R.id.ll_offline).performClick();
        pay.findViewById(R.id.btn_add_addresss).performClick();
        ModularTestSupport.await(() -> pay.findViewById(R.id.tv_sure) != null);
        pay.findViewById(R.id.tv_sure).performClick();
        ModularTestSupport.await(() -> shadowOf(pay).getNextStartedActivity() != null);
        JsonObject order = server.store().first("orders", "orderId", "20240102000002");
        assertEquals("cod", order.get("payment").getAsString());
        assertEquals(2, order.get("status").getAsInt());
        assertEquals("unpaid", order.get("payStatus").getAsString());
    }

    /** The pay page lists 微信支付 below 支付宝, on the screen: chosen, it goes the WeChat way (the device has no WeChat app). */
    @Test
    public void weChatChosenAsksForTheWeChatApp() throws Exception {
        ModularTestSupport.signIn(ModularTestSupport.start(), 1);
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("orderId", "20240102000002").putExtra("orderPrice", 25.8f).putExtra("pharmacyId", 102L)).setup().get();
        View[] row = new View[1];
        ModularTestSupport.await(() -> (row[0] = ModularTestSupport.find(pay.getWindow().getDecorView(), "微信支付")) != null && row[0].getWidth() > 0);
        int[] at = new int[2];
        row[0].getLocationOnScreen(at);
        assertTrue(at[0] < pay.getWindow().getDecorView().getWidth());
        while (!row[0].hasOnClickListeners()) row[0] = (View) row[0].getParent(); // the way's row takes the tap
        row[0].performClick();
        pay.findViewById(R.id.btn_add_addresss).performClick();
        ModularTestSupport.await(() -> "请您先安装微信app".equals(ModularTestSupport.latestToastText()));
    }

    /** One Glide (and disk cache) per process: each pay page asks the server for its icons afresh, whatever ran before. */
    @org.junit.Before
    public void forgetTheIcons() throws Exception {
        java.lang.reflect.Field glide = com.bumptech.glide.Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
        java.lang.reflect.Field disk = com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        disk.setAccessible(true);
        disk.set(null, null);
    }

    /** Checkout's address: the shown address is in the row whose tap opens the choice of the order's address. */
    @Test
    public void tappingTheAddressOpensItsChoice() throws Exception {
        ModularTestSupport.signIn(ModularTestSupport.start(), 1);
        PrepareOrderActivity checkout = Robolectric.buildActivity(PrepareOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PrepareOrderActivity.class).putExtra("cartJson", "{\"pharmacyId\":101,\"listCart\":[{\"cartId\":1,\"channelSkuId\":1002,\"itemQuantity\":2,\"itemPrice\":12.8}]}")).setup().get();
        View[] name = new View[1];
        ModularTestSupport.await(() -> (name[0] = ModularTestSupport.find(checkout.getWindow().getDecorView(), "张三")) != null && name[0].getHeight() > 0);
        View row = name[0];
        while (row.getId() != R.id.ll_order_address) row = (View) row.getParent(); // the address shows in its row
        row.performClick();
        Intent[] choose = new Intent[1];
        ModularTestSupport.await(() -> (choose[0] = shadowOf(checkout).getNextStartedActivity()) != null);
        assertEquals(com.garneno.userinfo.address.orderselectaddress.OrderAddressSelectActivity.class.getName(), choose[0].getComponent().getClassName());
    }

    /** Checkout's coupon: the member's held coupon that fits is offered, and chosen it takes its amount off the order, as the order's detail shows. */
    @Test
    public void aChosenCouponTakesItsAmountOff() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        PrepareOrderActivity checkout = Robolectric.buildActivity(PrepareOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PrepareOrderActivity.class).putExtra("cartJson", "{\"pharmacyId\":101,\"listCart\":[{\"cartId\":1,\"channelSkuId\":1002,\"itemQuantity\":4,\"itemPrice\":12.8}]}")).setup().get();
        TextView toPay = checkout.findViewById(R.id.tv_total_to_pay);
        ModularTestSupport.await(() -> toPay.getText().toString().contains("51.20"));
        checkout.findViewById(R.id.ll_coupon).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult choose = shadowOf(checkout).getNextStartedActivityForResult();
        android.app.Activity coupons = Robolectric.buildActivity(com.garneno.pharmacyandgoodsmodule.coupon.usecoupon.UseCouponActivity.class, choose.intent).setup().get();
        View[] row = new View[1];
        ModularTestSupport.await(() -> (row[0] = ModularTestSupport.find(coupons.getWindow().getDecorView(), "新人满49减10")) != null);
        while (!(row[0].getParent() instanceof RecyclerView)) row[0] = (View) row[0].getParent(); // the coupon's row
        row[0].performClick();
        coupons.onBackPressed();
        shadowOf(checkout).receiveResult(choose.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        ModularTestSupport.await(() -> toPay.getText().toString().contains("41.20"));
        checkout.findViewById(R.id.tv_submit_order).performClick();
        Intent[] next = new Intent[1];
        ModularTestSupport.await(() -> (next[0] = shadowOf(checkout).getNextStartedActivity()) != null && next[0].hasExtra("orderId"));
        assertEquals(41.2, server.store().first("orders", "orderId", next[0].getStringExtra("orderId")).get("totalAmount").getAsDouble(), 0.001);
        assertEquals(2, server.store().first("userCoupons", "id", 1).get("status").getAsInt()); // used
        // and the order's detail shows what the coupon took off
        android.app.Activity detail = Robolectric.buildActivity(com.garneno.shopping.order.orderdetail.OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.garneno.shopping.order.orderdetail.OrderDetailActivity.class)
                        .putExtra("orderId", next[0].getStringExtra("orderId"))).setup().get();
        ModularTestSupport.await(() -> detail.findViewById(R.id.tv_order_coupon_price).isShown()
                && "- ¥ 10.00".equals(((TextView) detail.findViewById(R.id.tv_order_coupon_price)).getText().toString()));
    }

    /** Whether an order row on screen holds both texts. */
    private static boolean rowsShowing(View root, String amount, String state) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getId() == R.id.rv_order_list) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                String row = String.join(" ", texts(list.getChildAt(i)));
                if (row.contains(amount) && row.contains(state)) return true;
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (rowsShowing(((ViewGroup) root).getChildAt(i), amount, state)) return true;
        }
        return false;
    }
}
