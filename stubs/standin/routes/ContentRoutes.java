// Stand-in for the app's backend (which can't be had): entries of the modular version's user and
// content modules (category, search, health news, ...), envelope {"status":0,"msg":...,"data":...}.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class ContentRoutes {
    private ContentRoutes() {}

    public static void register(Routes r, Store s) {
        // The category tree from "categories" (parentId/level rows): first level, its second, their third (cid).
        r.get("item/adapter/v1/front-classes", q -> Response.modular(children(s, 0)));

        // The hot search words ("hotWords" by sort), at most "rows" of them.
        r.get("search/hotwords", q -> {
            List<JsonObject> words = s.all("hotWords");
            words.sort(Comparator.comparingInt(w -> w.get("sort").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject w : words.subList(0, Math.min(words.size(), q.intParam("rows", 100)))) {
                list.add(Store.obj("keysValue", w.get("hotsWord")));
            }
            return Response.modular(list);
        });

        // The suggestions for typed words: the names of the goods holding them.
        r.get("search/suggests", q -> {
            String name = q.param("name", "");
            JsonArray list = new JsonArray();
            for (JsonObject g : s.where("goods", g -> !name.isEmpty() && g.get("name").getAsString().contains(name))) {
                list.add(g.get("name"));
            }
            return Response.modular(Store.obj("list", list));
        });

        r.get("cms/v1/cmsFront/article/homePage/list", q -> healthNews(s, q));

        // The goods search: "goods" matching the words (searchGoodsBrief, in the name), category cid (its own
        // or a parent category), pharmacyId, in stock (isStore=1); "page"/"rows" paging.
        r.post("search/goods", q -> searchGoods(s, q, null));
        r.post("search/goods/activities/{activityId}", q -> searchGoods(s, q, null));
        // Within a coupon: the goods of the coupon's pharmacy (any, when the coupon has none).
        r.post("search/goods/coupons/{couponId}", q -> {
            JsonObject coupon = s.first("coupons", "couponId", Long.parseLong(q.pathVar("couponId")));
            return searchGoods(s, q, coupon == null || !coupon.has("pharmacyId") || coupon.get("pharmacyId").isJsonNull()
                    ? null : coupon.get("pharmacyId").getAsString());
        });
    }

    // The news categories ("healthNewsCategories") with their articles ("healthArticles", newest first): with a
    // categoryId only that one with page "page" of "size" articles and its page count; else every category
    // with its first "size".
    private static Response healthNews(Store s, Request q) {
        int size = q.intParam("size", 10);
        int page = Math.max(1, q.intParam("page", 1));
        String categoryId = q.param("categoryId");
        List<JsonObject> categories = categoryId == null ? s.all("healthNewsCategories")
                : s.find("healthNewsCategories", "id", Integer.parseInt(categoryId));
        categories.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
        JsonArray data = new JsonArray();
        for (JsonObject c : categories) {
            List<JsonObject> all = s.find("healthArticles", "categoryId", c.get("id").getAsInt());
            all.sort(Comparator.comparing((JsonObject a) -> a.get("publishTime").getAsString()).reversed());
            int from = categoryId == null ? 0 : Math.min(all.size(), (page - 1) * size);
            JsonArray articles = new JsonArray();
            for (JsonObject a : all.subList(from, Math.min(all.size(), from + size))) articles.add(a);
            int totalPage = size <= 0 ? 0 : (all.size() + size - 1) / size;
            data.add(Store.obj("id", c.get("id"), "name", c.get("name"), "articles", articles,
                    "pagination", Store.obj("page", page, "rows", size, "total", all.size(), "totalPage", totalPage)));
        }
        return Response.modular(data);
    }

    private static JsonArray children(Store s, int parentId) {
        List<JsonObject> rows = s.find("categories", "parentId", parentId);
        rows.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject c : rows) {
            JsonObject item = Store.obj("cid", c.get("id"), "name", c.get("name"), "imageUrl", c.get("icon"), "linkUrl", "");
            if (c.get("level").getAsInt() < 3) item.add("list", children(s, c.get("id").getAsInt()));
            list.add(item);
        }
        return list;
    }

    private static Response searchGoods(Store s, Request q, String couponPharmacy) {
        String keywords = q.param("searchGoodsBrief", "");
        boolean inStore = "1".equals(q.param("isStore"));
        String cid = q.param("cid", "-1");
        String pharmacyId = couponPharmacy != null ? couponPharmacy : q.param("pharmacyId", "-1");
        int page = q.intParam("page", 1);
        int rows = q.intParam("rows", 20);
        List<JsonObject> found = s.where("goods", g -> (!inStore || g.get("stock").getAsInt() > 0)
                && (keywords.isEmpty() || g.get("name").getAsString().contains(keywords))
                && ("-1".equals(pharmacyId) || g.get("pharmacyId").getAsString().equals(pharmacyId))
                && ("-1".equals(cid) || inCategory(s, g.get("categoryId").getAsInt(), Integer.parseInt(cid))));
        JsonArray goodsList = new JsonArray();
        for (JsonObject g : found.subList(Math.min(found.size(), (page - 1) * rows), Math.min(found.size(), page * rows))) {
            goodsList.add(Store.obj("goodsId", g.get("goodsId"), "pharmacyId", g.get("pharmacyId"), "goodsName", g.get("name"),
                    "spec", g.get("spec"), "brief", g.get("brief"), "smallPic", g.get("smallPic"), "price", g.get("price").getAsString(),
                    "store", g.get("stock"), "isPrescribed", g.get("rx").getAsBoolean() ? 1 : 0, "shippingId", 1,
                    "marketInfos", new JsonArray(), "marketLabels", new JsonArray()));
        }
        JsonObject category = "-1".equals(cid) ? null : s.first("categories", "id", Integer.parseInt(cid));
        return Response.modular(Store.obj("goodsList", goodsList, "categoryName", category == null ? "" : category.get("name"),
                "listShippings", new JsonArray(), "brandList", new JsonArray()));
    }

    // Whether category id is cid or lies under it (cid a parent), or cid lies under it (goods filed one level up).
    private static boolean inCategory(Store s, int id, int cid) {
        for (JsonObject c = s.first("categories", "id", cid); c != null; c = s.first("categories", "id", c.get("parentId").getAsInt())) {
            if (c.get("id").getAsInt() == id) return true;
        }
        for (JsonObject c = s.first("categories", "id", id); c != null; c = s.first("categories", "id", c.get("parentId").getAsInt())) {
            if (c.get("id").getAsInt() == cid) return true;
        }
        return false;
    }
}
