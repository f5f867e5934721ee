package com.garneno.pharmacyandgoodsmodule.coupon;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.coupon.listcoupon.CouponListActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** The coupon centre (route getCouponList): its first page shows the coupons on offer, and claiming one gives it to the member. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class CouponListActivityTest {

    @Test
    public void claimsAShownCoupon() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        CouponListActivity screen = Robolectric.buildActivity(CouponListActivity.class,
                ((Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/getCouponList")).putExtra("pharmacyId", 101L)).setup().get();
        ModularTestSupport.await(() -> { // the rows show on the page (the list has room on it)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View first = ModularTestSupport.find(screen.getWindow().getDecorView(), "新人满49减10");
            return first != null && first.getGlobalVisibleRect(new android.graphics.Rect());
        });
        ((RecyclerView) screen.findViewById(R.id.rc_coupon_list)).scrollToPosition(2); // down to the third, as a finger scrolls
        View[] name = new View[1];
        ModularTestSupport.await(() -> (name[0] = ModularTestSupport.find(screen.getWindow().getDecorView(), "新人无门槛5元券")) != null);
        View row = name[0];
        while (row.findViewById(R.id.tv_coupon_get) == null) row = (View) row.getParent();
        row.findViewById(R.id.tv_coupon_get).performClick();
        ModularTestSupport.await(() -> !server.store().where("userCoupons", o -> o.get("userId").getAsInt() == 1
                && o.get("couponId").getAsInt() == 3).isEmpty());
    }
}
