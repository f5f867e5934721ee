/*
 * Covers three after-sale journeys: a paid order refunded from the order list, a received order
 * returned with its parcel number entered, and a shipped order refunded with a goods state.
 * Screens are chained through next, which builds whichever activity the current one started. Views
 * are found by the text or hint a member sees, through tap and shown, because the goods rows hold
 * hidden views with the screens' ids. apply runs the shared part of each request: choose a reason,
 * confirm, submit, then check that the success page was started.
 */
package com.garneno.shopping.aftersale;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.shopping.R;
import com.garneno.shopping.order.orderlist.OrderListActivity;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** After-sale as a member asks for it: a paid order's refund from the order list, then followed in the after-sale list
 *  (its detail and progress); a received order's return from the after-sale list, then its parcel back entered; a shipped
 *  order's refund with the goods state chosen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class AfterSaleFlowTest {

    @Test
    public void paidOrderIsRefundedAndFollowed() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        // orderListItemId chooses the list's tab; 0 here, while the after-sale list below is
        // opened with 1.
        Activity list = open(OrderListActivity.class, new Intent().putExtra("orderListItemId", 0));
        tap(list, "申请退款"); // the paid order not yet shipped
        Activity refund = next(list);
        apply(refund, "不想要了");
        // The service number is read from the store after apply returns, so the after-sale list
        // row can be found by its text.
        String number = server.store().first("afterSales", "orderId", "20240105000005").get("afterOrderNumber").getAsString();

        Activity afterSale = open(AfterSaleActivity.class, new Intent().putExtra("orderListItemId", 1)); // its 处理中 tab
        tap(afterSale, "服务单号：" + number);
        Activity detail = next(afterSale);
        // contentEquals is used because getText returns a CharSequence, not a String.
        ModularTestSupport.await(() -> number.contentEquals(((TextView) detail.findViewById(R.id.tv_no)).getText()));
        detail.findViewById(R.id.tv_des).performClick();
        Activity progress = next(detail);
        ModularTestSupport.await(() -> shown(progress.getWindow().getDecorView(), "您的退款申请已提交，等待商家审核") != null);
    }

    @Test
    public void receivedOrderIsReturnedAndItsParcelEntered() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        // An empty Intent leaves the after-sale list on its default tab, where the apply button is
        // shown.
        Activity canApply = open(AfterSaleActivity.class, new Intent());
        tap(canApply, "申请售后"); // the finished order
        Activity sort = next(canApply);
        ModularTestSupport.await(() -> shown(sort.getWindow().getDecorView(), "布洛芬缓释胶囊") != null);
        sort.findViewById(R.id.ll_refund_goods).performClick();
        apply(next(sort), "商品质量问题");

        Activity processing = open(AfterSaleActivity.class, new Intent().putExtra("orderListItemId", 1));
        tap(processing, "填写物流");
        Activity parcel = next(processing);
        // The courier picker takes three taps in order: open it, choose a courier, confirm.
        tap(parcel, "请选择快递公司");
        tap(parcel, "顺丰速运");
        tap(parcel, "确定");
        ((EditText) shown(parcel.getWindow().getDecorView(), "请填写快递单号")).setText("SF1234567890");
        tap(parcel, "提交");
        Activity done = next(parcel);
        ModularTestSupport.await(() -> shown(done.getWindow().getDecorView(), "SF1234567890") != null);
        assertEquals("顺丰速运", ((TextView) done.findViewById(R.id.tv_express_name)).getText().toString());
    }

    @Test
    public void shippedOrdersRefundSendsTheGoodsStateChosen() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        // The screen gets the order id straight from ORDER_ID rather than from a tapped list row.
        Activity sort = open(RefundSortActivity.class, new Intent().putExtra("ORDER_ID", "20240103000003")); // the shipped order's 申请售后
        // A non-empty pharmacy name marks that the order has loaded.
        ModularTestSupport.await(() -> ((TextView) sort.findViewById(R.id.tv_pharmacy_name)).length() > 0);
        sort.findViewById(R.id.ll_refund_money).performClick();
        Activity refund = next(sort);
        ModularTestSupport.await(() -> ((TextView) refund.findViewById(R.id.tv_pharmacy_name)).length() > 0);
        tap(refund, "请选择货物状态");
        tap(refund, "已收到货");
        tap(refund, "确定");
        apply(refund, "不想要了");
        assertEquals(2, server.store().first("afterSales", "orderId", "20240103000003").get("type").getAsInt()); // its id, 0: a return
    }

    /** Chooses the reason and submits the application, which opens the page of its success. */
    private static void apply(Activity refund, String reason) throws Exception {
        // The reason picker is tapped only after the order has loaded, so the submit carries its
        // data.
        ModularTestSupport.await(() -> ((TextView) refund.findViewById(R.id.tv_pharmacy_name)).length() > 0);
        tap(refund, "请选择申请原因");
        tap(refund, reason);
        tap(refund, "确定");
        tap(refund, "提交");
        // Submitting finishes the form; the only activity it is expected to start is the success
        // page.
        ModularTestSupport.await(() -> refund.isFinishing());
        assertEquals(RefundSuccessActivity.class.getName(), shadowOf(refund).getNextStartedActivity().getComponent().getClassName());
    }

    private static Activity open(Class<? extends Activity> screen, Intent extras) {
        // setClass points the intent at the screen, so callers can pass an Intent that holds only
        // extras.
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static Activity next(Activity from) throws Exception {
        // peek leaves the intent in place, and the line below then takes it off the queue.
        ModularTestSupport.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The screen is built from the class named in the intent's component, so callers need not
        // know which page comes next.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Taps the shown view with the text or hint (or the row holding it) once it shows (the goods rows hold hidden views
     *  under the screens' ids, so by what a member sees). */
    private static void tap(Activity a, String text) throws Exception {
        // shown is called again below because await only checks the condition and does not return
        // the view.
        ModularTestSupport.await(() -> shown(a.getWindow().getDecorView(), text) != null);
        View v = shown(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        ModularTestSupport.await(() -> true);
    }

    private static View shown(View v, String text) {
        // A hidden view's whole subtree is skipped, which keeps the goods rows' hidden duplicates
        // out of the search.
        if (!v.isShown()) return null;
        // The visible text is matched if present, otherwise the hint; an empty EditText with hint
        // 请填写快递单号 matches that hint.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).length() > 0 ? ((TextView) v).getText() : ((TextView) v).getHint()))) return v;
        // The search is depth-first in child order, and the first match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
