/*
 * Walks the Gen A search and drug-detail screens through a StandInServer. setUp resets the server
 * and points ConstantUrls.app_url at its /mobile/ path, where these screens' requests are then
 * served. The tests chain activities by feeding each screen's next started intent into the next
 * Robolectric build. They check both the views and the requests the server recorded, such as the
 * page and orderBy parameters of list queries. The collect-and-cart test signs in through
 * PreferencesUtil with a token issued for user 1, then inspects the goodsCollections and carts
 * tables.
 */
package com.garneno.kingpharmacist.ui.search;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.medicinedetail.MedicineDetailActivity;
import com.garneno.kingpharmacist.ui.medicinedetail.MedicineEvaluateActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The oldest screens' shop jobs: search drugs by a word, then a drug's detail, collect it and put it in the cart. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenASearchAndDrugTest {
    /**
     * setUp assigns this again before each test.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.running();
        server.reset();
        // app_url is a static field, so this value holds for every later code in the process until
        // it is set again.
        ConstantUrls.app_url = server.baseUrl().replaceAll("/$", "") + "/mobile/";
    }

    @Test
    public void searchAWordAndOpenTheDrug() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView hot = (ListView) search.findViewById(R.id.lv);
        // The hot-word list must fill with the three rows the server provides before the search is
        // typed.
        await(() -> hot.getAdapter().getCount() == 3);
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("维生素");
        search.findViewById(R.id.iv_search_find).performClick();
        // The results screen is started within the click, and its keywords extra carries the typed
        // word.
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("维生素", results.getStringExtra("keywords"));

        SearchResultActivity list = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv);
        await(() -> lv.getAdapter().getCount() == 1);
        // Clicks row 0, the single match for 维生素.
        shadowOf(lv).performItemClick(0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(MedicineDetailActivity.class.getName(), detail.getComponent().getClassName());

        MedicineDetailActivity drug = Robolectric.buildActivity(MedicineDetailActivity.class, detail).setup().get();
        TextView name = (TextView) drug.findViewById(R.id.tv_medicinedetail_name);
        await(() -> name.getText().length() > 0);
        assertEquals("维生素C咀嚼片", name.getText().toString());
    }

    @Test
    public void thePriceSortStartsAtTheFirstPage() throws Exception {
        SearchResultActivity list = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("keywords", "维生素")).setup().get();
        String path = "mobile/goods/searchPharmacyGoods.json";
        // The first request comes from opening the screen.
        await(() -> server.requests(path).size() == 1);
        // onRefresh(int) is not public, so it is reached by reflection with setAccessible.
        java.lang.reflect.Method pull = SearchResultActivity.class.getDeclaredMethod("onRefresh", int.class);
        pull.setAccessible(true);
        pull.invoke(list, 1); // the footer pulled on the volume sort: its page 2
        await(() -> server.requests(path).size() == 2);
        list.findViewById(R.id.tv_drug_price).performClick();
        await(() -> server.requests(path).size() == 3);
        // The third request, index 2, comes from the price tab. It must carry orderBy 2 and page
        // 1, even though the footer pull had moved the list to page 2.
        assertEquals("2", server.requests(path).get(2).param("orderBy"));
        assertEquals("1", server.requests(path).get(2).param("page"));
    }

    @Test
    public void theDrugsCommentsStartAtTheFirstPage() throws Exception {
        MedicineDetailActivity drug = Robolectric.buildActivity(MedicineDetailActivity.class,
                new Intent().putExtra("goodsId", 1006L)).setup().get();
        TextView name = (TextView) drug.findViewById(R.id.tv_medicinedetail_name);
        await(() -> name.getText().length() > 0);
        // The comments screen is built from the intent this click starts.
        drug.findViewById(R.id.rl_comments).performClick();
        MedicineEvaluateActivity comments = Robolectric.buildActivity(MedicineEvaluateActivity.class,
                shadowOf(drug).getNextStartedActivity()).setup().get();
        String path = "mobile/goodsComments/findGoodsComments.json";
        await(() -> server.requests(path).size() == 1);
        java.lang.reflect.Method pull = MedicineEvaluateActivity.class.getDeclaredMethod("onRefresh", int.class);
        pull.setAccessible(true);
        pull.invoke(comments, 1); // the footer pulled before any pull-down
        await(() -> server.requests(path).size() == 2);
        // The opening load asks for page 1 and the footer pull for page 2, so paging must start at
        // page 1 even when no pull-down came first.
        assertEquals("1", server.requests(path).get(0).param("page"));
        assertEquals("2", server.requests(path).get(1).param("page"));
    }

    @Test
    public void collectTheDrugAndPutItInTheCart() throws Exception {
        // issueToken makes a session for user 1. The three preferences below make these screens
        // treat the app as signed in with it.
        String sid = server.store().issueToken(1);
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        PreferencesUtil.setTokenId(sid, app);
        PreferencesUtil.setUsername("13800000001", app);
        PreferencesUtil.setLogin(true, app);

        MedicineDetailActivity drug = Robolectric.buildActivity(MedicineDetailActivity.class,
                new Intent().putExtra("goodsId", 1001L)).setup().get();
        TextView collect = (TextView) drug.findViewById(R.id.iv_is_collects);
        // Waiting for 收藏 first makes the click toggle from not collected to collected.
        await(() -> "收藏".contentEquals(collect.getText()));
        drug.findViewById(R.id.ll_collect).performClick();
        await(() -> "已收藏".contentEquals(collect.getText()));
        // The collection must be stored on the server, not only shown on screen.
        assertNotNull(server.store().first("goodsCollections", "goodsId", 1001));

        drug.findViewById(R.id.btn_medicinedetail_addto_shoppingcar).performClick();
        // getLatestDialog is read right after the click, so the count dialog must be shown within
        // the click.
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.et_count)).setText("3");
        count.findViewById(R.id.btn_ok).performClick();
        // Cart rows are filtered by userId 1 and goodsId 1001, and that row's num must equal the
        // typed count of 3.
        await(() -> server.store().find("carts", "userId", 1).stream().anyMatch(c -> c.get("goodsId").getAsInt() == 1001));
        JsonObject row = server.store().find("carts", "userId", 1).stream().filter(c -> c.get("goodsId").getAsInt() == 1001).findFirst().get();
        assertEquals(3, row.get("num").getAsInt());
    }

    @Test
    public void aDrugWithoutAPriceTakesACount() throws Exception {
        // Blanks the stored price of goods 1001 before the screen loads it, so the detail receives
        // an empty price string.
        server.store().first("goods", "goodsId", 1001).addProperty("price", "");
        MedicineDetailActivity drug = Robolectric.buildActivity(MedicineDetailActivity.class,
                new Intent().putExtra("goodsId", 1001L)).setup().get();
        TextView name = (TextView) drug.findViewById(R.id.tv_medicinedetail_name);
        await(() -> name.getText().length() > 0);
        drug.findViewById(R.id.btn_medicinedetail_addto_shoppingcar).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        // After one tap on btn_add the count must read 2, so an empty price must not stop the
        // counter.
        count.findViewById(R.id.btn_add).performClick();
        assertEquals("2", ((EditText) count.findViewById(R.id.et_count)).getText().toString());
    }
}
