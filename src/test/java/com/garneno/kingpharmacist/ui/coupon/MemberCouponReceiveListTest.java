/*
 * Checks the coupon-receive list of pharmacy 101. openForPharmacy101 builds the screen with that
 * id and waits for rows, and list returns the ListView only once it has an adapter, so waits can
 * poll it without separate null checks. One test adds a running coupon of pharmacy 102, expects
 * three rows, claims the unclaimed third row, and waits for both the store row and the row's
 * refreshed flag. The other taps the pharmacy's own row and builds CouponDetailInfoActivity from
 * the started intent to check its fields.
 */
package com.garneno.kingpharmacist.ui.coupon;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.CouponReceiveListVO;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;
import standin.Store;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Gen B's coupons to receive of a pharmacy (its cart's coupon button): its own and every pharmacy's running coupons; a claim makes the row held. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class MemberCouponReceiveListTest {

    @Test
    public void pharmacysCouponsAndAClaim() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        // Coupon 5 is running and belongs to pharmacy 102, so its absence from the three rows
        // shows another pharmacy's own coupons stay out.
        server.store().insert("coupons", Store.obj("couponId", 5, "title", "仁和堂满50减5", "amount", 5.0, "minAmount", 50.0, "pharmacyId", 102,
                "startTime", 1704067200000L, "endTime", 4102444800000L, "total", 10, "received", 0)); // another pharmacy's
        MemberCouponReceiveListActivity screen = openForPharmacy101();
        ListView list = list(screen);
        assertEquals(3, list.getAdapter().getCount()); // 1 and 3 for all, 2 its own (4 is over)
        CouponReceiveListVO toClaim = (CouponReceiveListVO) list.getAdapter().getItem(2);
        assertEquals("新人无门槛5元券", toClaim.getCouponName());
        // The boxed value is cast to int so assertEquals compares numbers rather than objects.
        assertEquals(0, (int) toClaim.getIsGet());

        // getView with a null convertView inflates a fresh row bound to item 2; clicking its
        // receive icon drives the claim without the row being laid out in the list.
        list.getAdapter().getView(2, null, list).findViewById(R.id.iv_to_receive_coupons).performClick();
        await(() -> server.store().find("userCoupons", "userId", 1).stream().anyMatch(c -> c.get("couponId").getAsInt() == 3));
        // list(screen) is called on every poll instead of reusing the earlier reference, so an
        // adapter set again after the claim is also seen; row 2 must then report 1.
        await(() -> list(screen) != null && ((CouponReceiveListVO) list(screen).getAdapter().getItem(2)).getIsGet() == 1);
    }

    @Test
    public void aRowOpensItsDetail() throws Exception {
        ModularTestSupport.genBSignedIn();
        MemberCouponReceiveListActivity screen = openForPharmacy101();
        list(screen).getAdapter().getView(1, null, list(screen)).findViewById(R.id.coupon_item).performClick(); // the pharmacy's own

        // The next started intent is the one the row click produced, so building the detail screen
        // from it tests what that intent carries.
        CouponDetailInfoActivity detail = Robolectric.buildActivity(CouponDetailInfoActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        await(() -> "康宁东湖店满99减20".contentEquals(((TextView) detail.findViewById(R.id.coupon_name)).getText()));
        assertEquals("满99元减20元，限康宁大药房（东湖店）使用", ((TextView) detail.findViewById(R.id.coupon_regulation_content)).getText().toString());
        assertEquals("康宁东湖店", ((TextView) detail.findViewById(R.id.pharmacy_name)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.bottombar).getVisibility()); // held already
    }

    /** Pharmacy 101's coupons to receive, as its cart's coupon button opens them, once listed. */
    private static MemberCouponReceiveListActivity openForPharmacy101() throws InterruptedException {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MemberCouponReceiveListActivity.class).putExtra("PARAM_PHARMACY_ID", 101L);
        MemberCouponReceiveListActivity screen = Robolectric.buildActivity(MemberCouponReceiveListActivity.class, start).setup().get();
        // At least one row is awaited so callers can index the adapter straight away.
        await(() -> list(screen) != null && list(screen).getAdapter().getCount() > 0);
        return screen;
    }

    private static ListView list(MemberCouponReceiveListActivity screen) {
        // Null is returned while either the list or its adapter is missing, so await conditions
        // test a single null.
        ListView list = screen.findViewById(android.R.id.list);
        return list == null || list.getAdapter() == null ? null : list;
    }
}
