/*
 * Both tests host ShopFragmentNew in a plain AppCompatActivity. commitNow ensures the fragment's
 * binding exists as soon as the transaction line returns. The first test waits for the tabs, the
 * hot word and the cart count together, because each fills in asynchronously. It then checks the
 * counts and that the search box opens SearchActivity. The second test reaches through the pager's
 * internal RecyclerView to page 0's goods list, using the goods helper for its adapter.
 */
package com.teldanix.shopmodule;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.garneno.support.ModularTestSupport;
import com.teldanix.lib.HealthApplication;
import com.teldanix.shopmodule.model.HomeTabProductBean;
import com.teldanix.shopmodule.ui.main.ShopFragmentNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shop home: the stand-in's floors in the floor list, its goods floors as tabs, its first hot word in the search box, the cart count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthApplication.class)
public class ShopHomeTest {

    @Before
    public void signIn() {
        ModularTestSupport.liveVersionSignedIn();
    }

    @Test
    public void showsFloorsHotWordAndCartCount() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShopFragmentNew home = new ShopFragmentNew();
        // commitNow, unlike commit, runs the transaction immediately, so home.binding is usable on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // All three conditions are awaited together; waiting on just one could run the assertions
        // below before the other views were filled.
        await(() -> home.binding.tab.getTabCount() > 0 && "布洛芬".equals(home.binding.tvSearch.getText().toString())
                && "4".equals(home.binding.tvCount.getText().toString()));
        // The floor list's adapter holds the two floors the server returns.
        assertEquals(2, home.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("布洛芬", home.binding.tvSearch.getText().toString());
        assertEquals(View.VISIBLE, home.binding.tvCount.getVisibility());
        assertEquals("4", home.binding.tvCount.getText().toString());
        assertEquals(2, home.binding.tab.getTabCount());
        // Tab 0 is the 为你推荐 goods floor; the second test reads its goods.
        assertEquals("为你推荐", home.binding.tab.getTabAt(0).getText().toString());

        // llSearch, not tvSearch, carries the click that starts SearchActivity.
        home.binding.llSearch.performClick();
        android.content.Intent search = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(com.teldanix.shopmodule.ui.search.SearchActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void goodsTabListsItsModulesGoodsWhichOpen() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShopFragmentNew home = new ShopFragmentNew();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The pager's first child is cast to RecyclerView, the view that holds the pages as
        // ViewPager2 lays them out.
        RecyclerView pages = (RecyclerView) home.binding.pager.getChildAt(0);
        // The page holder and its goods adapter fill separately, so the test waits for both before
        // the helper below is used.
        await(() -> pages.findViewHolderForAdapterPosition(0) != null && goods(pages).getItemCount() > 0);
        // the first tab, 为你推荐: goods module m1's four goods
        assertEquals(4, goods(pages).getItemCount());
        assertEquals("布洛芬缓释胶囊", ((HomeTabProductBean) goods(pages).getData().get(0)).getMpName());
        // Page 0's itemView is itself the goods RecyclerView; goods() reads the adapter from this
        // same view.
        RecyclerView list = (RecyclerView) pages.findViewHolderForAdapterPosition(0).itemView;
        // The adapter can hold data before any rows are laid out, so the test waits for a child
        // before clicking.
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick(); // a goods opens its goods page
        // The first goods, 布洛芬缓释胶囊, carries channelSkuId 1001.
        assertEquals("1001", org.robolectric.Shadows.shadowOf(host).getNextStartedActivity().getStringExtra("channelSkuId"));
    }

    /**
     * This throws if page 0 is not yet bound. It is only called after the await has confirmed the
     * holder exists.
     */
    private static BaseQuickAdapter<?, ?> goods(RecyclerView pages) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) pages.findViewHolderForAdapterPosition(0).itemView).getAdapter();
    }
}
