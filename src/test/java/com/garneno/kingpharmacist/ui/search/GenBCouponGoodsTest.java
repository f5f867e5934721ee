/*
 * Checks two Gen B coupon screens against a signed-in server. The first is CouponGoodsListActivity
 * for coupon 2, whose price tab reorders its three goods. The second is
 * CouponPharmacyListFragment, hosted in a bare FragmentActivity. No location arrives in this
 * environment, so the fragment test expects the failure text both on first display and after the
 * host is recreated.
 */
package com.garneno.kingpharmacist.ui.search;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;

/** Gen B's 可用本券商品 (a coupon's detail's goods row): the goods of the coupon's pharmacy; its 价格 tab lists the cheapest first. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBCouponGoodsTest {

    @Test
    public void priceTabListsTheCouponsGoodsCheapestFirst() throws Exception {
        ModularTestSupport.genBSignedIn();
        CouponGoodsListActivity screen = Robolectric.buildActivity(CouponGoodsListActivity.class,
                new Intent().putExtra("PROMOTION_LIST_COUPON_ID", 2L)).setup().visible().get(); // 康宁东湖店满99减20
        ListView goods = screen.findViewById(android.R.id.list);
        // All three goods must load before sorting, so the reorder is seen over the full list.
        await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 3);
        screen.findViewById(R.id.qmy_sort_layout_price).performClick();
        // The list is reloaded after the tap, so the last item is awaited. The first is then
        // checked, which gives ascending price from 12.80 up to 18.50.
        await(() -> "布洛芬缓释胶囊".equals(((Goods) goods.getAdapter().getItem(2)).getName())); // 18.50
        assertEquals("板蓝根颗粒", ((Goods) goods.getAdapter().getItem(0)).getName()); // 12.80
    }

    @Test
    public void couponPharmaciesLocateAgainAfterARotation() throws Exception {
        ModularTestSupport.genBSignedIn();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the fragment synchronously, so its views exist before the wait starts.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, CouponPharmacyListFragment.newInstance(2L)).commitNow();
        await(() -> "获取位置信息失败".equals(((TextView) host.get().findViewById(R.id.address)).getText().toString())); // no fix here
        // recreate destroys and rebuilds the host, and the restored fragment must again reach the
        // failure text instead of staying on its pending state.
        host.recreate();
        await(() -> "获取位置信息失败".equals(((TextView) host.get().findViewById(R.id.address)).getText().toString())); // not 正在获取位置信息 for ever
    }
}
