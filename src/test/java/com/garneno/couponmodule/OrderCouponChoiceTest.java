package com.garneno.couponmodule;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.couponmodule.usecoupon.UseCouponActivity;
import com.garneno.kingpharmacist.R;
import com.garneno.ordermodule.prepareorder.PrepareOrderActivity;
import com.garneno.support.ModularTestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the coupon of an order: unticking the preselected coupon places the order at its full price. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class OrderCouponChoiceTest {

    @Test
    public void orderWithoutTheCouponKeepsItUnused() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        String cartJson = "{\"pharmacyId\":101,\"listCart\":[{\"cartId\":1,\"channelSkuId\":1002,\"itemQuantity\":4,\"itemPrice\":12.8}]}";
        PrepareOrderActivity checkout = Robolectric.buildActivity(PrepareOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrepareOrderActivity.class).putExtra("cartJson", cartJson)).setup().get();
        View root = checkout.getWindow().getDecorView();
        ModularTestSupport.await(() -> hasText(root, "张三"));

        root.findViewById(R.id.ll_coupon).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals(UseCouponActivity.class.getName(), choose.intent.getComponent().getClassName());
        UseCouponActivity coupons = Robolectric.buildActivity(UseCouponActivity.class, choose.intent).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        ModularTestSupport.await(() -> (list[0] = coupons.findViewById(R.id.rc_coupon_list)) != null
                && list[0].getAdapter() != null && list[0].getChildCount() > 0);
        TextView name = list[0].getChildAt(0).findViewById(R.id.tv_coupon_name);
        assertEquals("新人满49减10", name.getText().toString());
        list[0].getChildAt(0).performClick(); // unticks the preselected coupon
        coupons.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        shadowOf(checkout).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());

        shadowOf(checkout).getNextStartedActivity(); // the coupon screen, seen above
        root.findViewById(R.id.tv_submit_order).performClick();
        Intent[] next = new Intent[1];
        ModularTestSupport.await(() -> (next[0] = shadowOf(checkout).getNextStartedActivity()) != null);
        JsonObject order = server.store().first("orders", "orderId", next[0].getStringExtra("orderId"));
        assertEquals(51.2, order.get("totalAmount").getAsDouble(), 0.001);
        assertEquals(0, server.store().first("userCoupons", "id", 1).get("status").getAsInt());
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
