/*
 * Checks the coupon screens against StandInServer. CouponActivity with type 1 lists usable
 * coupons, and with type 2 invalid ones, which doClear removes. Tapping the go-use button starts
 * CouponGoodsActivity, which lists the coupon's goods and sorts them by price. The last test adds
 * twenty goods to make a second page and swaps the search route so that page fails. It then runs
 * the main looper clock forward with seconds() to check that the list stops asking and shows its
 * end.
 */
package com.teldanix.shopmodule;

import static com.garneno.support.ModularTestSupport.await;
import static com.garneno.support.ModularTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneno.support.ModularTestSupport;
import com.google.gson.JsonObject;
import com.teldanix.lib.HealthApplication;
import com.teldanix.shopmodule.ui.coupon.CouponActivity;
import com.teldanix.shopmodule.ui.coupon.CouponGoodsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import standin.Response;
import standin.Routes;
import standin.StandInServer;

/** My coupons: the usable list shows the stand-in's coupons; clearing the invalid ones empties that list; "去使用" lists the coupon's goods, in the order asked, and a failed later page ends that list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthApplication.class)
public class CouponTest {

    @Before
    public void signIn() {
        ModularTestSupport.liveVersionSignedIn();
    }

    @Test
    public void listsUsableCouponsAndClearsInvalidOnes() throws Exception {
        CouponActivity usable = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("type", 1)).setup().get();
        await(() -> texts(usable.findViewById(R.id.recycler)).contains("新人满49减10"));
        List<String> texts = texts(usable.findViewById(R.id.recycler));
        assertTrue(texts.toString(), texts.contains("新人满49减10"));
        // The title counts one usable coupon.
        assertEquals("优惠券（1）", ((TextView) usable.findViewById(R.id.tvTitle)).getText().toString());

        CouponActivity invalid = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("type", 2)).setup().get();
        await(() -> !invalid.getAdapter().getData().isEmpty());
        // Two invalid coupons are listed; after doClear the list is empty, and the store still
        // holds one userCoupons row for user 1.
        assertEquals(2, invalid.getAdapter().getData().size());
        invalid.doClear();
        await(() -> invalid.getAdapter().getData().isEmpty());
        assertEquals(0, invalid.getAdapter().getData().size());
        assertTrue(StandInServer.running().store().find("userCoupons", "userId", 1).size() == 1);
    }

    @Test
    public void goUseOpensTheCouponsGoods() throws Exception {
        CouponActivity usable = tapGoUseOnTheFirstUsableCoupon();
        Intent started = shadowOf(usable).getNextStartedActivity();
        assertEquals(CouponGoodsActivity.class.getName(), started.getComponent().getClassName());

        CouponGoodsActivity goods = Robolectric.buildActivity(CouponGoodsActivity.class, started).setup().get();
        // A goods item may be in the header list or the main list, so the wait accepts either and
        // the texts of both are joined.
        await(() -> texts(goods.findViewById(R.id.list)).contains("布洛芬缓释胶囊") || texts(goods.findViewById(R.id.headerList)).contains("布洛芬缓释胶囊"));
        List<String> texts = texts(goods.findViewById(R.id.list));
        texts.addAll(texts(goods.findViewById(R.id.headerList)));
        assertTrue(texts.toString(), texts.contains("布洛芬缓释胶囊") && texts.contains("电子体温计"));

        // 价格: cheapest first
        goods.findViewById(R.id.tv_by_price).performClick();
        // After the price sort, 健胃消食片 comes first and 板蓝根颗粒 is fourth.
        await(() -> texts(goods.findViewById(R.id.list)).indexOf("健胃消食片") == 0);
        assertEquals("板蓝根颗粒", texts(goods.findViewById(R.id.list)).get(3));
    }

    @Test
    public void aFailedLaterPageOfTheCouponsGoodsEndsTheList() throws Exception {
        StandInServer server = StandInServer.running();
        JsonObject model = server.store().first("goods", "id", 1001);
        // Each copy of good 1001 gets a new id, 9201 up to 9220, so the inserted rows don't clash
        // with each other or with 1001.
        for (int i = 1; i <= 20; i++) { // 28 goods for the coupon of any pharmacy: two pages
            JsonObject g = model.deepCopy();
            g.addProperty("id", 9200 + i);
            server.store().insert("goods", g);
        }
        String path = "searchmain/market/searchCouponV2";
        // The real handler is kept so requests for other pages still get normal answers, and so
        // the finally block can put it back.
        Routes.Handler real = server.routes().handlerOf("POST", path);
        // Only requests whose page param is "2" fail with code 500; a request with no page param
        // reads as "" and goes to the real handler.
        server.routes().post(path, q -> "2".equals(q.param("page", "")) ? Response.fail("500", "系统繁忙") : real.handle(q));
        try {
            CouponActivity usable = tapGoUseOnTheFirstUsableCoupon();
            CouponGoodsActivity goods = Robolectric.buildActivity(CouponGoodsActivity.class, shadowOf(usable).getNextStartedActivity()).setup().get();
            RecyclerView list = goods.findViewById(R.id.list);
            await(() -> texts(list).contains("电子体温计"));

            // Scrolling to the last adapter item brings the footer into view.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the footer asks for page 2, which fails
            seconds(3);
            long asked = pageTwoAsked(server, path);
            assertTrue(asked > 0);
            // If the count of page-2 requests is unchanged after five more seconds, the list has
            // stopped retrying.
            seconds(5); // the list has ended: no more asking
            assertEquals(asked, pageTwoAsked(server, path));
            assertTrue(texts(list).contains("没有更多了"));
        } finally {
            // Restoring the route in finally keeps the failing handler from reaching later tests
            // on the shared server, even when an assertion fails.
            server.routes().post(path, real);
        }
    }

    private static long pageTwoAsked(StandInServer server, String path) {
        // Counts the logged requests to path whose page param is "2".
        return server.requests(path).stream().filter(r -> "2".equals(r.param("page", ""))).count();
    }

    /** Lets the screen's clock run on, a second at a time, with time for the stand-in to answer. */
    private static void seconds(int n) throws InterruptedException {
        // Each pass moves the paused main looper one second forward, running tasks that fall due.
        // It sleeps 200 ms so the server thread can answer, then idles to run what that answer
        // posted. For n = 3 that is three simulated seconds and about 600 ms of real time.
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the usable coupons and taps 去使用 on the first coupon's row. */
    private static CouponActivity tapGoUseOnTheFirstUsableCoupon() throws Exception {
        CouponActivity usable = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("type", 1)).setup().get();
        RecyclerView list = usable.findViewById(R.id.recycler);
        // a coupon's row (not the empty view the list shows until the coupons come)
        await(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvGoUse) != null);
        // The tap starts CouponGoodsActivity; callers read its Intent with getNextStartedActivity
        // on the returned activity.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvGoUse).performClick();
        return usable;
    }
}
