package com.teldanix.shopmodule;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.garneno.kingpharmacist.ui.fragments.Main2ndCategoryFragment;
import com.teldanix.lib.HealthApplication;
import com.teldanix.shopmodule.ui.sort.SortResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The category tab: first level on the left; choosing one shows its ad and levels 2 and 3; an item opens its goods. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthApplication.class)
public class CategoryTabTest {

    @Before
    public void setUp() {
        StandInServer.running().reset();
        SPUtils.getInstance("appUrl").put("baseUrl", StandInServer.running().baseUrl(), true);
    }

    @Test
    public void listsTreeAndOpensAnItem() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Main2ndCategoryFragment tab = new Main2ndCategoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // the tree comes in two calls (the CMS id, then the tree): wait for the right side's items
        await(() -> tab.getRv_primary().getAdapter() != null && tab.getRv_primary().getAdapter().getItemCount() > 0
                && texts(tab.getRv_items()).contains("板蓝根"));
        assertEquals(4, tab.getRv_primary().getAdapter().getItemCount());
        List<String> right = texts(tab.getRv_items());
        assertTrue(right.toString(), right.contains("退热止痛") && right.contains("布洛芬") && right.contains("板蓝根"));
        assertEquals(2, tab.getRv_items().getAdapter().getItemViewType(0));

        tab.getRv_primary().findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> texts(tab.getRv_items()).contains("维生素C"));
        right = texts(tab.getRv_items());
        assertTrue(right.toString(), right.contains("维生素C") && !right.contains("布洛芬"));

        // rows: ad, 维生素 (title), 维生素C (item)
        tab.getRv_items().findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SortResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("维生素C", started.getStringExtra("categoryName"));
        assertEquals("311", started.getStringExtra("categoryId"));
        assertEquals(3, started.getIntExtra("classLevel", 0));

        SortResultActivity result = Robolectric.buildActivity(SortResultActivity.class, started).setup().get();
        await(() -> texts(result.findViewById(R.id.list)).contains("维生素C咀嚼片"));
        List<String> goods = texts(result.findViewById(R.id.list));
        assertTrue(goods.toString(), goods.contains("维生素C咀嚼片") && !goods.contains("布洛芬缓释胶囊"));
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
