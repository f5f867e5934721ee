package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.R;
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

/** Goods page (route goods, ids as Strings): shows the store's goods with its pages, and its button adds it to the cart. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class GoodsActivityTest {

    @Test
    public void showsTheGoodsAndAddsItToTheCart() throws Exception {
        StandInServer server = ModularTestSupport.start();
        GoodsActivity screen = openSignedIn(server, "1001", "101");

        // the goods of the store, and its instructions page (the leaflet rows) beside it
        TextView name = screen.findViewById(R.id.tv_goods_name);
        ModularTestSupport.await(() -> "布洛芬缓释胶囊".contentEquals(name.getText()));
        ModularTestSupport.await(() -> screen.getVpContent().getAdapter().getCount() >= 2);
        assertEquals("¥18.50", ((TextView) screen.findViewById(R.id.tv_goods_price)).getText().toString());
        java.util.List<String> shown = shownTexts(screen.findViewById(R.id.sv_content)); // no flash sale or course rows it hides
        assertEquals(1, java.util.Collections.frequency(shown, "¥18.50"));
        assertEquals(false, shown.contains("¥0.00"));

        TextView add = screen.findViewById(R.id.tv_bottom_buy_to_cart);
        assertEquals("加入购物车", add.getText().toString());
        add.performClick();
        ModularTestSupport.await(() -> !server.store().where("carts", o -> o.get("userId").getAsLong() == 1
                && o.get("goodsId").getAsLong() == 1001).isEmpty());
    }

    /** The goods page's coupon lines open its coupons (held, then to claim); claiming one gives it to the member. */
    @Test
    public void claimsACouponOfTheGoods() throws Exception {
        StandInServer server = ModularTestSupport.start();
        GoodsActivity screen = openSignedIn(server, "1001", "101");
        TextView coupon = screen.findViewById(R.id.tv_coupon_1);
        ModularTestSupport.await(() -> "新人无门槛5元券".contentEquals(coupon.getText())); // the one to claim first
        android.view.View popup = screen.findViewById(R.id.dialogplus_outmost_container); // the member's popup, closed first
        if (popup != null) popup.findViewById(R.id.iv_close).performClick();
        ModularTestSupport.await(() -> screen.findViewById(R.id.dialogplus_outmost_container) == null);

        screen.findViewById(R.id.ll_coupons).performClick();
        ModularTestSupport.await(() -> screen.findViewById(R.id.rv_content) != null);
        android.support.v7.widget.RecyclerView coupons = screen.findViewById(R.id.rv_content);
        coupons.scrollToPosition(coupons.getAdapter().getItemCount() - 1);
        android.view.View[] claim = new android.view.View[1];
        ModularTestSupport.await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // a frame: the list lays out
            for (int i = 0; i < coupons.getChildCount(); i++) {
                android.view.View get = coupons.getChildAt(i).findViewById(R.id.tv_unclaimed_coupon_get);
                if (get != null && get.isShown()) claim[0] = get;
            }
            return claim[0] != null;
        });
        claim[0].performClick();
        ModularTestSupport.await(() -> !server.store().where("userCoupons", o -> o.get("userId").getAsLong() == 1
                && o.get("couponId").getAsLong() == 3).isEmpty());
    }

    /** A goods with promotions at its pharmacy shows them in its promotion rows: the kind and the name. */
    @Test
    public void showsTheGoodsPromotions() throws Exception {
        GoodsActivity screen = openSignedIn(ModularTestSupport.start(), "1002", "101");
        TextView name = screen.findViewById(R.id.tv_promotion_1_text);
        ModularTestSupport.await(() -> "满2件9折".contentEquals(name.getText()));
        assertEquals("多件折扣", ((TextView) screen.findViewById(R.id.iv_promotion_1)).getText().toString());
        assertEquals("单品直降2元", ((TextView) screen.findViewById(R.id.tv_promotion_2_text)).getText().toString());
    }

    /** The spec row opens the specs of the goods at its pharmacy; choosing another loads its price and stock into the panel. */
    @Test
    public void choosesAnotherSpec() throws Exception {
        StandInServer server = ModularTestSupport.start();
        GoodsActivity screen = openSignedIn(server, "1006", "103");
        TextView spec = screen.findViewById(R.id.tv_spec);
        ModularTestSupport.await(() -> "1支".contentEquals(spec.getText()));
        screen.findViewById(R.id.ll_spec).performClick();
        android.view.View root = screen.getWindow().getDecorView();
        ModularTestSupport.await(() -> ModularTestSupport.find(root, "2支装") != null);
        ((android.view.View) ModularTestSupport.find(root, "2支装").getParent()).performClick(); // the tag, as a tap on its words
        TextView chosen = root.findViewById(R.id.tv_spec_chose);
        ModularTestSupport.await(() -> "已选：2支装".contentEquals(chosen.getText()));
        TextView price = ((android.view.View) chosen.getParent()).findViewById(R.id.tv_price); // the panel's
        assertEquals("¥ 52.00", price.getText().toString());
    }

    /** A goods with courses shows them; choosing one shows its price and limit, and 加入购物车 puts that course in the cart. */
    @Test
    public void choosesACourseAndAddsIt() throws Exception {
        StandInServer server = ModularTestSupport.start();
        GoodsActivity screen = openSignedIn(server, "1006", "103");
        TextView price = screen.findViewById(R.id.tv_treatment_price);
        ModularTestSupport.await(() -> "金额：¥29.00".contentEquals(price.getText()));
        ModularTestSupport.find(screen.findViewById(R.id.ftl_treatment), "2件|¥26.00/件").performClick();
        assertEquals("金额：¥52.00", price.getText().toString());
        assertEquals("限购2件", ((TextView) screen.findViewById(R.id.tv_treatment_limit)).getText().toString());
        screen.findViewById(R.id.tv_bottom_buy_to_cart).performClick();
        ModularTestSupport.await(() -> !server.store().where("carts", o -> o.get("userId").getAsLong() == 1
                && o.get("goodsId").getAsLong() == 1007 && o.get("num").getAsInt() == 1).isEmpty());
    }

    /** A goods with a combination shows its tab; its 加入购物车 puts the combination's goods in the cart. */
    @Test
    public void addsACombination() throws Exception {
        StandInServer server = ModularTestSupport.start();
        GoodsActivity screen = openSignedIn(server, "1003", "102");
        ModularTestSupport.await(() -> ModularTestSupport.find(screen.findViewById(R.id.tl_match), "消食搭配") != null
                && screen.findViewById(R.id.btn_buy) != null);
        assertEquals("总价¥34.90", ((TextView) screen.findViewById(R.id.tv_total_price)).getText().toString());
        screen.findViewById(R.id.btn_buy).performClick();
        ModularTestSupport.await(() -> !server.store().where("carts", o -> o.get("userId").getAsLong() == 1
                && o.get("goodsId").getAsLong() == 1003 && o.get("num").getAsInt() == 1).isEmpty());
    }

    /** A goods out of stock offers 到货通知: its form, with the member's phone, keeps the notice for the member. */
    @Test
    public void keepsAnArrivalNotice() throws Exception {
        StandInServer server = ModularTestSupport.start();
        GoodsActivity screen = openSignedIn(server, "1008", "103");
        TextView notice = screen.findViewById(R.id.tv_bottom_notice);
        ModularTestSupport.await(() -> notice.isShown() && "到货通知".contentEquals(notice.getText()));
        notice.performClick();
        android.view.View form = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_submmit);
        assertEquals("13800000001", ((TextView) ((android.view.View) form.getParent()).findViewById(R.id.et_phone)).getText().toString());
        form.performClick();
        ModularTestSupport.await(() -> !server.store().where("arrivalNotices", o -> o.get("userId").getAsLong() == 1
                && o.get("goodsId").getAsLong() == 1008 && "13800000001".equals(o.get("phone").getAsString())).isEmpty());
    }

    /** The texts of the views in v that show (they and the boxes they are in not hidden). */
    private static java.util.List<String> shownTexts(android.view.View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v.getVisibility() != android.view.View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++)
            out.addAll(shownTexts(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Member 1 signed in, the goods page of the goods at the pharmacy as the "goods" route opens it. */
    private static GoodsActivity openSignedIn(StandInServer server, String goodsId, String pharmacyId) {
        ModularTestSupport.signIn(server, 1);
        Intent open = ((Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/goods"))
                .putExtra("goodsId", goodsId).putExtra("pharmacyId", pharmacyId);
        return Robolectric.buildActivity(GoodsActivity.class, open).setup().get();
    }
}
