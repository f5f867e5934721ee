/*
 * Exercises pharmacy 101's goods page against StandInServer. The first test waits for three goods
 * and sets the filter drawer's kind to prescription drugs, then applies it. It then runs the
 * category filter screen on the categories CategoryManager returns and reads back the checked one.
 * Finally it feeds that category, and then the first one, to the page's onChange to narrow and
 * widen the list. The second test picks price sort, recreates the activity and checks that a
 * refresh asks only with that sort's type. The goods helper reduces the shown list to goods ids.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Category;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.manager.CategoryManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.filter.CategoryFilterActivity;
import com.garneno.kingpharmacist.ui.filter.FilterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A pharmacy's goods from the stand-in, narrowed by the filter drawer's kind and by a category chosen on the category filter screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class PharmacyGoodsTest {

    @Test
    public void goodsFilteredByKindAndCategory() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));

        Intent open = new Intent().putExtra("PARAM_PHARMACY_ID", 101L).putExtra("PARAM_PHARMACY_NAME", "康宁大药房（东湖店）");
        PharmacyGoodsActivity screen = Robolectric.buildActivity(PharmacyGoodsActivity.class, open.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), PharmacyGoodsActivity.class)).setup().get();
        // Waits for exactly three ids, then compares them as sorted sets, so the list's order does
        // not matter while a duplicate would already fail the count.
        await(() -> goods(screen).size() == 3);
        assertEquals(new TreeSet<>(List.of(1001L, 1002L, 1005L)), new TreeSet<>(goods(screen)));

        // the drawer's kinds come from this pharmacy's goods; prescription drugs only
        FilterFragment filter = (FilterFragment) screen.getSupportFragmentManager().findFragmentByTag("filter");
        // setType is retried inside the wait because the drawer's kinds come from the loaded
        // goods; the wait ends only once the filter parameters contain identification.
        await(() -> {
            filter.setType("处方药");
            return filter.getFilterParam().containsKey("identification");
        });
        filter.getView().findViewById(R.id.btn_filter_ok).performClick();
        // List equality is order-sensitive, but it is compared against a single id: 1005 must be
        // the only good left.
        await(() -> goods(screen).equals(List.of(1005L)));

        // the category screen gets the categories the stand-in offers and hands back the one checked
        ArrayList<Category> categories = new ArrayList<>(CategoryManager.getInstance().list().getData().getListPharmacyCategory());
        // The categories come from a synchronous list() call on the test thread and are copied
        // into an ArrayList so the intent can carry them as a Serializable extra.
        CategoryFilterActivity choose = Robolectric.buildActivity(CategoryFilterActivity.class,
                new Intent().putExtra("PARAM_CATEGORY", categories)).setup().get();
        // Waits for at least four data rows beyond the headers; with one header that means five
        // items, so the row clicked below exists.
        await(() -> list(choose).getAdapter() != null && list(choose).getAdapter().getCount() >= 4 + list(choose).getHeaderViewsCount());
        ListView rows = list(choose);
        // Position header count + 1 is the second data row; with one header it is position 2.
        shadowOf(rows).performItemClick(rows.getHeaderViewsCount() + 1);
        choose.findViewById(R.id.btn_filter_ok).performClick();
        // OK sets RESULT_OK, and the result intent carries the whole category list with the
        // checked flags.
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Category checked = null;
        // If several categories are checked the last one wins; if none is, checked stays null and
        // the name check throws.
        for (Category c : (List<Category>) shadowOf(choose).getResultIntent().getSerializableExtra("PARAM_CATEGORY"))
            if (c.isCheck()) checked = c;
        assertEquals("肠胃用药", checked.getCategoryName());

        // Calls the page's change hook directly with only a categoryId; the checked category has
        // none of this pharmacy's goods, so the list empties.
        screen.onChange(Collections.<String, Object>singletonMap("categoryId", checked.getCid()));
        await(() -> goods(screen).isEmpty());
        // The first category's id brings back all three goods, so its filter spans every good this
        // pharmacy has.
        screen.onChange(Collections.<String, Object>singletonMap("categoryId", categories.get(0).getCid()));
        await(() -> new TreeSet<>(goods(screen)).equals(new TreeSet<>(List.of(1001L, 1002L, 1005L))));
    }

    @Test
    public void aRecreatedPageReloadsByTheSortItShows() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PharmacyGoodsActivity.class).putExtra("PARAM_PHARMACY_ID", 101L);
        org.robolectric.android.controller.ActivityController<PharmacyGoodsActivity> page = Robolectric.buildActivity(PharmacyGoodsActivity.class, open).setup();
        await(() -> goods(page.get()).size() == 3);
        page.get().findViewById(R.id.layout_price).performClick(); // price, low first
        // Type "2" is the price, low-first order that the tap selects; the test waits until a
        // goods request carries it.
        await(() -> server.requests().stream().anyMatch(r -> r.path().endsWith("shopGoodsListByKeyword.json") && "2".equals(r.param("type"))));
        page.recreate(); // a rotation
        // After the recreate the price tab is selected again, so the selected sort survives the
        // rotation.
        assertEquals(true, page.get().findViewById(R.id.layout_price).isSelected());
        // Counts the requests made so far; skip(asked) then looks only at those sent after the
        // refresh.
        int asked = server.requests().size();
        ((PharmacyGoodsListFragment) page.get().getSupportFragmentManager().findFragmentByTag("goodsList")).refresh(); // a pull down
        await(() -> server.requests().stream().skip(asked).anyMatch(r -> r.path().endsWith("shopGoodsListByKeyword.json")));
        // No new goods request may carry any other type; a request with no type counts too, since
        // null is not "2".
        assertEquals(0, server.requests().stream().skip(asked).filter(r -> r.path().endsWith("shopGoodsListByKeyword.json") && !"2".equals(r.param("type"))).count());
    }

    private static ListView list(Activity screen) {
        // Returns null when the screen has no view with android.R.id.list.
        return (ListView) screen.findViewById(android.R.id.list);
    }

    /** The goods ids the list shows. */
    private static List<Long> goods(PharmacyGoodsActivity screen) {
        // A missing list or adapter yields an empty list, and items that are not Goods, such as
        // headers, are skipped.
        List<Long> ids = new ArrayList<>();
        ListView list = list(screen);
        ListAdapter a = list == null ? null : list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++)
            if (a.getItem(i) instanceof Goods) ids.add(((Goods) a.getItem(i)).getGoodsId());
        return ids;
    }
}
