package com.garneno.shopping.cart;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.shopping.R;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static com.garneno.support.ModularTestSupport.find;
import static com.garneno.support.ModularTestSupport.texts;

/** Cart: route cart lists the signed-in user's cart from the stand-in, its pharmacy and goods rows, and totals the checked lines; counts change by the plus and by the number typed in its dialog. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class, qualifiers = "w400dp-h2000dp") // the modular layer is started by ModularTestSupport.start; a tall screen shows every row
public class CartActivityTest {

    @Test
    public void totalsTheCheckedLines() throws Exception {
        StandInServer server = ModularTestSupport.start();
        CartActivity screen = openCart(server);

        // the OTC tab lists the lines of the user's cart in the store and totals the checked ones: 板蓝根颗粒 x2 at 12.80
        ModularTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains("¥25.60"));
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("板蓝根颗粒") && shown.contains("¥ 12.80") && shown.contains("康宁大药房（东湖店）"));
        assertTrue(server.requests("trade/shopcart/v1/shopcarts").size() > 0);

        // check 维生素C咀嚼片 (unchecked in the seed), then one more 板蓝根颗粒: the store's cart follows
        View root = screen.getWindow().getDecorView();
        row(root, "维生素C咀嚼片").findViewById(R.id.ll_check).performClick();
        settle(() -> server.store().first("carts", "id", 2).get("checked").getAsBoolean());
        row(root, "板蓝根颗粒").findViewById(R.id.iv_plus).performClick();
        settle(() -> server.store().first("carts", "id", 1).get("num").getAsInt() == 3);
        // a tap on the count opens the number dialog: 5, confirm
        row(root, "板蓝根颗粒").findViewById(R.id.tv_number).performClick();
        settle(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog number = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) number.findViewById(R.id.et_dialog_number)).setText("5");
        number.findViewById(R.id.bt_dialog_sure).performClick();
        settle(() -> server.store().first("carts", "id", 1).get("num").getAsInt() == 5);

        // edit mode: tick 维生素C咀嚼片, delete, confirm
        root.findViewById(R.id.tv_edit).performClick();
        settle(() -> true);
        row(root, "维生素C咀嚼片").findViewById(R.id.ll_check).performClick();
        settle(() -> true);
        root.findViewById(R.id.tv_delete).performClick();
        settle(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != number);
        find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        // (its name comes back among the goods recommended under the cart, which are those not in it)
        settle(() -> server.store().first("carts", "id", 2) == null && goodsName(root, "维生素C咀嚼片") == null);
    }

    /** A line of goods the pharmacy runs promotions on (the store's cartActivities) offers them; the one chosen is kept with the line. */
    @Test
    public void switchesTheLinesPromotion() throws Exception {
        StandInServer server = ModularTestSupport.start();
        CartActivity screen = openCart(server);
        View root = screen.getWindow().getDecorView();
        settle(() -> goodsName(root, "板蓝根颗粒") != null);
        choosePromotion(root, "板蓝根颗粒", "单品直降2元");
        settle(() -> server.store().first("carts", "id", 1).has("activityId") && server.store().first("carts", "id", 1).get("activityId").getAsLong() == 12);
        settle(() -> texts(root).contains("特价")); // the line now under the promotion's words
    }

    /** A promotion chosen on one line, then another line's promotions confirmed untouched: that line asks for its own (none). */
    @Test
    public void anotherLinesPromotionsConfirmedUntouchedKeepItsOwn() throws Exception {
        StandInServer server = ModularTestSupport.start();
        server.store().insert("cartActivities", standin.Store.obj("activityId", 21, "pharmacyId", 102, "goodsIds", List.of(1004),
                "activityType", 8, "activityTypeString", "特价", "activityName", "单品直降3元", "roleDoc", "每件直降3元"));
        CartActivity screen = openCart(server);
        View root = screen.getWindow().getDecorView();
        settle(() -> goodsName(root, "维生素C咀嚼片") != null);
        choosePromotion(root, "板蓝根颗粒", "单品直降2元");
        settle(() -> find(root, "单品直降2元") == null && server.store().first("carts", "id", 1).has("activityId"));

        row(root, "维生素C咀嚼片").findViewById(R.id.tv_change_activity).performClick();
        settle(() -> find(root, "单品直降3元") != null);
        find(root, "确定").performClick();
        standin.Request[] sent = new standin.Request[1];
        settle(() -> {
            for (standin.Request q : server.requests("trade/shopcart/v1/shopcarts"))
                if ("PUT".equals(q.method()) && q.jsonObject().has("cartId") && q.jsonObject().get("cartId").getAsLong() == 2) sent[0] = q;
            return sent[0] != null;
        });
        org.junit.Assert.assertEquals(0, sent[0].jsonObject().get("activityId").getAsLong());
    }

    /** Opens a line's promotions, picks the one named and confirms. */
    private static void choosePromotion(View root, String goods, String promotion) throws Exception {
        row(root, goods).findViewById(R.id.tv_change_activity).performClick();
        settle(() -> find(root, promotion) != null);
        View choice = find(root, promotion);
        while (choice.findViewById(R.id.iv_select) == null) choice = (View) choice.getParent();
        choice.performClick();
        find(root, "确定").performClick();
    }

    /** A plus on one line, then at once on another: both new counts reach the store. */
    @Test
    public void plusOnTwoLinesKeepsBothCounts() throws Exception {
        StandInServer server = ModularTestSupport.start();
        CartActivity screen = openCart(server);
        View root = screen.getWindow().getDecorView();
        settle(() -> goodsName(root, "维生素C咀嚼片") != null);
        row(root, "板蓝根颗粒").findViewById(R.id.iv_plus).performClick();
        row(root, "维生素C咀嚼片").findViewById(R.id.iv_plus).performClick();
        settle(() -> server.store().first("carts", "id", 2).get("num").getAsInt() == 2
                && server.store().first("carts", "id", 1).get("num").getAsInt() == 3);
    }

    /** A line with no purchase limit (restriction 0) goes down by one on the minus. */
    @Test
    public void minusOnALineWithoutALimitTakesOneOff() throws Exception {
        StandInServer server = ModularTestSupport.start();
        CartActivity screen = openCart(server);
        View root = screen.getWindow().getDecorView();
        settle(() -> goodsName(root, "板蓝根颗粒") != null);
        row(root, "板蓝根颗粒").findViewById(R.id.iv_minus).performClick();
        settle(() -> server.store().first("carts", "id", 1).get("num").getAsInt() == 1);
    }

    /** 编辑 tapped as soon as the cart shows turns edit mode on. */
    @Test
    public void editAsSoonAsTheCartShows() throws Exception {
        StandInServer server = ModularTestSupport.start();
        CartActivity screen = openCart(server);
        View root = screen.getWindow().getDecorView();
        settle(() -> goodsName(root, "板蓝根颗粒") != null);
        root.findViewById(R.id.tv_edit_all).performClick();
        settle(() -> "完成".contentEquals(((TextView) root.findViewById(R.id.tv_edit_all)).getText()));
    }

    /** The cart page as its route opens it, for member 1. */
    private static CartActivity openCart(StandInServer server) throws Exception {
        ModularTestSupport.signIn(server, 1);
        return Robolectric.buildActivity(CartActivity.class,
                (Intent) com.garneno.support.router.Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/cart")).setup().get();
    }

    /** Runs the main looper, its clock moving on (frames, the adapter's pause before a count goes out), until the condition holds. */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        do {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        } while (!done.getAsBoolean());
    }

    /** The goods row showing that name. */
    private static View row(View root, String name) {
        View v = goodsName(root, name);
        while (v.findViewById(R.id.ll_item_above) == null) v = (View) v.getParent();
        return v;
    }

    /** The name shown in a cart goods row (the goods recommended under the cart show names too). */
    private static View goodsName(View v, String name) {
        if (v instanceof TextView && name.contentEquals(((TextView) v).getText())) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.getId() == R.id.ll_item_above) return v;
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = goodsName(((ViewGroup) v).getChildAt(i), name);
            if (f != null) return f;
        }
        return null;
    }
}
