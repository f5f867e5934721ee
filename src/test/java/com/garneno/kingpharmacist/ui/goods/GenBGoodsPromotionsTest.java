/*
 * Checks the promotion part of the goods page for goods 1002 at pharmacy 101, signed in through
 * genBSignedIn. Once the promotion views exist, the test reads the two coupon texts and the
 * discount rule, and checks that the first-discount block is shown. A click on the first coupon's
 * parent must start MemberCouponReceiveListActivity for the same pharmacy.
 */
package com.garneno.kingpharmacist.ui.goods;

import android.content.Intent;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.coupon.MemberCouponReceiveListActivity;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Gen B's goods page: the goods' promotions by their rules, and its pharmacy's coupons, which open the coupons to claim there. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBGoodsPromotionsTest {

    @Test
    public void showsThePromotionsAndOffersThePharmacysCoupons() throws Exception {
        ModularTestSupport.genBSignedIn();
        AppManager.getInstance().setFirstStartGuideGoodDetail(false);
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("PARAM_GOODS_ID", 1002L).putExtra("PARAM_PHARMACY_ID", 101L)).setup().visible().get();
        // findViewById returns null until the promotion views are added after loading, so waiting
        // for a non-null view stands in for waiting for the data.
        await(() -> page.findViewById(R.id.promotion_coupon_one) != null);
        TextView coupon = page.findViewById(R.id.promotion_coupon_one);
        assertEquals("新人满49减10", coupon.getText().toString());
        assertEquals("康宁东湖店满99减20", ((TextView) page.findViewById(R.id.promotion_coupon_two)).getText().toString());
        assertEquals("同一商品满2件享9折", ((TextView) page.findViewById(R.id.less_condition)).getText().toString());
        // isShown is true only if the view and all its ancestors are visible and attached, which
        // the visible() call above makes possible.
        assertEquals(true, page.findViewById(R.id.first_less_condition).isShown());

        ((android.view.View) coupon.getParent()).performClick();
        // The click goes to the coupon text's parent, the view with the click listener, not to the
        // text view itself.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(MemberCouponReceiveListActivity.class.getName(), started.getComponent().getClassName());
        // The pharmacy id is carried over from the page's PARAM_PHARMACY_ID; -1 would mean the
        // extra is missing.
        assertEquals(101L, started.getLongExtra("PARAM_PHARMACY_ID", -1));
    }
}
