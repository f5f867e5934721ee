package com.garneno.searchmodule;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garneno.searchmodule.results.SearchResultActivity;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job J28 (search results): route searchResult with a keyword lists the goods whose names hold it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class SearchResultActivityTest {

    @Test
    public void listsTheGoodsOfTheKeyword() throws Exception {
        StandInServer server = ModularTestSupport.start();

        Intent open = ((Intent) com.garneno.support.router.Router.invoke(RuntimeEnvironment.getApplication(),
                "melralia://jzt.jump.com/searchResult")).putExtra("keyword", "布洛芬");
        SearchResultActivity screen = Robolectric.buildActivity(SearchResultActivity.class, open).setup().get();

        RecyclerView list = screen.findViewById(R.id.rv_goods_result);
        ModularTestSupport.await(() -> firstGoodsName(list) != null);
        // The intent's keyword must reach the server unchanged, in the searchGoodsBrief form field
        // of the first request.
        assertEquals("布洛芬", server.requests("search/goods").get(0).form("searchGoodsBrief"));
        assertEquals("布洛芬缓释胶囊", firstGoodsName(list));
    }

    /** A goods with a promotion shows its label, and its big-sale label over its picture, on its row. */
    @Test
    public void showsTheGoodsPromotionLabel() throws Exception {
        ModularTestSupport.start();
        Intent open = ((Intent) com.garneno.support.router.Router.invoke(RuntimeEnvironment.getApplication(),
                "melralia://jzt.jump.com/searchResult")).putExtra("keyword", "板蓝根");
        SearchResultActivity screen = Robolectric.buildActivity(SearchResultActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_goods_result);
        // Waiting for this exact name, not just any name, makes sure the rows checked below belong
        // to the 板蓝根 results.
        ModularTestSupport.await(() -> "板蓝根颗粒".equals(firstGoodsName(list)));
        // find searches the whole list for the promotion text, so a null here fails the assert
        // below just as a hidden label would.
        View row = ModularTestSupport.find(list, "满2件9折");
        assertEquals(true, row != null && row.isShown());
        // list.findViewById returns the first view with this id anywhere in the list, so this
        // checks the big-sale label of the first row that has one.
        assertEquals(true, list.findViewById(R.id.iv_bigsale).isShown());
    }

    /** The stock button's 全部商品 searches again for all goods, in stock or not. */
    @Test
    public void stockPopupShowAllAsksForAllGoods() throws Exception {
        StandInServer server = ModularTestSupport.start();
        SearchResultActivity screen = searchFor("布洛芬");
        ModularTestSupport.await(() -> firstGoodsName(screen.findViewById(R.id.rv_goods_result)) != null);

        screen.findViewById(R.id.tv_Show_Stock).performClick();
        // The popup is the application's latest popup window, which must be the one the stock
        // button has just opened.
        ModularTestSupport.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "全部商品").performClick();
        // Two requests means the opening search plus exactly one more from the popup's choice;
        // storage "0" on the second one asks for goods whether in stock or not.
        ModularTestSupport.await(() -> server.requests("search/goods").size() == 2);
        assertEquals("0", server.requests("search/goods").get(1).form("storage"));
    }

    /** A shipping's word picked in the filter popup, then 确定: the search asks for that shipping's goods. */
    @Test
    public void filterPopupWordAsksForItsShipping() throws Exception {
        StandInServer server = ModularTestSupport.start();
        // The real handler is kept both so the wrapper can call it and so it can be put back after
        // the test.
        standin.Routes.Handler real = server.routes().handlerOf("POST", "search/goods");
        server.routes().post("search/goods", q -> { // the result's shipping ways, as the app reads them
            // The wrapper runs the real search, parses its body and adds listShippings under data;
            // the rest of the answer is left as it was, so the goods still list.
            com.google.gson.JsonObject answer = com.google.gson.JsonParser.parseString(real.handle(q).bodyText()).getAsJsonObject();
            answer.getAsJsonObject("data").add("listShippings", com.google.gson.JsonParser.parseString(
                    "[{\"shippingId\":1,\"memo\":\"普通快递\"},{\"shippingId\":3,\"memo\":\"1小时送达\"}]"));
            return standin.Response.json(answer);
        });
        try {
            SearchResultActivity screen = searchFor("布洛芬");
            ModularTestSupport.await(() -> firstGoodsName(screen.findViewById(R.id.rv_goods_result)) != null);

            // showFilter is called directly with the filter view, opening the popup that the
            // filter tap shows.
            screen.showFilter(screen.findViewById(R.id.tv_filter));
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ModularTestSupport.find(popup, "1小时送达").performClick();
            ModularTestSupport.find(popup, "确定").performClick();
            ModularTestSupport.await(() -> server.requests("search/goods").size() == 2);
            // 3 is the shippingId paired with 1小时送达 in the injected list, so the form carries the
            // id of the picked word, not the word itself.
            assertEquals("3", server.requests("search/goods").get(1).form("shippingId"));
        } finally {
            server.routes().post("search/goods", real); // the route table outlives the test
        }
    }

    /**
     * Opens the results screen for keyword through the searchResult route, as the first two tests
     * do inline.
     */
    private static SearchResultActivity searchFor(String keyword) {
        Intent open = ((Intent) com.garneno.support.router.Router.invoke(RuntimeEnvironment.getApplication(),
                "melralia://jzt.jump.com/searchResult")).putExtra("keyword", keyword);
        return Robolectric.buildActivity(SearchResultActivity.class, open).setup().get();
    }

    /** The name shown on the first goods row of the list (header rows have none). */
    private static String firstGoodsName(RecyclerView list) {
        // Only children already laid out are scanned, so a row not yet bound is not seen; rows
        // with no tv_name or an empty one, such as headers, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name instanceof TextView && ((TextView) name).getText().length() > 0) {
                return ((TextView) name).getText().toString().trim();
            }
        }
        // null until a named row is laid out; callers wait on this to know results have arrived.
        return null;
    }
}
