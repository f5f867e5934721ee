/*
 * Opens PromotionGoodsListActivity for promotion 11 at pharmacy 101 against a signed-in Gen B
 * server. It checks the goods list and the banner that puts 以下商品参加： before the promotion's rule. A
 * second test delivers a new intent to the same activity instance and expects the banner to follow
 * the new promotion id.
 */
package com.garneno.kingpharmacist.ui.promotion;

import android.content.Intent;
import android.view.View;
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

/** Gen B's 促销活动 (a cart line's promotion row): the promotion's rule over its goods. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBPromotionGoodsTest {

    @Test
    public void promotionShowsItsRuleOverItsGoods() throws Exception {
        ModularTestSupport.genBSignedIn();
        PromotionGoodsListActivity screen = Robolectric.buildActivity(PromotionGoodsListActivity.class,
                new Intent().putExtra("PARAM_ACTIVITY_ID", 11L).putExtra("PARAM_PHARMACY_ID", 101L)).setup().visible().get();
        ListView goods = screen.findViewById(android.R.id.list);
        // The adapter is set only after the asynchronous load. Checking for null first keeps
        // getCount from being called on a missing adapter.
        await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 1);
        assertEquals("板蓝根颗粒", ((Goods) goods.getAdapter().getItem(0)).getName());
        TextView rule = screen.findViewById(R.id.promotion_title);
        // The banner must be shown as well as filled.
        assertEquals(View.VISIBLE, rule.getVisibility());
        assertEquals("以下商品参加：同一商品满2件享9折", rule.getText().toString());
    }

    @Test
    public void aNewIntentShowsItsOwnPromotion() throws Exception {
        ModularTestSupport.genBSignedIn();
        // The controller is kept rather than just the activity, because newIntent has to go to
        // this same instance.
        ActivityController<PromotionGoodsListActivity> screen = Robolectric.buildActivity(PromotionGoodsListActivity.class,
                new Intent().putExtra("PARAM_ACTIVITY_ID", 11L).putExtra("PARAM_PHARMACY_ID", 101L)).setup().visible();
        TextView rule = screen.get().findViewById(R.id.promotion_title);
        await(() -> "以下商品参加：同一商品满2件享9折".equals(rule.getText().toString()));
        // newIntent reuses the instance, so the banner must reload for promotion 12 instead of
        // keeping promotion 11's text.
        screen.newIntent(new Intent().putExtra("PARAM_ACTIVITY_ID", 12L).putExtra("PARAM_PHARMACY_ID", 101L));
        await(() -> "以下商品参加：每件直降2元".equals(rule.getText().toString())); // promotion 12's rule
    }
}
