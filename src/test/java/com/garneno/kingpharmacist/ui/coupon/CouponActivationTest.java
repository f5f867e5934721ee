package com.garneno.kingpharmacist.ui.coupon;

import android.widget.EditText;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.Store;
import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertTrue;

/** Gen B coupon activation: a signed-in member enters a code and the coupon it stands for becomes theirs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class CouponActivationTest {

    @Test
    public void codeActivatesItsCoupon() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        // Any trailing slash is stripped from the base URL before it is handed to the app's URL
        // settings.
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));
        assertTrue(AccountManager.getInstance().login("13800000001", "123456").ok());
        // This row links XMAS3 to coupon 3, which the final wait looks for under user 1.
        server.store().insert("couponCodes", Store.obj("code", "XMAS3", "couponId", 3));

        CouponActivationActivity screen = Robolectric.buildActivity(CouponActivationActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_coupon_code)).setText("XMAS3");
        screen.findViewById(R.id.btn_to_activation).performClick();
        // Success is read from the store rather than from the screen: the wait ends once a
        // userCoupons row of user 1 has couponId 3.
        await(() -> server.store().find("userCoupons", "userId", 1).stream().anyMatch(c -> c.get("couponId").getAsInt() == 3));
    }
}
