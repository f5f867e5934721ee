/*
 * Checks that claiming an offered coupon stores a userCoupons record and adds a row to the
 * member's unused coupons. The test signs in member 1 and waits for CouponListActivity to load its
 * offers. It clicks the claim control on one row, then confirms the success toast and the single
 * stored record. Last it opens MyCouponActivity and looks for both coupon names. The row helper
 * binds every adapter position into a fresh view holder, so it finds a row whether or not the
 * RecyclerView has laid it out.
 */
package com.garneno.couponmodule;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garneno.couponmodule.listcoupon.CouponListActivity;
import com.garneno.couponmodule.mycoupon.MyCouponActivity;
import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

/** Coupons on offer: claiming one from the list puts it among the member's unused coupons. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class CouponClaimTest {

    @Test
    public void claimedCouponShowsAmongMyCoupons() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);

        CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rc_coupon_list);
        // The offers arrive asynchronously. Waiting for an attached adapter holding 4 items makes
        // sure the claim row exists before it is searched and clicked.
        ModularTestSupport.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        View offered = row(rows, "新人无门槛5元券");
        offered.findViewById(R.id.tv_coupon_get).performClick();
        // The toast text is the only sign the claim call has returned, so the store is read only
        // after it shows.
        ModularTestSupport.await(() -> "领取成功".equals(ModularTestSupport.latestToastText()));
        // Exactly one matching record for user 1 and coupon 3 must exist. A repeated claim that
        // stored a second record would make the size 2 and fail.
        assertEquals(1, server.store().where("userCoupons", o -> o.get("userId").getAsInt() == 1
                && o.get("couponId").getAsInt() == 3).size());

        MyCouponActivity mine = Robolectric.buildActivity(MyCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class)).setup().get();
        // The first tab lists the unused coupons: the one held before and the one just claimed.
        RecyclerView unused = mine.findViewById(R.id.rc_coupon_list);
        // Two unused coupons are expected: the one the member already held and the one just
        // claimed.
        ModularTestSupport.await(() -> unused.getAdapter() != null && unused.getAdapter().getItemCount() == 2);
        // row() is called only for its AssertionError. Each of these two calls fails the test if
        // no bound row carries that name.
        row(unused, "新人满49减10");
        row(unused, "新人无门槛5元券");
    }

    /** The row of the coupon with this name, as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rows, String name) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A holder is created and bound by hand for each position, so the search does not
            // depend on which rows are on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView title = holder.itemView.findViewById(R.id.tv_coupon_name);
            // The row's whole item view is returned so callers can click controls inside it, such
            // as tv_coupon_get.
            if (name.equals(title.getText().toString())) return holder.itemView;
        }
        // Reached only after every position has been bound without a title match, including when
        // the adapter is empty.
        throw new AssertionError("no row " + name);
    }

}
