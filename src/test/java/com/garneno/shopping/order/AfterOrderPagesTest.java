package com.garneno.shopping.order;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.garneno.shopping.R;
import com.garneno.shopping.aftersale.AfterSaleActivity;
import com.garneno.shopping.evaluate.EvaluateSuccessActivity;
import com.garneno.shopping.order.orderresult.OrderSuccessActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.http.api.order_api.OrderSuccModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.melralia.onehourdelivery.OneHourDeliveryTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The pages a member meets after an order, each row holding what its adapter fills: the after-sale list, the page after a review, the page after placing an order. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class AfterOrderPagesTest {

    @Test
    public void afterSaleListsTheOrdersThatCanStillApply() throws Exception {
        signIn();
        Activity screen = Robolectric.buildActivity(AfterSaleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AfterSaleActivity.class)).setup().get();
        // the finished order 20240101000001 (布洛芬缓释胶囊) can still ask for an after-sale
        ModularTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains("布洛芬缓释胶囊"));
        assertTrue(texts(screen.getWindow().getDecorView()).contains("申请售后"));
    }

    @Test
    public void reviewedPageShowsItsWaysOnAndGoods() throws Exception {
        signIn();
        Activity screen = Robolectric.buildActivity(EvaluateSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluateSuccessActivity.class)
                        .putExtra("orderId", "20240101000001").putExtra("isAllEvaluated", false)).setup().get();
        ModularTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains("继续评价"));
        // and the goods to recommend (those not in the member's cart)
        ModularTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains("健胃消食片"));
    }

    /** More goods to recommend than a page holds (8, pages of 6): at the list's end the page after a review asks for page 2. */
    @Test
    public void reviewedPageLoadsTheSecondPageAtTheEnd() throws Exception {
        StandInServer server = signIn();
        for (int i = 1; i <= 4; i++) {
            com.google.gson.JsonObject g = server.store().first("goods", "goodsId", 1001).deepCopy();
            g.addProperty("id", 5000 + i);
            g.addProperty("goodsId", 5000 + i);
            server.store().insert("goods", g);
        }
        Activity screen = Robolectric.buildActivity(EvaluateSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluateSuccessActivity.class)
                        .putExtra("orderId", "20240101000001").putExtra("isAllEvaluated", false)).setup().get();
        android.support.v7.widget.RecyclerView rows = screen.findViewById(R.id.rv_goods);
        ModularTestSupport.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 9); // header, title, 6 goods, loading row
        rows.scrollToPosition(8);
        ModularTestSupport.await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // a frame: the loading row is bound
            return server.requests("recommend/order-cart").size() > 1;
        });
        assertEquals("2", server.requests("recommend/order-cart").get(1).param("pageNo"));
    }

    @Test
    public void placedOrderPageShowsTheAmount() throws Exception {
        signIn();
        OrderSuccModel succ = new com.google.gson.Gson().fromJson("{\"data\":{\"order\":{\"orderId\":20240102000002,"
                + "\"finalAmount\":25.6,\"isPrescription\":0}}}", OrderSuccModel.class);
        Activity screen = Robolectric.buildActivity(OrderSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderSuccessActivity.class)
                        .putExtra("success", succ).putExtra("type", false).putExtra("pharmacyId", 102L)).setup().get();
        ModularTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains("¥ 25.6"));
        assertTrue(texts(screen.getWindow().getDecorView()).contains("货到付款"));
    }

    /** Paid online at a pharmacy that runs a draw (the store's prizeDraws), where the member has a paid order: the page offers the draw. */
    @Test
    public void paidOrderPageOffersThePrizeDraw() throws Exception {
        signIn();
        OrderSuccModel succ = new com.google.gson.Gson().fromJson("{\"data\":{\"order\":{\"orderId\":20240101000001,"
                + "\"finalAmount\":23.5,\"isPrescription\":0}}}", OrderSuccModel.class);
        Robolectric.buildActivity(OrderSuccessActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderSuccessActivity.class)
                .putExtra("success", succ).putExtra("type", true).putExtra("pharmacyId", 101L)).setup();
        // the draw's dialog comes with its answer (the page's loading dialog may be the latest before it)
        ModularTestSupport.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜获得1次抽奖机会"));
    }

    /** A finished order with a red bag to share (the store's orderShares) shows it; sharing it keeps it shared, and the order offers it no more. */
    @Test
    public void sharingTheOrdersRedBagKeepsItShared() throws Exception {
        StandInServer server = signIn();
        Activity screen = Robolectric.buildActivity(com.garneno.shopping.order.orderdetail.OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.garneno.shopping.order.orderdetail.OrderDetailActivity.class)
                        .putExtra("orderId", "20240101000001")).setup().get();
        android.view.View redBag = screen.findViewById(com.garneno.shopping.R.id.iv_red_bag);
        ModularTestSupport.await(() -> ModularTestSupport.find(screen.getWindow().getDecorView(), "布洛芬缓释胶囊") != null); // the order has come
        assertTrue(redBag.isShown());
        redBag.performClick();
        ModularTestSupport.find(screen.getWindow().getDecorView(), "分享领红包").performClick();
        android.widget.PopupWindow board = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ModularTestSupport.find(board.getContentView(), "复制链接").performClick();
        ModularTestSupport.await(() -> server.store().first("orderShares", "uuid", "share-20240101000001").get("shared").getAsBoolean());
    }

    /** An order nothing was taken off shows no "- ¥" amount (its code hides their boxes, which hold them). */
    @Test
    public void orderDetailWithoutDiscountShowsNoDiscountRow() throws Exception {
        signIn();
        Activity screen = Robolectric.buildActivity(com.garneno.shopping.order.orderdetail.OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.garneno.shopping.order.orderdetail.OrderDetailActivity.class)
                        .putExtra("orderId", "20240101000001")).setup().get();
        ModularTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains("¥ 23.50")); // its amounts have come
        for (int id : new int[] {R.id.tv_order_minus_price, R.id.tv_order_full_discount_amount, R.id.tv_order_discount_amount,
                R.id.tv_order_off_amount, R.id.tv_order_coupon_price, R.id.tv_order_point_price}) {
            assertFalse(screen.findViewById(id).isShown());
        }
    }

    private static StandInServer signIn() {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        return server;
    }
}
