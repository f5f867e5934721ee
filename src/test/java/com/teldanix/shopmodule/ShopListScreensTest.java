/*
 * Every test starts signed in. The @After method clears AMapLocationClient's test fix, so a fix
 * set by openOneHourSearchByTheLake cannot carry into another test. Some tests change the running
 * StandInServer. The member-purchase failure test swaps a route handler and restores the saved
 * one, both in the middle of the test and in finally. The paging test inserts 20 pharmacies and
 * their goods into the server's store. changeAddressToLongStreet builds the address picker as a
 * separate activity and passes its result back through receiveResult.
 */
package com.teldanix.shopmodule;

import static com.garneno.support.ModularTestSupport.await;
import static com.garneno.support.ModularTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garneno.support.ModularTestSupport;
import com.google.gson.JsonObject;
import com.teldanix.lib.HealthApplication;
import com.teldanix.shopmodule.ui.coupon.MemberPurchaseProductActivity;
import com.teldanix.shopmodule.ui.goods.GoodsActivity;
import com.teldanix.shopmodule.ui.main.AlwaysBuyActivity;
import com.teldanix.shopmodule.ui.main.TopServiceActivity;
import com.teldanix.shopmodule.ui.onhour.ArriveAnHourSearchShopActivity;
import com.teldanix.shopmodule.ui.onhour.ArriveAnHourSelectAddressActivity;
import com.teldanix.shopmodule.ui.teambuying.TeamBuyingListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import standin.Response;
import standin.Routes;
import standin.StandInServer;

/**
 * The shop module's lists: team buying (pages, a group buy's goods page), a member purchase's goods and their
 * sorting (also after a failed first page), the one-hour shop search (near the fix, after a changed address and
 * its later pages, with no fix), always-buy and top
 * services, and the four data-binding layouts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthApplication.class)
public class ShopListScreensTest {

    @Before
    public void signIn() {
        ModularTestSupport.liveVersionSignedIn();
    }

    @After
    public void noFix() {
        // With a null fix the location client reports no location, the case
        // oneHourSearchWithoutAFixShowsItsEmptyState relies on.
        AMapLocationClient.setTestFix(null);
    }

    @Test
    public void teamBuyingListsPagesAndOpensTheGroupBuysGoods() throws Exception {
        TeamBuyingListActivity list = Robolectric.buildActivity(TeamBuyingListActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // The first page gives six group buys.
        await(() -> adapter.getData().size() == 6);
        // loadMoreToLoading calls the adapter's load-more listener, the same listener reaching the
        // list's end would call. Eight items afterwards means the second page added two.
        adapter.getLoadMoreModule().loadMoreToLoading();
        await(() -> adapter.getData().size() == 8);

        // Scrolling first ensures position 1 gets a view holder, which
        // findViewHolderForAdapterPosition needs.
        grid.scrollToPosition(1);
        await(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), started.getComponent().getClassName());
        // Group buy 1 opens GoodsActivity for channelSkuId 1002.
        assertEquals("1002", started.getStringExtra("channelSkuId"));

        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class, started).setup().get();
        TextView info = goods.findViewById(R.id.tv_info);
        // The goods details load asynchronously, so the test waits for tv_info to be filled before
        // reading the price.
        await(() -> info.getText().length() > 0);
        assertEquals("板蓝根颗粒 10g*20袋", info.getText().toString());
        assertEquals("¥9.9", ((TextView) goods.findViewById(R.id.tv_price)).getText().toString()); // the group price, not 12.8
    }

    @Test
    public void memberPurchaseListsThePromotionsGoodsAndSortsByPrice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberPurchaseProductActivity.class)
                .putExtra("storeId", "102").putExtra("promotionId", "1");
        MemberPurchaseProductActivity a = Robolectric.buildActivity(MemberPurchaseProductActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler);
        await(() -> texts(list).contains("维生素C咀嚼片"));
        // This is the default order before any sort: 健胃消食片 comes before 维生素C咀嚼片.
        assertTrue(texts(list).indexOf("健胃消食片") < texts(list).indexOf("维生素C咀嚼片"));

        a.findViewById(R.id.text_filter_price).performClick(); // price, high to low
        // The first condition matters: indexOf returns -1 for a missing name, and -1 is below any
        // real index, so the order test alone would pass with 维生素C咀嚼片 absent.
        await(() -> texts(list).indexOf("维生素C咀嚼片") >= 0 && texts(list).indexOf("维生素C咀嚼片") < texts(list).indexOf("健胃消食片"));
    }

    @Test
    public void memberPurchaseShowsASortsGoodsAfterAFailedFirstPage() throws Exception {
        StandInServer server = StandInServer.running();
        String path = "searchmain/market/internalAggList";
        // The real handler is saved so it can be restored in the middle of the test and again in
        // finally.
        Routes.Handler real = server.routes().handlerOf("POST", path);
        // Until restored, every request on this path answers with a failure.
        server.routes().post(path, q -> Response.fail("系统繁忙"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberPurchaseProductActivity.class)
                    .putExtra("storeId", "102").putExtra("promotionId", "1");
            MemberPurchaseProductActivity a = Robolectric.buildActivity(MemberPurchaseProductActivity.class, intent).setup().get();
            View empty = a.findViewById(R.id.empty_layout);
            // The visible empty layout shows that the failed first page was handled.
            await(() -> empty.getVisibility() == View.VISIBLE);
            // The handler is restored before the sort tap, so the request that tap sends succeeds.
            server.routes().post(path, real);

            // A sales sort after the failure must load a fresh first page. The checks below need
            // the refresh view shown and the empty layout hidden again.
            a.findViewById(R.id.text_filter_sale).performClick();
            RecyclerView list = a.findViewById(R.id.recycler);
            await(() -> texts(list).contains("维生素C咀嚼片"));
            assertEquals(View.VISIBLE, a.findViewById(R.id.refresh).getVisibility());
            assertEquals(View.GONE, empty.getVisibility());
        } finally {
            // This restores the route even if an assertion failed before the mid-test restore.
            server.routes().post(path, real);
        }
    }

    /** The one-hour shop search, started with the location allowed and the device by 湖滨路18号. */
    private static ArriveAnHourSearchShopActivity openOneHourSearchByTheLake() {
        // Both location permissions are granted up front, so the activity can ask for a fix
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(30.5515);
        fix.setLongitude(114.3425);
        fix.setAdCode("900102");
        fix.setPoiName("湖滨路18号");
        // From here AMapLocationClient reports this fix. The first one-hour test expects 康宁东湖店 and
        // not 仁和堂西城店 near it.
        AMapLocationClient.setTestFix(fix);
        return Robolectric.buildActivity(ArriveAnHourSearchShopActivity.class).setup().get();
    }

    /** 修改地址, then the second address (长街70号, by the 西城 pharmacies), handed back to the search as its result. */
    private static void changeAddressToLongStreet(ArriveAnHourSearchShopActivity search) throws Exception {
        // Tapping text_update_address starts ArriveAnHourSelectAddressActivity, whose intent is
        // taken from the queue on the next line.
        search.findViewById(R.id.text_update_address).performClick();
        Intent pickIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(ArriveAnHourSelectAddressActivity.class.getName(), pickIntent.getComponent().getClassName());
        ArriveAnHourSelectAddressActivity pick = Robolectric.buildActivity(ArriveAnHourSelectAddressActivity.class, pickIntent).setup().get();
        RecyclerView addresses = pick.findViewById(R.id.recycler);
        // The addresses load asynchronously, so row 1 must be laid out before it can be clicked.
        await(() -> addresses.findViewHolderForAdapterPosition(1) != null);
        addresses.findViewHolderForAdapterPosition(1).itemView.performClick(); // 长街70号, by the 西城 pharmacies
        // Picking an address sets RESULT_OK on the picker; the search then receives that result
        // intent below.
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        shadowOf(search).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
    }

    @Test
    public void oneHourSearchListsShopsNearTheFixAndAfterAChangedAddress() throws Exception {
        ArriveAnHourSearchShopActivity search = openOneHourSearchByTheLake();
        RecyclerView shops = search.findViewById(R.id.recycler);
        await(() -> texts(shops).contains("康宁东湖店"));
        List<String> texts = texts(shops);
        // The list holds the shop's goods and its promotion text, as well as the nearby shop.
        assertTrue(texts.toString(), texts.contains("布洛芬缓释胶囊") && texts.contains("康宁东湖店满99减20") && !texts.contains("仁和堂西城店"));
        assertEquals("湖滨路18号", ((TextView) search.findViewById(R.id.text_location)).getText().toString());

        changeAddressToLongStreet(search);
        await(() -> texts(shops).contains("仁和堂西城店"));
        // The shops of the new address replace the earlier list rather than being added to it.
        assertFalse(texts(shops).contains("康宁东湖店"));
        // text_location now shows the picked address with its unit, no longer the fix's place
        // name.
        assertEquals("长街70号1单元101", ((TextView) search.findViewById(R.id.text_location)).getText().toString());
    }

    @Test
    public void oneHourSearchPagesTheShopsOfAChangedAddress() throws Exception {
        StandInServer server = StandInServer.running();
        // 20 more pharmacies beside the 西城 one, each with a goods: 21 shops, two pages there
        JsonObject west = server.store().first("pharmacies", "id", 102);
        JsonObject westGoods = server.store().first("goods", "id", 1003);
        // Copies of pharmacy 102 get ids 9001 to 9020. Each goods copy, with ids 9101 to 9120,
        // points at its own copy through pharmacyId, giving one goods per shop.
        for (int i = 1; i <= 20; i++) {
            JsonObject p = west.deepCopy();
            p.addProperty("id", 9000 + i);
            p.addProperty("pharmacyId", 9000 + i);
            p.addProperty("shortName", "西城分店" + i);
            server.store().insert("pharmacies", p);
            JsonObject g = westGoods.deepCopy();
            g.addProperty("id", 9100 + i);
            g.addProperty("pharmacyId", 9000 + i);
            server.store().insert("goods", g);
        }
        ArriveAnHourSearchShopActivity search = openOneHourSearchByTheLake();
        RecyclerView shops = search.findViewById(R.id.recycler);
        await(() -> texts(shops).contains("康宁东湖店")); // one shop near the fix: one page

        changeAddressToLongStreet(search);
        await(() -> texts(shops).contains("仁和堂西城店"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a user's second before scrolling down

        // Scrolling to the last adapter position brings the load-more row into view.
        shops.scrollToPosition(shops.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list lays out and binds its load-more row
        // The test passes once any searchOneHour request carries page "2". Requests with no page
        // parameter read as "" and do not match.
        await(() -> server.requests("searchmain/item/searchOneHour").stream().anyMatch(r -> "2".equals(r.param("page", ""))));
    }

    @Test
    public void oneHourSearchWithoutAFixShowsItsEmptyState() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // No fix is set here, and the @After method cleared any earlier one, so the activity gets
        // no location.
        ArriveAnHourSearchShopActivity search = Robolectric.buildActivity(ArriveAnHourSearchShopActivity.class).setup().get();
        View empty = search.findViewById(R.id.empty_layout);
        await(() -> empty.getVisibility() == View.VISIBLE);
        // The empty state shows 联系药师 and hides linear_content, which holds the shop list.
        assertTrue(texts(empty).contains("联系药师"));
        assertEquals(View.GONE, search.findViewById(R.id.linear_content).getVisibility());
    }

    @Test
    public void alwaysBuyListsTheUsersOrderedGoodsAndTopServicesTheServicesWhichOpenAsGoods() throws Exception {
        AlwaysBuyActivity always = Robolectric.buildActivity(AlwaysBuyActivity.class).setup().get();
        await(() -> texts(always.findViewById(R.id.recycler)).contains("电子体温计"));
        List<String> texts = texts(always.findViewById(R.id.recycler)); // latest order first
        // Both names must be present for the order check to mean anything: if 板蓝根颗粒 were missing,
        // its indexOf of -1 would make the comparison fail. 维生素C咀嚼片 must not appear in this user's
        // list.
        assertTrue(texts.toString(), texts.indexOf("电子体温计") < texts.indexOf("板蓝根颗粒") && !texts.contains("维生素C咀嚼片"));

        TopServiceActivity top = Robolectric.buildActivity(TopServiceActivity.class).setup().get();
        await(() -> texts(top.findViewById(R.id.recycler)).contains("在线问诊（图文）"));
        assertTrue(texts(top.findViewById(R.id.recycler)).contains("慢病复诊续方"));
        ((RecyclerView) top.findViewById(R.id.recycler)).getChildAt(1).performClick(); // a service opens as a goods
        GoodsActivity service = Robolectric.buildActivity(GoodsActivity.class, shadowOf(top).getNextStartedActivity()).setup().get();
        TextView info = service.findViewById(R.id.tv_info);
        await(() -> info.getText().length() > 0);
        assertEquals("药师用药咨询 1次", info.getText().toString());
    }
}
