package com.garneno.userinfo;

import com.garneno.support.http.api.collection_api.Goods;
import com.garneno.userinfo.collection_history.ui.collection.CollectionModelImpl;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job J23 (my collections): loading more after a delete shows each collected goods once, none left out. */
public class CollectionPagingTest {

    @Test
    public void loadMoreAfterADeleteShowsEachGoodsOnce() {
        List<Integer> server = new ArrayList<>();
        for (int i = 1; i <= 21; i++) server.add(i);
        CollectionModelImpl model = new CollectionModelImpl();
        model.clear2initData();
        model.saveData(page(server, model.getDataParm().get("currentRows")));
        model.saveData(page(server, model.getDataParm().get("currentRows")));

        model.delectData(0);             // the first goods is deleted on the server and in the list
        server.remove(0);
        model.saveData(page(server, model.getDataParm().get("currentRows")));

        List<Long> shown = new ArrayList<>();
        for (Goods.DataBean b : model.getListData()) if (b.getViewType() == Goods.ViewType.NormalView) shown.add(b.getGoodsId());
        List<Long> expected = new ArrayList<>();
        for (int i = 2; i <= 21; i++) expected.add((long) i);
        assertEquals(expected, shown);
    }

    /** The stand-in's answer: page "currentRows" of 10 rows of the goods ids the server holds. */
    private static Goods page(List<Integer> server, String currentRows) {
        int from = (Integer.parseInt(currentRows) - 1) * 10;
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < Math.min(from + 10, server.size()); i++) {
            rows.append(rows.length() == 0 ? "" : ",").append("{\"channelSkuId\":").append(server.get(i)).append("}");
        }
        return new Gson().fromJson("{\"data\":[" + rows + "],\"pagination\":{\"total\":" + server.size()
                + ",\"totalPage\":" + ((server.size() + 9) / 10) + "}}", Goods.class);
    }
}
