/*
 * Tests the checkout's coupon choice through PrepareOrderActivity and UseCouponActivity against
 * StandInServer. Both tests start with openCoupons. It signs in member 1 and opens checkout with a
 * one-line cart. After the checkout data shows, it clicks the coupon row and builds
 * UseCouponActivity from the intent the checkout started. openCoupons stores that checkout and
 * that start request in the checkout and choose fields, which the tests read afterwards, so it
 * must run first. The first test unticks the preselected coupon, returns the result to checkout,
 * submits the order and reads the stored order and coupon. The second test gives the adapter
 * further coupons and counts the laid-out rows.
 */
package com.garneno.couponmodule;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.couponmodule.usecoupon.UseCouponActivity;
import com.garneno.couponmodule.usecoupon.UseCouponListAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.ordermodule.prepareorder.PrepareOrderActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.constants.CouponBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the coupon of an order: unticking the preselected coupon places the order at its full price; more coupons given to the list show. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class OrderCouponChoiceTest {

    /**
     * Set by openCoupons. The first test uses it again to receive the coupon screen's result and
     * to submit the order.
     */
    private PrepareOrderActivity checkout;
    /**
     * The start request the coupon row click recorded on checkout. Its intent builds the coupon
     * screen, matches the returned result to the pending request, and carries the coupon groups
     * read in the second test.
     */
    private ShadowActivity.IntentForResult choose;

    @Test
    public void orderWithoutTheCouponKeepsItUnused() throws Exception {
        StandInServer server = ModularTestSupport.start();
        UseCouponActivity coupons = openCoupons(server);
        View root = checkout.getWindow().getDecorView();
        RecyclerView list = coupons.findViewById(R.id.rc_coupon_list);
        TextView name = list.getChildAt(0).findViewById(R.id.tv_coupon_name);
        assertEquals("新人满49减10", name.getText().toString());
        list.getChildAt(0).performClick(); // unticks the preselected coupon
        // Back is how the coupon screen hands back its choice. The next assert requires RESULT_OK
        // and a result intent to be set on back.
        coupons.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        // Robolectric does not pass results between the two activities by itself. The result is
        // delivered to checkout with the original request intent so that it matches the request
        // checkout made.
        shadowOf(checkout).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());

        shadowOf(checkout).getNextStartedActivity(); // the coupon screen, seen above
        // The stale coupon-screen start was drained on the line above, so the next started intent
        // read below is the one the submit makes.
        root.findViewById(R.id.tv_submit_order).performClick();
        Intent[] next = new Intent[1];
        // The lambda cannot assign a local variable, so the started intent is kept in a one-slot
        // array. The wait lasts until the order call has returned and a screen is started with an
        // orderId extra.
        ModularTestSupport.await(() -> (next[0] = shadowOf(checkout).getNextStartedActivity()) != null);
        JsonObject order = server.store().first("orders", "orderId", next[0].getStringExtra("orderId"));
        // The cart line gives 4 × 12.8 = 51.2, the undiscounted total, so no coupon reached the
        // order. The 0.001 tolerance covers floating-point rounding.
        assertEquals(51.2, order.get("totalAmount").getAsDouble(), 0.001);
        // The member's coupon record with id 1 must still read status 0 after an order placed
        // without it.
        assertEquals(0, server.store().first("userCoupons", "id", 1).get("status").getAsInt());
    }

    /** More coupons given to the shown list (a next page of them) show in rows of their own. */
    @Test
    public void couponsAddedToTheListAreShown() throws Exception {
        UseCouponActivity coupons = openCoupons(ModularTestSupport.start());
        RecyclerView list = coupons.findViewById(R.id.rc_coupon_list);
        ArrayList<CouponBean.Coupon> more = new ArrayList<>();
        // The coupon groups the checkout passed to the coupon screen are read back from the start
        // intent under this key. Only groups of type 0 are kept.
        for (CouponBean group : (List<CouponBean>) choose.intent.getSerializableExtra("melralia://toOrderSelectCoupon"))
            if (group.getType() == 0) more.addAll(group.getCoupons()); // the usable ones, as shown
        ((UseCouponListAdapter) list.getAdapter()).setData(more);
        // After setData, notify the adapter and idle the paused main looper so the new rows are
        // laid out before the child count is read.
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // After the refresh two rows are laid out, and the second carries the coupon taken from
        // the group.
        assertEquals(2, list.getChildCount());
        assertEquals("新人满49减10", ((TextView) list.getChildAt(1).findViewById(R.id.tv_coupon_name)).getText().toString());
    }

    /** A member's checkout of 4 板蓝根颗粒 taps its 优惠券 row: the coupon screen it starts, with its list shown. */
    private UseCouponActivity openCoupons(StandInServer server) throws Exception {
        ModularTestSupport.signIn(server, 1);
        // One cart line from pharmacy 101: SKU 1002, quantity 4 at 12.8 each. This is where the
        // 51.2 total checked in the first test comes from.
        String cartJson = "{\"pharmacyId\":101,\"listCart\":[{\"cartId\":1,\"channelSkuId\":1002,\"itemQuantity\":4,\"itemPrice\":12.8}]}";
        checkout = Robolectric.buildActivity(PrepareOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrepareOrderActivity.class).putExtra("cartJson", cartJson)).setup().get();
        View root = checkout.getWindow().getDecorView();
        // Checkout fills in from server answers. Waiting until this text appears anywhere in the
        // view tree means the data has arrived before the coupon row is clicked.
        ModularTestSupport.await(() -> hasText(root, "张三"));

        root.findViewById(R.id.ll_coupon).performClick();
        // Read straight after the click, so this is the start for result that the coupon row made.
        choose = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals(UseCouponActivity.class.getName(), choose.intent.getComponent().getClassName());
        UseCouponActivity coupons = Robolectric.buildActivity(UseCouponActivity.class, choose.intent).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // The list counts as shown only with an adapter and at least one laid-out child, because
        // the first test reads getChildAt(0) right away.
        ModularTestSupport.await(() -> (list[0] = coupons.findViewById(R.id.rc_coupon_list)) != null
                && list[0].getAdapter() != null && list[0].getChildCount() > 0);
        return coupons;
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string. Every
     * child of every ViewGroup is visited until the first match.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
