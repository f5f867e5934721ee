/*
 * Walks Gen B's order flow under Robolectric. It builds a checkout from a cart and a delivery
 * location, places the order, picks a payment way, then finds the order in the lists and on its
 * detail page. Other tests open one screen each with an order id and check what it offers: the
 * delivery log, cancelling with a reason, paying now, turning to cash, and the success page's
 * share and links. Each screen is built from the intent the previous one started, so the extras
 * passed between screens are part of what is tested. Server-backed results are awaited and then
 * read back from the StandInServer's store.
 */
package com.garneno.kingpharmacist.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Cart;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.Expresslog;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.data.OrderVO;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.main.SelectAddressActivity;
import com.garneno.kingpharmacist.ui.payment.PaymentModeCashDialogActivity;
import com.garneno.kingpharmacist.ui.payment.PaymentModeExitDialogActivity;
import com.garneno.kingpharmacist.ui.payment.PaymentOnlineTypeActivity;
import com.garneno.support.ModularTestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gen B's checkout: the cart's checked lines settle, submit places an unpaid order, Alipay answers unpaid, the list shows it;
 *  the addresses it may take; an order's delivery log. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBOrderTest {

    @Test
    public void submitPayUnpaidAndListed() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        // Set before PrepareOrderActivity is built, so the form already sees the flag cleared.
        AppManager.getInstance().setFirstStartGuidePrepareOrder(false);
        Goods line = new Goods(); // what 去结算 hands on: the pharmacy's checked lines
        line.setProductId(1001);
        line.setGoodsId(1001);
        // Three units of goods 1001; the settled totals checked below are worked from this count.
        line.setProductNum(3);
        Cart cart = new Cart();
        cart.setPharmacyId(101);
        cart.setListCart(new ArrayList<>(List.of(line)));
        DeliveryAddress home = new DeliveryAddress(); // the member's address, as the select-address screen sets it
        home.setAddrId(1);
        home.setGdXcoord(114.343);
        home.setGdYcoord(30.552);
        home.setCityId(900100L);
        home.setCity("示例市");
        home.setIsShipping(1);
        // The delivery location lives in a process-wide singleton, so it is set before the form is
        // built and cleared in the finally block for later tests.
        AddressLocationManager.getInstance().setDeliveryLocation(new LocationInfo(home));
        try {
            PrepareOrderActivity form = Robolectric.buildActivity(PrepareOrderActivity.class,
                    new Intent().putExtra("PARAM_ORDERPARE_PARAM_CART", cart)).setup().get();
            android.widget.TextView total = form.findViewById(R.id.total_price);
            // The total is empty until the settlement returns. Goods come to 3 × 18.50 = 55.50,
            // which passes the coupon's 49 threshold, so 10 comes off: 55.50 − 10 = 45.50.
            await(() -> total.getText().length() > 0);
            assertEquals("￥45.50", total.getText().toString()); // 3 × 18.50, free delivery, less the usable 49-10 coupon
            form.findViewById(R.id.btn_order_sure).performClick();
            // The pay screen is only started after the server answers the submit, so peek waits
            // without consuming the intent the next line takes.
            await(() -> shadowOf(form).peekNextStartedActivity() != null);
            Intent pay = shadowOf(form).getNextStartedActivity();
            assertEquals(PaymentOnlineTypeActivity.class.getName(), pay.getComponent().getClassName());
            // The order id travels to the pay screen as ORDER_ID, and the stored order is looked
            // up by that id.
            JsonObject order = server.store().first("orders", "orderId", pay.getStringExtra("ORDER_ID"));
            assertEquals(1, order.get("status").getAsInt()); // to pay
            // Placing the order removes the ordered goods from user 1's cart in the store, leaving
            // no row for goods 1001.
            assertEquals(0, server.store().where("carts", c -> c.get("userId").getAsInt() == 1 && c.get("goodsId").getAsInt() == 1001).size());

            PaymentOnlineTypeActivity ways = Robolectric.buildActivity(PaymentOnlineTypeActivity.class, pay).setup().get();
            ListView list = ways.findViewById(android.R.id.list);
            // Two payment ways are listed, and row 0 is taken here as 支付宝.
            await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
            list.performItemClick(null, 0, 0); // 支付宝
            // Picking a way records a payment through saveOrderPayment.json; the test waits for
            // that request before reading the store.
            await(() -> !server.requests("mobile/payments/saveOrderPayment.json").isEmpty());
            assertEquals("unpaid", server.store().first("payments", "orderId", order.get("orderId")).get("status").getAsString());
            // After the way is chosen, neither the payment row nor the order is marked paid.
            assertEquals("unpaid", order.get("payStatus").getAsString());

            OrderListSlipActivity orders = Robolectric.buildActivity(OrderListSlipActivity.class).setup().get();
            // The all page must reach six rows, and the placed order, being the newest, sits at
            // row 0.
            await(() -> allOrders(orders) != null && allOrders(orders).getAdapter().getCount() == 6);
            assertEquals(order.get("orderId").getAsString(), ((OrderVO) allOrders(orders).getAdapter().getItem(0)).getOrderId());
            ListView all = allOrders(orders);
            all.getAdapter().getView(0, null, all).findViewById(R.id.layout_order_info).performClick(); // its row opens its detail
            // The started intent carries the order id under ORDER_ID, and the detail screen is
            // then built from it.
            Intent detail = shadowOf(orders).getNextStartedActivity();
            assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(order.get("orderId").getAsString(), detail.getStringExtra("ORDER_ID"));
            OrderDetailActivity page = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
            // The cost item shows the goods' 3 × 18.50 = 55.50, the amount before the coupon that
            // brought the checkout to 45.50.
            await(() -> page.findViewById(R.id.costItem) != null && "¥55.50".contentEquals(((android.widget.TextView) page.findViewById(R.id.costItem)).getText())); // its goods' total
            assertTrue(page.findViewById(R.id.costItem).getGlobalVisibleRect(new android.graphics.Rect())); // on the screen, not in a pager of no height
        } finally {
            // Resets the shared delivery location even when an assertion fails, so later tests
            // start with none.
            AddressLocationManager.getInstance().setDeliveryLocation(null);
        }
    }

    @Test
    public void anAddressOutOfThePharmacysRangeIsNotTaken() throws Exception {
        ModularTestSupport.genBSignedIn();
        SelectAddressActivity screen = Robolectric.buildActivity(SelectAddressActivity.class,
                new Intent().putExtra("PHARMACY_ID", 101L).putExtra("PARAM_SHIPPING", 6L)).setup().get();
        ListView list = screen.findViewById(R.id.list_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1); // 李四, some 6 km from the pharmacy
        // The refusal toast is posted to the paused main looper, so the looper is run before the
        // toast is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("您选择的地址超出配送距离", ShadowToast.getTextOfLatestToast());
        // A refused address leaves the screen open for another pick.
        assertTrue(!screen.isFinishing());
        list.performItemClick(null, 0, 0); // 张三, next door
        // An address in range finishes the screen at once, with no looper run needed.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void detailShowsThePackagesDeliveryLog() throws Exception {
        ModularTestSupport.genBSignedIn();
        OrderDetailActivity page = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("ORDER_ID", "20240101000001")).setup().get();
        // deliveryLog returns null until the log fragment's list holds all three rows, so this one
        // wait covers the fragment being added and loaded.
        await(() -> deliveryLog(page) != null);
        ListView log = deliveryLog(page);
        // Row 0 is the package header carrying the express number; row 1 is the first log line.
        assertEquals("SF0000000001", ((android.widget.TextView) log.getAdapter().getView(0, null, log).findViewById(R.id.express_no)).getText().toString());
        assertEquals("已签收，签收人：本人", ((Expresslog) log.getAdapter().getItem(1)).getMemo());
    }

    @Test
    public void anUnpaidOrderIsCancelledForAReason() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        OrderDetailActivity page = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("ORDER_ID", "20240102000002")).setup().get();
        // The cancel button exists before the order loads but is only shown for an unpaid order,
        // so the wait is on it being shown, not just found.
        await(() -> page.findViewById(R.id.cancel_pay_order) != null && page.findViewById(R.id.cancel_pay_order).isShown());
        page.findViewById(R.id.cancel_pay_order).performClick(); // 取消预购
        // Confirming the dialog starts the reason screen, which the following wait catches.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        CancelOrderReasonActivity reasons = Robolectric.buildActivity(CancelOrderReasonActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The reason screen's views are reached by position under the content view: its list is
        // child 0 and the submit button is child 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) reasons.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(0);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0); // 不想买了
        root.getChildAt(1).performClick(); // 提交
        await(reasons::isFinishing);
        // Cancelling stores status 5 together with the chosen reason's text.
        assertEquals(5, server.store().first("orders", "orderId", "20240102000002").get("status").getAsInt());
        assertEquals("不想买了", server.store().first("orders", "orderId", "20240102000002").get("cancelReason").getAsString());
    }

    @Test
    public void anUnpaidOrdersPageOffersToPayIt() throws Exception {
        ModularTestSupport.genBSignedIn();
        OrderDetailActivity page = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("ORDER_ID", "20240102000002")).setup().get();
        // Which buttons show is decided once the order loads, so the wait holds until pay is
        // shown.
        await(() -> page.findViewById(R.id.pay_now_order) != null && page.findViewById(R.id.pay_now_order).isShown());
        android.widget.Button pay = page.findViewById(R.id.pay_now_order);
        assertEquals("立即支付", pay.getText().toString());
        assertTrue(!page.findViewById(R.id.evaluate_order).isShown()); // a finished order's
        pay.performClick();
        // Paying starts the payment way screen straight away, with the same order id.
        Intent ways = shadowOf(page).getNextStartedActivity();
        assertEquals(PaymentOnlineTypeActivity.class.getName(), ways.getComponent().getClassName());
        assertEquals("20240102000002", ways.getStringExtra("ORDER_ID"));
    }

    @Test
    public void aCashOnDeliveryOrdersSuccessPageSharesItsRedBagAndLeadsToTheOrderAndHome() throws Exception {
        ModularTestSupport.genBSignedIn();
        OrderVO placed = new OrderVO(); // what 提交预购 hands on for a cash-on-delivery order
        placed.setOrderId("20240102000002");
        placed.setPharmacyName("康宁大药房（东湖店）");
        placed.setFinalAmount(46.2f);
        placed.setPayment(2);
        com.garneno.kingpharmacist.data.OrderSucc succ = new com.garneno.kingpharmacist.data.OrderSucc();
        succ.setOrder(placed);
        succ.setShareFlag(1); // a red bag to share
        succ.setShareTitle("药店红包");
        // The page is built from the OrderSucc extra alone; nothing here waits on the server.
        OrderSuccActivity page = Robolectric.buildActivity(OrderSuccActivity.class,
                new Intent().putExtra("PAYMENT_ORDER_SUCCESS", succ)).setup().get();
        page.findViewById(R.id.share_redbag).performClick();
        // Counting shares before the click lets the new share be read at that index, whatever
        // earlier tests added.
        int shares = com.umeng.socialize.ShareAction.shared().size();
        // The share button opens a popup window, and its weixin view is the one clicked to
        // complete the share.
        shadowOf(page.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.weixin).performClick(); // 微信好友
        assertEquals("药店红包", com.umeng.socialize.ShareAction.shared().get(shares).getTitle());
        android.widget.Button toOrder = page.findViewById(R.id.order_detail), home = page.findViewById(R.id.main);
        assertEquals("查看订单", toOrder.getText().toString());
        assertEquals("返回首页", home.getText().toString());
        toOrder.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20240102000002", detail.getStringExtra("ORDER_ID"));
        // getNextStartedActivity now returns the home intent, because the detail intent was
        // already taken above.
        home.performClick();
        assertEquals(com.garneno.kingpharmacist.ui.main.MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnpaidOrderTurnsToCashFromItsPayPage() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        PaymentOnlineTypeActivity ways = Robolectric.buildActivity(PaymentOnlineTypeActivity.class,
                new Intent().putExtra("ORDER_ID", "20240102000002").putExtra("PAYMENT_AMOUNT", "25.80")).setup().get();
        ListView list = ways.findViewById(android.R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Cancel does not leave the payment at once; it starts the exit dialog activity.
        ways.findViewById(R.id.cancel).performClick(); // 取消
        PaymentModeExitDialogActivity leave = Robolectric.buildActivity(PaymentModeExitDialogActivity.class, shadowOf(ways).getNextStartedActivity()).setup().get();
        android.widget.Button cash = leave.findViewById(R.id.bt_cash);
        assertEquals("现金支付", cash.getText().toString());
        cash.performClick();
        // Each dialog activity is built from the intent the previous one started, chaining exit,
        // then cash, then confirm.
        PaymentModeCashDialogActivity sure = Robolectric.buildActivity(PaymentModeCashDialogActivity.class, shadowOf(leave).getNextStartedActivity()).setup().get();
        sure.findViewById(R.id.bt_sure).performClick(); // 确定
        // The success page is started by the original payment screen, not by the dialogs, once the
        // server accepts the change.
        await(() -> shadowOf(ways).peekNextStartedActivity() != null);
        assertEquals(OrderSuccActivity.class.getName(), shadowOf(ways).getNextStartedActivity().getComponent().getClassName());
        assertEquals("cod", server.store().first("orders", "orderId", "20240102000002").get("payment").getAsString());
    }

    @Test
    public void thePayPageKeepsItsOrderWhenRecreatedAndBackAsksBeforeLeaving() throws Exception {
        ModularTestSupport.genBSignedIn();
        ActivityController<PaymentOnlineTypeActivity> page = Robolectric.buildActivity(PaymentOnlineTypeActivity.class,
                new Intent().putExtra("ORDER_ID", "20240102000002").putExtra("PAYMENT_AMOUNT", "25.80")).setup();
        ListView shown = page.get().findViewById(android.R.id.list);
        await(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 2); // the order's ways, asked with its id
        // Recreate tears the activity down and builds a new one through saved state, and
        // page.get() returns the new instance afterwards.
        page.recreate(); // a rotation
        PaymentOnlineTypeActivity ways = page.get();
        // The amount survives recreation and is read without waiting.
        assertEquals("¥25.80", ((android.widget.TextView) ways.findViewById(R.id.pay_amount)).getText().toString());
        ListView list = ways.findViewById(android.R.id.list);
        // The new instance asks for the ways again and must get both back.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // Back is sent as a down event followed by an up event, the same pair a device delivers.
        ways.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ways.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back starts the exit dialog instead of finishing the screen.
        assertEquals(PaymentModeExitDialogActivity.class.getName(), shadowOf(ways).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!ways.isFinishing()); // the leave dialog decides
    }

    /** The order list with its state tabs over one item list opens on the 全部 tab: all the member's orders, newest first. */
    @Test
    public void theTabbedOrderListShowsTheMembersOrders() throws Exception {
        ModularTestSupport.genBSignedIn();
        Robolectric.buildActivity(OrderListActivity.class).setup(); // no PARAM_TYPE: the 全部 tab
        // Five orders are shown, newest first, so row 0 carries the latest id.
        await(() -> shownOrders() != null && shownOrders().getCount() == 5);
        assertEquals("20240105000005", ((OrderVO) shownOrders().getItem(0)).getOrderId());
    }

    /** The rows of the item list created last. */
    private static ListAdapter shownOrders() {
        OrderListItemFragment f = OrderListItemFragment.instance;
        // instance is the item fragment created last; null comes back until it exists and has a
        // view, which keeps await trying.
        return f == null || f.getView() == null ? null : ((ListView) f.getView().findViewById(android.R.id.list)).getAdapter();
    }

    /** The delivery log page's list, once it has the package's header and its two lines. */
    private static ListView deliveryLog(OrderDetailActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderExpressLogDetailFragment && f.getView() != null) {
                ListView list = f.getView().findViewById(android.R.id.list);
                // The package header plus two log lines make three rows; fewer means the log is
                // still loading, so the scan goes on and may return null.
                if (list != null && list.getAdapter() != null && list.getAdapter().getCount() == 3) return list;
            }
        }
        return null;
    }

    /** The list of the "all" page, once it has loaded. */
    private static ListView allOrders(OrderListSlipActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListItemFragment && f.getView() != null
                    && Integer.valueOf(0).equals(((java.util.Map<?, ?>) f.getArguments().getSerializable(OrderListItemFragment.ARG_PARAMS)).get("status"))) {
                ListView list = f.getView().findViewById(android.R.id.list);
                // An empty list counts as not loaded yet.
                if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0) return list;
            }
        }
        return null;
    }
}
