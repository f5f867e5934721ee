/*
 * Opens My coupons through the router's myCoupon intent for signed-in member 1 and reads coupon
 * names straight off the rows of the ViewPager's pages. Each tab must show exactly one name: the
 * unused coupon on tab 0 and the used one on tab 1. The server must also have seen at least two
 * couponList requests.
 */
package com.garneno.pharmacyandgoodsmodule.coupon;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.coupon.mycoupon.MyCouponActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My coupons (route myCoupon, as the mine page opens it): the member's unused coupons on the first tab, the used ones on the second. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class MyCouponActivityTest {

    @Test
    public void listsTheMembersCouponsByState() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        MyCouponActivity screen = Robolectric.buildActivity(MyCouponActivity.class,
                (Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/myCoupon")).setup().get();

        ViewPager pages = screen.findViewById(R.id.vp_coupon_pager);
        // Each tab fills its list on its own, so the test polls until both pages hold one row. A
        // page that is not ready yields an empty list rather than an error.
        ModularTestSupport.await(() -> names(pages, 0).size() == 1 && names(pages, 1).size() == 1);
        assertEquals("新人满49减10", names(pages, 0).get(0)); // unused (status 0, in time)
        assertEquals("康宁东湖店满99减20", names(pages, 1).get(0)); // used (status 2)
        // The check uses >= rather than ==, so extra loads of either tab do not fail the test.
        assertTrue(server.requests("adapter/memberCoupon/couponList").size() >= 2);
    }

    /** The coupon names shown on a tab's page. */
    private static List<String> names(ViewPager pages, int tab) {
        List<String> out = new ArrayList<>();
        // The ViewPager has children only for pages it has created, so a tab that is not yet built
        // returns an empty list and await keeps polling.
        if (pages.getChildCount() <= tab) return out;
        // The child at index tab is taken as that tab's page. If the page has no rc_coupon_list,
        // list is null and the loop condition returns an empty result.
        RecyclerView list = pages.getChildAt(tab).findViewById(R.id.rc_coupon_list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // Only attached RecyclerView children are read, so rows outside the laid-out area are
            // not counted, and a row whose tv_coupon_name is not a TextView is skipped.
            View name = list.getChildAt(i).findViewById(R.id.tv_coupon_name);
            if (name instanceof TextView) out.add(((TextView) name).getText().toString());
        }
        return out;
    }
}
