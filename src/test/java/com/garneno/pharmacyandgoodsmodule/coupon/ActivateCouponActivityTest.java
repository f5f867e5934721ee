/*
 * Drives the coupon activation screen, opened through the router's activeCoupon intent, against a
 * StandInServer on which member 1 is signed in. A wrong code must bring up the invalid-code toast.
 * A valid code must finish the screen with RESULT_OK and add exactly one userCoupons row, the one
 * for coupon 3.
 */
package com.garneno.pharmacyandgoodsmodule.coupon;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.coupon.activate.ActivateCouponActivity;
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
import static org.robolectric.Shadows.shadowOf;

/** Activating a coupon by its code (route activeCoupon, the coupon centre's 激活优惠券): a wrong code is refused, a kept
 *  code (typed in the field's groups of four) gives the member its coupon. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class ActivateCouponActivityTest {

    @Test
    public void aKeptCodeGivesTheCouponAWrongOneIsRefused() throws Exception {
        // signIn needs the server returned here, and member 1 is the user whose coupons are
        // counted below.
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        ActivateCouponActivity screen = Robolectric.buildActivity(ActivateCouponActivity.class,
                (Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/activeCoupon")).setup().get();
        EditText code = screen.findViewById(R.id.et_activate);
        // The coupons are counted before any submit so the later check is relative: if the seed
        // already gives member 1 coupons, the test still passes only when exactly one row is
        // added.
        int held = server.store().find("userCoupons", "userId", 1).size();

        code.setText("WRONG1");
        screen.findViewById(R.id.btn_submit).performClick();
        // The wrong code must not add a row, because the exact held + 1 check below would then
        // fail.
        ModularTestSupport.await(() -> "兑换码无效".equals(ModularTestSupport.latestToastText()));

        code.setText("XR5YUAN");
        screen.findViewById(R.id.btn_submit).performClick();
        // The result code is the sign that the request was answered, so both store checks run only
        // after it.
        ModularTestSupport.await(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        assertEquals(held + 1, server.store().find("userCoupons", "userId", 1).size());
        // held + 1 alone would accept any coupon; this check pins the new row to coupon 3 and to a
        // single copy.
        assertEquals(1, server.store().where("userCoupons", o -> o.get("userId").getAsInt() == 1 && o.get("couponId").getAsInt() == 3).size());
    }
}
