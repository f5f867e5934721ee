package com.teldanix.shopmodule;

import static com.garneno.support.ModularTestSupport.await;
import static com.garneno.support.ModularTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneno.support.ModularTestSupport;
import com.teldanix.lib.HealthApplication;
import com.teldanix.shopmodule.ui.coupon.CouponActivity;
import com.teldanix.shopmodule.ui.coupon.CouponGoodsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.StandInServer;

/** My coupons: the usable list shows the stand-in's coupons; clearing the invalid ones empties that list; "去使用" lists the coupon's goods, in the order asked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthApplication.class)
public class CouponTest {

    @Before
    public void signIn() {
        ModularTestSupport.liveVersionSignedIn();
    }

    @Test
    public void listsUsableCouponsAndClearsInvalidOnes() throws Exception {
        CouponActivity usable = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("type", 1)).setup().get();
        await(() -> texts(usable.findViewById(R.id.recycler)).contains("新人满49减10"));
        List<String> texts = texts(usable.findViewById(R.id.recycler));
        assertTrue(texts.toString(), texts.contains("新人满49减10"));
        assertEquals("优惠券（1）", ((TextView) usable.findViewById(R.id.tvTitle)).getText().toString());

        CouponActivity invalid = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("type", 2)).setup().get();
        await(() -> !invalid.getAdapter().getData().isEmpty());
        assertEquals(2, invalid.getAdapter().getData().size());
        invalid.doClear();
        await(() -> invalid.getAdapter().getData().isEmpty());
        assertEquals(0, invalid.getAdapter().getData().size());
        assertTrue(StandInServer.running().store().find("userCoupons", "userId", 1).size() == 1);
    }

    @Test
    public void goUseOpensTheCouponsGoods() throws Exception {
        CouponActivity usable = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("type", 1)).setup().get();
        RecyclerView list = usable.findViewById(R.id.recycler);
        // a coupon's row (not the empty view the list shows until the coupons come)
        await(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvGoUse) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvGoUse).performClick();
        Intent started = shadowOf(usable).getNextStartedActivity();
        assertEquals(CouponGoodsActivity.class.getName(), started.getComponent().getClassName());

        CouponGoodsActivity goods = Robolectric.buildActivity(CouponGoodsActivity.class, started).setup().get();
        await(() -> texts(goods.findViewById(R.id.list)).contains("布洛芬缓释胶囊") || texts(goods.findViewById(R.id.headerList)).contains("布洛芬缓释胶囊"));
        List<String> texts = texts(goods.findViewById(R.id.list));
        texts.addAll(texts(goods.findViewById(R.id.headerList)));
        assertTrue(texts.toString(), texts.contains("布洛芬缓释胶囊") && texts.contains("电子体温计"));

        // 价格: cheapest first
        goods.findViewById(R.id.tv_by_price).performClick();
        await(() -> texts(goods.findViewById(R.id.list)).indexOf("健胃消食片") == 0);
        assertEquals("板蓝根颗粒", texts(goods.findViewById(R.id.list)).get(3));
    }
}
