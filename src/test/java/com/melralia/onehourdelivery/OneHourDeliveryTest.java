/*
 * Tests the one-hour delivery screens against the StandInServer started through
 * ModularTestSupport.start, with the main looper paused so posted and timed work runs only when a
 * test idles it. Most tests open OneHourDeliveryActivity from the intent the router returns for
 * the toOneHourDelivery link, usually with pharmacyId 101. They wait for text in the view tree
 * gathered by texts, act on the matching views, and check results in the server's store. Other
 * tests cover PromotionActivity and its countdowns, the address picker round trip, and a location
 * fix set on AMapLocationClient that noFix clears after each test. The last group checks that
 * screens left mid-countdown or mid-retry do not act afterwards.
 */
package com.melralia.onehourdelivery;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.garneno.support.ModularTestSupport;
import com.melralia.onehourdelivery.ui.activity.OneHourDeliveryActivity;
import com.melralia.onehourdelivery.ui.activity.PharmacyDetailActivity;
import com.melralia.onehourdelivery.ui.activity.PromotionActivity;
import com.melralia.onehourdelivery.ui.fragment.ThematicContentFragment;
import com.garneno.support.location.LocationUtils;
import com.garneno.userinfo.address.selectaddress.SelectAddressActivity;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** One-hour delivery: route toOneHourDelivery shows the pharmacy and its goods from the stand-in; a goods goes to the cart. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class OneHourDeliveryTest {

    @Test
    public void addsAGoodsOfThePharmacyToTheCart() throws Exception {
        // start returns the running server. Signing in as user 1 is what ties the cart row checked
        // at the end to userId 1.
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        // The router turns the link into an Intent. pharmacyId 101 names the pharmacy to load,
        // unlike opensThePharmacyNearTheLocatedPlace, which relies on a location fix instead.
        Intent open = ((Intent) com.garneno.support.router.Router.invoke(RuntimeEnvironment.getApplication(),
                "melralia://jzt.jump.com/toOneHourDelivery")).putExtra("pharmacyId", 101L);
        OneHourDeliveryActivity screen = Robolectric.buildActivity(OneHourDeliveryActivity.class, open).setup().get();

        // the pharmacy's head (name, hours, delivery fee) and its goods from the stand-in
        ModularTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains("布洛芬缓释胶囊"));
        // Collected once after the goods have arrived, and the pharmacy's head texts are expected
        // to be shown by then too.
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("康宁东湖店", "营业时间 08:00-22:00", "配送费5.0元")));

        // the row's cart button puts one of the goods in the user's cart
        RecyclerView goods = screen.findViewById(R.id.rv_right);
        // RecyclerView lays out only rows near the visible range, so it scrolls to the last item
        // before looking for that row among the children.
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        ModularTestSupport.await(() -> texts(goods).contains("阿莫西林胶囊"));
        // Only children currently laid out are searched, and the last one showing the goods name
        // is kept.
        View row = null;
        for (int i = 0; i < goods.getChildCount(); i++) {
            if (texts(goods.getChildAt(i)).contains("阿莫西林胶囊")) row = goods.getChildAt(i);
        }
        assertTrue(row.findViewById(R.id.iv_buy).isEnabled());
        row.findViewById(R.id.iv_buy).performClick();
        // Waits for a cart row with goodsId 1005 and userId 1. The has check skips rows without a
        // userId, where Gson's get would return null and getAsLong would throw.
        ModularTestSupport.await(() -> !server.store().where("carts", c -> c.get("goodsId").getAsLong() == 1005
                && c.has("userId") && c.get("userId").getAsLong() == 1).isEmpty());
    }

    @Test
    public void claimsAPharmacyCoupon() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 2);
        Intent open = ((Intent) com.garneno.support.router.Router.invoke(RuntimeEnvironment.getApplication(),
                "melralia://jzt.jump.com/toOneHourDelivery")).putExtra("pharmacyId", 101L);
        OneHourDeliveryActivity screen = Robolectric.buildActivity(OneHourDeliveryActivity.class, open).setup().get();

        // the pharmacy's coupon, which user 2 hasn't claimed yet, shows in the head; a tap claims it for the user
        ModularTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains("领取"));
        ViewGroup coupons = screen.findViewById(R.id.ll_coupon_list);
        // Taps the first coupon in the list. Its view tag holds the coupon id checked below.
        coupons.getChildAt(0).performClick();
        ModularTestSupport.await(() -> texts(coupons).contains("已领"));
        // The tag is cast to int, so it must hold an Integer, and it is then compared with the
        // stored couponId as a long.
        assertTrue(!server.store().where("userCoupons", c -> c.get("userId").getAsLong() == 2
                && c.get("couponId").getAsLong() == (int) coupons.getChildAt(0).getTag()).isEmpty());
    }

    @Test
    public void narrowsTheGoodsToACategory() throws Exception {
        ModularTestSupport.start();
        Intent open = ((Intent) com.garneno.support.router.Router.invoke(RuntimeEnvironment.getApplication(),
                "melralia://jzt.jump.com/toOneHourDelivery")).putExtra("pharmacyId", 101L);
        OneHourDeliveryActivity screen = Robolectric.buildActivity(OneHourDeliveryActivity.class, open).setup().get();
        ModularTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains("布洛芬缓释胶囊"));

        // the first level on the left opens its second level
        ListView left = screen.findViewById(R.id.lv_left);
        // performItemClick invokes the list's item click listener for position 1 with that row's
        // view and id, as a tap on the row would.
        left.performItemClick(left.getChildAt(1), 1, left.getItemIdAtPosition(1));
        RecyclerView menu = screen.findViewById(R.id.rv_category_content);
        // The menu must show exactly these three texts in this order, and the equals check also
        // fails on any extra shown text.
        ModularTestSupport.await(() -> texts(menu).equals(List.of("全部感冒发烧分类", "退热止痛", "清热解毒")));
        for (int i = 0; i < menu.getChildCount(); i++) {
            // The tap is performed on the first child of the matching row rather than on the row
            // itself.
            if (texts(menu.getChildAt(i)).contains("清热解毒")) ((ViewGroup) menu.getChildAt(i)).getChildAt(0).performClick();
        }
        RecyclerView goods = screen.findViewById(R.id.rv_right);
        // Narrowing must both add the subcategory's goods and remove the goods shown before, which
        // proves the list was replaced rather than extended.
        ModularTestSupport.await(() -> texts(goods).contains("板蓝根颗粒") && !texts(goods).contains("布洛芬缓释胶囊"));
    }

    @Test
    public void anotherAddressBringsThePharmacyDeliveringThere() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        Intent open = ((Intent) com.garneno.support.router.Router.invoke(RuntimeEnvironment.getApplication(),
                "melralia://jzt.jump.com/toOneHourDelivery")).putExtra("pharmacyId", 101L);
        OneHourDeliveryActivity screen = Robolectric.buildActivity(OneHourDeliveryActivity.class, open).setup().get();
        ModularTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains("康宁东湖店"));

        // the address opens the address picker; the user's saved address on 长街 goes back to the screen
        screen.findViewById(R.id.ll_address).performClick();
        // The screen opens the picker for a result. The captured intent is used both to build the
        // picker and to route its result back.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        SelectAddressActivity picker = Robolectric.buildActivity(SelectAddressActivity.class, asked.intent).setup().get();
        // The picker's view ids come from the com.garneno.kingpharmacist R class, not this
        // module's.
        RecyclerView saved = picker.findViewById(com.garneno.kingpharmacist.R.id.rc_my_address_list);
        ModularTestSupport.await(() -> texts(saved).stream().anyMatch(t -> t.contains("长街70号1单元101")));
        for (int i = 0; i < saved.getChildCount(); i++) {
            if (texts(saved.getChildAt(i)).stream().anyMatch(t -> t.contains("长街70号1单元101"))) {
                // Tapping the saved address's item sets the picker's result, which is then read
                // from its shadow.
                saved.getChildAt(i).findViewById(com.garneno.kingpharmacist.R.id.ll_item_my_address).performClick();
            }
        }
        // receiveResult delivers the picker's result code and data to the screen as the result of
        // the captured request, since Robolectric does not pass results between built activities
        // itself.
        Shadows.shadowOf(screen).receiveResult(asked.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());

        // the screen now shows the pharmacy delivering to that address
        ModularTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains("仁和堂西城店"));
    }

    @Test
    public void showsThePharmacyDetailFromItsName() throws Exception {
        ModularTestSupport.start();
        Intent open = ((Intent) com.garneno.support.router.Router.invoke(RuntimeEnvironment.getApplication(),
                "melralia://jzt.jump.com/toOneHourDelivery")).putExtra("pharmacyId", 101L);
        OneHourDeliveryActivity screen = Robolectric.buildActivity(OneHourDeliveryActivity.class, open).setup().get();
        ModularTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains("康宁东湖店"));

        // Tapping the name starts the detail screen. Its intent is replayed into a built
        // PharmacyDetailActivity, because the start is only recorded and the activity is not
        // created by itself.
        screen.findViewById(R.id.tv_pharmacy_name).performClick();
        Intent detail = Shadows.shadowOf(screen).getNextStartedActivity();
        PharmacyDetailActivity shown = Robolectric.buildActivity(PharmacyDetailActivity.class, detail).setup().get();
        List<String> texts = texts(shown.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("康宁大药房（东湖店）", "示例市东湖区湖滨路18号", "08:00 - 22:00", "027-0000-0101", "3")));
    }

    @Test
    public void switchesThePromotionSceneFromItsTabName() throws Exception {
        ModularTestSupport.start();
        PromotionActivity screen = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        ModularTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains("布洛芬缓释胶囊"));

        // the pager doesn't swipe: a tap on the other scene's name in the tab strip shows that scene's goods
        View name = ((SmartTabLayout) screen.findViewById(R.id.stl_promotion_tab)).getTabAt(1).findViewById(R.id.tv_promotion_tab);
        // Index 1 of the tab strip must carry the expected scene name before the click. The click
        // goes to the text view inside the tab.
        assertTrue(((TextView) name).getText().toString().equals("明日预告"));
        name.performClick();
        // The pager moving to item 1 shows that the tap switched the scene.
        ModularTestSupport.await(() -> ((ViewPager) screen.findViewById(R.id.vp_content)).getCurrentItem() == 1);
    }

    /**
     * Runs after every test and resets the test fix to null, so a fix set by one test does not
     * carry into the next.
     */
    @After
    public void noFix() {
        AMapLocationClient.setTestFix(null);
    }

    @Test
    public void opensThePharmacyNearTheLocatedPlace() throws Exception {
        ModularTestSupport.start();
        // The fix lies on the same street as the saved address in
        // anotherAddressBringsThePharmacyDeliveringThere, and the same pharmacy is expected.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(30.5840);
        fix.setLongitude(114.2870);
        fix.setProvince("示例省");
        fix.setCity("示例市");
        fix.setCityCode("900100");
        fix.setAdCode("900103");
        fix.setAddress("示例市西城区长街60号");
        // Installed before the screen is built, so its first location request can receive this
        // fix.
        AMapLocationClient.setTestFix(fix);

        // as its callers open it (an order's pharmacy, a link): no pharmacy named, the one delivering to the fix
        Intent open = (Intent) com.garneno.support.router.Router.invoke(RuntimeEnvironment.getApplication(),
                "melralia://jzt.jump.com/toOneHourDelivery");
        OneHourDeliveryActivity screen = Robolectric.buildActivity(OneHourDeliveryActivity.class, open).setup().get();
        ModularTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains("仁和堂西城店"));
    }

    @Test
    public void aPromotionClosedAsItsSaleEndsClosesNothingLater() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ActivityController<PromotionActivity> controller = Robolectric.buildActivity(PromotionActivity.class).setup();
        View screen = controller.get().getWindow().getDecorView();
        ModularTestSupport.await(() -> texts(screen).contains("布洛芬缓释胶囊"));

        // the session now ends in 5 s: a pull brings that, its clock runs down to 00:00:00, and the user closes the screen then
        String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(java.time.Instant.now().toEpochMilli() + 5000));
        server.store().update("flashSaleScenes", "sceneId", 1, row -> row.addProperty("purchaseEndTime", end));
        ((VerticalSwipeRefreshLayout) screen.findViewById(R.id.vsrl_refresh)).setRefreshing(true);
        // Waits until the refreshed countdown shows the label followed by 00 hours and 00 minutes,
        // which means the new end time was loaded.
        ModularTestSupport.await(() -> Collections.indexOfSubList(texts(screen), List.of("距结束", "00", ":", "00")) >= 0);
        List<String> zero = List.of("距结束", "00", ":", "00", ":", "00");
        // With the looper paused the clock moves only when idled. Up to ten one-second steps let
        // the 5 s countdown reach 00:00:00, and the loop stops as soon as all three fields read
        // 00.
        for (int i = 0; i < 10 && Collections.indexOfSubList(texts(screen), zero) < 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(texts(screen).toString(), Collections.indexOfSubList(texts(screen), zero) >= 0);
        // The screen is torn down right at zero. The further 3 s of idling runs whatever the
        // countdown left posted, and the test passes only if that runs without an exception.
        controller.pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void aScreenLeftWhileLocationFailsLocatesNoMore() throws Exception {
        ModularTestSupport.start();
        // no delivery place kept and no fix to be had: the screen locates, and again 3 s after each failure
        Intent open = ((Intent) com.garneno.support.router.Router.invoke(RuntimeEnvironment.getApplication(),
                "melralia://jzt.jump.com/toOneHourDelivery")).putExtra("pharmacyId", 101L);
        // The controller is kept so the screen can be paused, stopped and destroyed later.
        ActivityController<OneHourDeliveryActivity> controller = Robolectric.buildActivity(OneHourDeliveryActivity.class, open).setup();
        ModularTestSupport.await(() -> texts(controller.get().getWindow().getDecorView()).contains("康宁东湖店"));

        // the user leaves; a retry already due may still run, after it nothing starts locating again
        controller.pause().stop().destroy();
        // Four seconds covers one 3 s retry that may already be due when the screen is left.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The client held after that retry. The next 10 s span more than three retry periods, and
        // assertSame requires the very same instance afterwards.
        AMapLocationClient last = LocationUtils.getInstance().mLocationClient;
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertSame(last, LocationUtils.getInstance().mLocationClient);
    }

    @Test
    public void aThematicGoodsPageLeftBeforeItsSaleEndsStaysClosed() throws Exception {
        StandInServer server = ModularTestSupport.start();
        PromotionActivity screen = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        ModularTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains("布洛芬缓释胶囊"));

        // a themed sale ending in 5 s, on the page the screen shows for such a scene; its sale opens the goods page
        String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(java.time.Instant.now().toEpochMilli() + 5000));
        // Scene 3 is added with an end five seconds ahead, so its countdown runs out while the
        // test idles below.
        server.store().insert("flashSaleScenes", Store.obj("sceneId", 3, "sceneName", "专题特卖", "imgPath", "img/flash/1.png",
                "store", 10, "purchaseBeginTime", "2024-01-01 00:00:00", "purchaseEndTime", end));
        Bundle args = new Bundle();
        args.putInt("seckillTypeId", 3);
        args.putString("seckillTypeName", "专题特卖");
        ThematicContentFragment page = new ThematicContentFragment();
        page.setArguments(args);
        // commitNow attaches the page synchronously, so showThematicGoods runs on a fragment
        // already in the screen.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.showThematicGoods(3, "专题特卖");
        ModularTestSupport.await(() -> texts(page.getView()).contains("距结束"));

        // the user goes back while the countdown runs, then stays on the screen past the sale's end
        page.getView().findViewById(R.id.fl_fragment_content).findViewById(R.id.iv_back).performClick();
        // Going back empties the page's child container, and the wait ends once no fragment sits
        // in it.
        ModularTestSupport.await(() -> page.getChildFragmentManager().findFragmentById(R.id.fl_fragment_content) == null);
        // Idles past the sale's end. The page must still be attached afterwards, so the countdown
        // running out must not remove it.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(screen.getSupportFragmentManager().getFragments().contains(page));
    }

    /** The texts of the shown views in v, in their order. */
    public static List<String> texts(View v) {
        // Walks depth-first with each parent before its children. A TextView counts only when
        // isShown is true, meaning it and all its ancestors are visible and attached. Buttons and
        // other TextView subclasses count too.
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        // Children of hidden groups are still visited, but their TextViews drop out through
        // isShown.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
