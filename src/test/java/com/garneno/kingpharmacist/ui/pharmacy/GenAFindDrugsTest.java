/*
 * Tests drug browsing against the StandInServer. The home's find tab loads categories, and a
 * category opens the sorted drug list. Switching the sort asks the server again with a different
 * orderBy. The second test hands the list a category filter result that has no drugs, then checks
 * that the rows are emptied and a toast says so. Each test resets the server and points the static
 * ConstantUrls.app_url at it, and later requests in the process read that field.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.Drug;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.find;
import static com.garneno.support.ModularTestSupport.await;
import static com.garneno.support.ModularTestSupport.latestToastText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The oldest home's find-drugs tab: the categories from the server, a sub-category's drugs, sorted by sales then by price. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenAFindDrugsTest {

    @Test
    public void categoryDrugsSortedBySalesAndPrice() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        // Strips one trailing slash from the base URL before adding "/mobile/", so the joined path
        // has a single slash between them.
        ConstantUrls.app_url = server.baseUrl().replaceAll("/$", "") + "/mobile/";

        MainActivitys home = Robolectric.buildActivity(MainActivitys.class).setup().get();
        // The find tab's categories come from the server, so their text is awaited before it is
        // clicked.
        home.findViewById(R.id.tv_main_find).performClick();
        View tab = home.findViewById(R.id.ll_mian_body3);
        await(() -> find(tab, "退热止痛") != null);
        find(tab, "退热止痛").performClick();
        // The category click starts DrugSortListActivity, and that intent is replayed to build the
        // list.
        Intent sorted = shadowOf(home).getNextStartedActivity();
        assertEquals(DrugSortListActivity.class.getName(), sorted.getComponent().getClassName());

        DrugSortListActivity list = Robolectric.buildActivity(DrugSortListActivity.class, sorted).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_sort);
        // The first load is sorted by sales: two drugs, with the better seller first.
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        assertEquals("布洛芬缓释胶囊", ((Drug) lv.getAdapter().getItem(0)).getName()); // 356 sold
        list.findViewById(R.id.tv_drug_price).performClick();
        // The price sort must reach the server as orderBy=2 before rows are checked, so the old
        // rows are not mistaken for the new order.
        await(() -> server.requests().stream().anyMatch(r -> r.path().endsWith("searchPharmacyGoods.json") && "2".equals(r.param("orderBy"))));
        await(() -> lv.getAdapter().getCount() == 2 && "18.5".equals(((Drug) lv.getAdapter().getItem(0)).getPrice()));
        // Higher price comes first: 18.5, then 15.6.
        assertEquals("15.6", ((Drug) lv.getAdapter().getItem(1)).getPrice());
    }

    @Test
    public void aFilteredCategoryWithoutDrugsShowsNone() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        ConstantUrls.app_url = server.baseUrl().replaceAll("/$", "") + "/mobile/";

        DrugSortListActivity list = Robolectric.buildActivity(DrugSortListActivity.class, new Intent().putExtra("value", "退热止痛,11")).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_sort);
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        // The filter's answer is passed straight into onActivityResult with result code 3, in
        // place of opening the filter screen.
        list.onActivityResult(0, 3, new Intent().putExtra("value", "其他,99")); // the category filter's pick: one with no drugs
        await(() -> "没有查到数据".equals(latestToastText()));
        // The earlier two rows are cleared rather than kept when the new category is empty.
        assertEquals(0, lv.getAdapter().getCount());
    }
}
