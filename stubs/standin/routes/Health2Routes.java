// Stand-in for the app's backend (which can't be had): entries of the health app's second set of
// screens (inquiry orders, case book, mine pages, store inspection), version D envelope, on the
// store's "inquiryOrders" and the other collections named below.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import standin.Response;
import standin.Routes;
import standin.Store;

public final class Health2Routes {
    private Health2Routes() {}

    public static void register(Routes r, Store s) {
        // The user's consultation order kinds with their counts: -1 (all) first, then each consultationType held.
        r.post("mall/order/customerOrder/head/list", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            List<JsonObject> mine = s.find("inquiryOrders", "userId", user.get("id"));
            JsonArray kinds = new JsonArray();
            kinds.add(Store.obj("orderType", -1, "name", "全部问诊", "orderNum", mine.size()));
            for (int type : new int[]{1, 10}) {
                long n = mine.stream().filter(o -> o.get("consultationType").getAsInt() == type).count();
                if (n > 0) kinds.add(Store.obj("orderType", type, "name", "", "orderNum", n));
            }
            return Response.ok(Store.obj("orderTypeInfoList", kinds));
        });

        // One page of the user's consultation orders {page, size, consultationType (-1 all), orderState (-1 all)}.
        r.post("mall/order/customerOrder/body/list", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            int type = q.intParam("consultationType", -1), state = q.intParam("orderState", -1);
            List<JsonObject> mine = s.where("inquiryOrders", o -> o.get("userId").equals(user.get("id"))
                    && (type == -1 || o.get("consultationType").getAsInt() == type)
                    && (state == -1 || o.get("orderState").getAsInt() == state));
            int page = Math.max(1, q.intParam("page", 1)), size = Math.max(1, q.intParam("size", 20));
            int total = mine.size(), totalPage = (total + size - 1) / size;
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) rows.add(mine.get(i));
            return Response.ok(Store.obj("pageInfo", Store.obj("totalNumber", total, "page", page, "totalPage", totalPage, "size", size),
                    "pageData", rows));
        });
    }
}
