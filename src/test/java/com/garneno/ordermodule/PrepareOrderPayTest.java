package com.garneno.ordermodule;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.kingpharmacist.R;
import com.garneno.ordermodule.payment.PaymentActivity;
import com.garneno.ordermodule.prepareorder.PrepareOrderActivity;
import com.garneno.support.ApplicationForModule;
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

import static com.garneno.support.ModularTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checkout of a cart line: the order preview comes from the server with the default address and the member's
 * usable coupon, submitting places an unpaid order with the coupon taken off and opens the payment page; paying with Alipay (which answers unpaid) leaves it unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class PrepareOrderPayTest {

    @Test
    public void submittedOrderStaysUnpaidWhenAlipayAnswersUnpaid() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        int ordersBefore = server.store().all("orders").size();

        String cartJson = "{\"pharmacyId\":101,\"listCart\":[{\"cartId\":1,\"channelSkuId\":1002,\"itemQuantity\":4,\"itemPrice\":12.8}]}";
        PrepareOrderActivity checkout = Robolectric.buildActivity(PrepareOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrepareOrderActivity.class).putExtra("cartJson", cartJson)).setup().get();
        View root = checkout.getWindow().getDecorView();
        ModularTestSupport.await(() -> texts(root).contains("张三"));
        assertTrue(texts(root).toString(), texts(root).contains("板蓝根颗粒"));

        root.findViewById(R.id.tv_submit_order).performClick();
        Intent[] next = new Intent[1];
        ModularTestSupport.await(() -> (next[0] = shadowOf(checkout).getNextStartedActivity()) != null);
        assertEquals(PaymentActivity.class.getName(), next[0].getComponent().getClassName());
        String orderId = next[0].getStringExtra("orderId");
        JsonObject order = server.store().first("orders", "orderId", orderId);
        assertEquals(ordersBefore + 1, server.store().all("orders").size());
        assertEquals("unpaid", order.get("payStatus").getAsString());
        assertEquals(1L, order.get("addressId").getAsLong());
        // 4 x 12.8 reaches the member's 10-off-49 coupon, which the preview takes by default; delivery is free from 49.
        assertEquals(41.2, order.get("totalAmount").getAsDouble(), 0.001);
        assertEquals(2, server.store().first("userCoupons", "id", 1).get("status").getAsInt());
        assertTrue(server.store().where("carts", c -> c.get("userId").getAsInt() == 1 && c.get("goodsId").getAsInt() == 1002).isEmpty());

        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, next[0]).setup().get();
        View payRoot = pay.getWindow().getDecorView();
        ModularTestSupport.await(() -> texts(payRoot).contains("支付宝"));
        payRoot.findViewById(R.id.btn_add_addresss).performClick();
        // The Alipay client answers on its own thread, the page then says how the payment ended.
        ModularTestSupport.await(() -> "支付失败".equals(ModularTestSupport.latestToastText()));
        assertEquals("unpaid", server.store().find("payments", "orderId", orderId).get(0).get("status").getAsString());
        assertEquals("unpaid", server.store().first("orders", "orderId", orderId).get("payStatus").getAsString());
        assertEquals(1, server.store().first("orders", "orderId", orderId).get("status").getAsInt());
    }

    /** Cash on delivery leaves nothing to pay online: the placed order opens the result page. */
    @Test
    public void cashOnDeliveryOrderOpensTheResultPage() throws Exception {
        ModularTestSupport.signIn(ModularTestSupport.start(), 1);
        String cartJson = "{\"pharmacyId\":101,\"listCart\":[{\"cartId\":1,\"channelSkuId\":1002,\"itemQuantity\":4,\"itemPrice\":12.8}]}";
        PrepareOrderActivity checkout = Robolectric.buildActivity(PrepareOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrepareOrderActivity.class).putExtra("cartJson", cartJson)).setup().get();
        View root = checkout.getWindow().getDecorView();
        ModularTestSupport.await(() -> texts(root).contains("张三"));

        root.findViewById(R.id.ll_offline).performClick();
        root.findViewById(R.id.tv_submit_order).performClick();
        Intent[] next = new Intent[1];
        ModularTestSupport.await(() -> (next[0] = shadowOf(checkout).getNextStartedActivity()) != null);
        assertEquals(com.garneno.ordermodule.orderresult.OrderSuccessActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** Offline, the order preview fails: back online, 刷新页面 loads it, and the error page gives way to the order. */
    @Test
    public void aRetriedPreviewShowsTheOrder() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        String preview = "mds/api/app/apiv3_0/prepareCart3_2.json";
        standin.Routes.Handler real = server.routes().handlerOf("POST", preview);
        boolean[] down = {true};
        server.routes().post(preview, q -> down[0] ? standin.Response.text("<html>") : real.handle(q));
        boolean online = ApplicationForModule.hasNet;
        ApplicationForModule.hasNet = false;
        try {
            String cartJson = "{\"pharmacyId\":101,\"listCart\":[{\"cartId\":1,\"channelSkuId\":1002,\"itemQuantity\":4,\"itemPrice\":12.8}]}";
            PrepareOrderActivity checkout = Robolectric.buildActivity(PrepareOrderActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PrepareOrderActivity.class).putExtra("cartJson", cartJson)).setup().get();
            View root = checkout.getWindow().getDecorView();
            View error = root.findViewById(R.id.dl_error);
            ModularTestSupport.await(() -> ModularTestSupport.find(error, "刷新页面") != null);
            down[0] = false;
            ApplicationForModule.hasNet = online;
            ModularTestSupport.find(error, "刷新页面").performClick();
            ModularTestSupport.await(() -> texts(root).contains("张三"));
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            down[0] = false;
            ApplicationForModule.hasNet = online;
        }
    }

    /** The order's result page recommends the goods not in the member's cart (板蓝根颗粒 is in it). */
    @Test
    public void resultPageRecommendsGoodsNotInTheCart() throws Exception {
        ModularTestSupport.signIn(ModularTestSupport.start(), 1);
        com.garneno.ordermodule.orderresult.OrderSuccModel succ = new com.google.gson.Gson().fromJson("{\"data\":{\"order\":{\"orderId\":"
                + "\"20240102000002\",\"finalAmount\":25.8,\"shippingId\":2},\"delivery\":{\"shippingId\":2}}}", com.garneno.ordermodule.orderresult.OrderSuccModel.class);
        View root = Robolectric.buildActivity(com.garneno.ordermodule.orderresult.OrderSuccessActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                com.garneno.ordermodule.orderresult.OrderSuccessActivity.class).putExtra("success", succ)).setup().get().getWindow().getDecorView();
        ModularTestSupport.await(() -> texts(root).contains("健胃消食片 0.8g*32片"));
        assertTrue(!texts(root).contains("板蓝根颗粒 10g*20袋"));
    }

    /** More goods to recommend than a page holds (60, pages of 20): at the list's end the result page asks for page 2. */
    @Test
    public void resultPageLoadsTheSecondPageAtTheEnd() throws Exception {
        StandInServer server = resultPageWithThreePages();
        RecyclerView rows = resultPageRows();
        ModularTestSupport.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 23); // order, title, 20 goods, loading row
        assertEquals("2", nextPageAsked(server, rows, 22));
    }

    /** Pulled to refresh after pages 2 and 3, the list starts again at page 1: its end asks for page 2 again. */
    @Test
    public void resultPageRefreshedStartsAgainAtPageOne() throws Exception {
        StandInServer server = resultPageWithThreePages();
        RecyclerView rows = resultPageRows();
        ModularTestSupport.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 23);
        nextPageAsked(server, rows, 22);
        nextPageAsked(server, rows, 42);
        int asked = server.requests(RECOMMEND).size();
        ((com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout) rows.getRootView().findViewById(R.id.vsrl_refresh))
                .getVerticalOnPullRefreshListener().onRefresh();
        ModularTestSupport.await(() -> server.requests(RECOMMEND).size() == asked + 1 && rows.getAdapter().getItemCount() == 23);
        assertEquals("2", nextPageAsked(server, rows, 22));
    }

    private static final String RECOMMEND = "mds/api/app/apiv3_0/getGoodsrecomd3_0.json";

    /** Member 1 signed in, with 56 goods more than the seed's, so 60 not in the cart to recommend. */
    private static StandInServer resultPageWithThreePages() {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        for (int i = 1; i <= 56; i++) {
            com.google.gson.JsonObject g = server.store().first("goods", "goodsId", 1001).deepCopy();
            g.addProperty("id", 5000 + i);
            g.addProperty("goodsId", 5000 + i);
            server.store().insert("goods", g);
        }
        return server;
    }

    private static RecyclerView resultPageRows() {
        com.garneno.ordermodule.orderresult.OrderSuccModel succ = new com.google.gson.Gson().fromJson("{\"data\":{\"order\":{\"orderId\":"
                + "\"20240102000002\",\"finalAmount\":25.8,\"shippingId\":2},\"delivery\":{\"shippingId\":2}}}", com.garneno.ordermodule.orderresult.OrderSuccModel.class);
        return Robolectric.buildActivity(com.garneno.ordermodule.orderresult.OrderSuccessActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                com.garneno.ordermodule.orderresult.OrderSuccessActivity.class).putExtra("success", succ)).setup().get().findViewById(R.id.rv_goods);
    }

    /** Scrolls the list to its loading row at the position given; the page number the next request asks for. */
    private static String nextPageAsked(StandInServer server, RecyclerView rows, int loadingRow) throws Exception {
        int asked = server.requests(RECOMMEND).size();
        rows.scrollToPosition(loadingRow);
        ModularTestSupport.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // a frame: the loading row is bound
            return server.requests(RECOMMEND).size() > asked && rows.getAdapter().getItemCount() > loadingRow + 1;
        });
        return server.requests(RECOMMEND).get(asked).form("page");
    }

    /** Paid on delivery, the order opens its result page: the order row says 货到付款 and when the express delivery arrives. */
    @Test
    public void cashOnDeliveryPaymentShowsTheResultPage() throws Exception {
        ModularTestSupport.signIn(ModularTestSupport.start(), 1);
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("orderId", "20240102000002")).setup().get();
        View root = pay.getWindow().getDecorView();
        ModularTestSupport.await(() -> root.findViewById(R.id.ll_offline).isShown());
        root.findViewById(R.id.ll_offline).performClick();
        root.findViewById(R.id.btn_add_addresss).performClick();
        root.findViewById(R.id.tv_sure).performClick();
        Intent[] next = new Intent[1];
        ModularTestSupport.await(() -> (next[0] = shadowOf(pay).getNextStartedActivity()) != null);
        View page = Robolectric.buildActivity(com.garneno.ordermodule.orderresult.OrderSuccessActivity.class, next[0]).setup().get().getWindow().getDecorView();
        ModularTestSupport.await(() -> texts(page).contains("约 2-5天送达"));
        assertTrue(texts(page).toString(), texts(page).contains("货到付款"));
    }

    /** An unpaid order whose only way to pay is cash on delivery: choosing 货到付款 and paying places it as cash on delivery. */
    @Test
    public void cashOnDeliveryWhenNoOnlineWayIsOffered() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        server.store().removeIf("paymentWays", w -> true);
        View root = Robolectric.buildActivity(PaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("orderId", "20240102000002")).setup().get().getWindow().getDecorView();
        ModularTestSupport.await(() -> root.findViewById(R.id.ll_offline).isShown());
        root.findViewById(R.id.ll_offline).performClick();
        root.findViewById(R.id.btn_add_addresss).performClick();
        root.findViewById(R.id.tv_sure).performClick();
        ModularTestSupport.await(() -> server.store().first("orders", "orderId", "20240102000002").has("payment"));
        assertEquals("cod", server.store().first("orders", "orderId", "20240102000002").get("payment").getAsString());
    }
}
