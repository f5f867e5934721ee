package com.garneno.kingpharmacist.ui.find;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static com.garneno.support.ModularTestSupport.await;
import static com.garneno.support.ModularTestSupport.find;
import static org.junit.Assert.assertEquals;

/** Gen B's goods of a category (a category row's): the sort tabs over the goods; 筛选's filter drawer: its
 *  价格 lists the price bands under its head bar (one 确定). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBFindGoodsTest {

    @Test
    public void filterOpensTheDrawerAndItsPriceBands() throws Exception {
        ModularTestSupport.genBSignedIn();
        FindGoodActivity screen = Robolectric.buildActivity(FindGoodActivity.class, new Intent()
                .putExtra("PARAM_CATEGORY_ID", 1L).putExtra("PARAM_CATEGORY_NAME", "感冒发烧")).setup().visible().get();
        ListView goods = screen.findViewById(android.R.id.list);
        await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 3);
        assertEquals("感冒发烧", ((android.widget.TextView) screen.findViewById(R.id.title)).getText().toString());
        screen.findViewById(R.id.qmy_sort_layout_filter).performClick();
        View filter = screen.findViewById(R.id.filter);
        // the drawer's options load apart from the goods: 价格 opens its bands once they have come
        await(() -> {
            View price = screen.findViewById(R.id.price);
            if (price != null) price.performClick();
            return find(filter, "0-20元") != null;
        });
        assertEquals(filter.findViewById(R.id.btn_filter_ok), find(filter, "确定"));
    }
}
