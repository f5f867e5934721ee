// Stand-in for the app's backend (which can't be had): the shop module's entries — hot words, home
// floors, ads, category tree, the cart per user (list, counts, check, quantity, delete, restore, clear,
// verify), orders per state, coupons, open-mall links. Ody endpoints answer in the Ody envelope.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;
import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class ShopRoutes {
    private ShopRoutes() {}

    public static void register(Routes r, Store s) {
        // ---- version D envelope (MainApiService)
        r.get("searchmain/global/hot/word", q -> Response.ok(limit(sorted(s.all("hotWords")), q.intParam("size", 10))));
        r.get("ddjk-market/config/getGlobalConfigs", q -> Response.ok(Store.obj("hideRxDetail", num(s.config("hideRxDetail"), 0))));
        r.post("ddjk-market/market/realTime/getProdStockThreshold", q -> Response.ok(Store.obj("stockThreshold", num(s.config("stockThreshold"), 10))));
        r.post("searchmain/item/recommondList", q -> Response.ok(abs(q, page(s.all("goods").stream().map(ShopRoutes::goodsModel).toList(), q.intParam("page", 0), q.intParam("size", 20)))));
        r.post("searchmain/market/searchCouponV2", q -> couponGoods(q, s));
        // The goods of a home goods module ("homeGoodsModules": {moduleId, goodsIds}).
        r.post("cms/home/style/module/product/query", q -> {
            JsonObject m = s.first("homeGoodsModules", "moduleId", q.param("moduleId", ""));
            List<JsonObject> rows = new ArrayList<>();
            if (m != null) for (JsonElement id : m.getAsJsonArray("goodsIds")) {
                JsonObject g = s.first("goods", "id", id);
                if (g != null) rows.add(Store.obj("mpId", g.get("id").getAsString(), "mpName", g.get("name"), "picUrl", g.get("smallPic"),
                        "price", g.get("price"), "stockNum", g.get("stock").getAsString(), "medicalType", g.get("rx").getAsBoolean() ? "3" : "1"));
            }
            return Response.ok(abs(q, page(rows, q.intParam("pageNo", 1) - 1, q.intParam("pageSize", 20))));
        });
        // Goods by keyword (name) and/or category (any level: a level-3 category holds its parent's goods).
        r.post("searchmain/item/search", q -> {
            String kw = q.param("keyword", ""), cat = q.param("categoryId", "");
            List<JsonObject> rows = s.all("goods").stream()
                    .filter(g -> kw.isEmpty() || g.get("name").getAsString().contains(kw))
                    .filter(g -> cat.isEmpty() || inCategory(s, g.get("categoryId").getAsString(), cat))
                    .sorted(switch (q.param("sortType", "1")) {
                        case "2" -> Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed();
                        case "3" -> Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble());
                        case "4" -> Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()).reversed();
                        default -> Comparator.comparingInt((JsonObject g) -> 0);
                    })
                    .map(ShopRoutes::goodsModel).toList();
            return Response.ok(abs(q, page(rows, q.intParam("page", 1) - 1, q.intParam("size", 20))));
        });
        // Popups of the home, in order; the new-user ones only for a user without orders.
        r.post("ddjk-market/market/realTime/getMallPop", q -> {
            boolean newUser = q.user() != null && s.find("orders", "userId", q.user().get("id")).isEmpty();
            return Response.ok(sorted(s.where("mainPops", p -> !p.has("newUserOnly") || !p.get("newUserOnly").getAsBoolean() || newUser)).stream()
                    .map(p -> "USER_COUPON".equals(p.get("popType").getAsString()) ? withCoupons(q, s, p) : p).toList());
        });
        r.get("ddjk-market/promotion/coupon/newMemberCoupon", q -> Response.ok(newMemberCoupons(q, s)));
        // Internal purchase ("internalPurchases": {userId, title, content, linkUrl, goodsIds}): the user's popup, and its goods.
        r.post("ddjk-market/promotion/purchase/getInternalPurchasePopup", q ->
                Response.ok(q.user() == null ? null : s.first("internalPurchases", "userId", q.user().get("id"))));
        // The goods of an internal purchase: the one named by promotionId, else the user's; only a store's (storeId)
        // when given; sorted by type (1 as listed, 2 price by descs, 3 sales).
        r.post("searchmain/market/internalAggList", q -> {
            String promotion = q.param("promotionId", "null"), store = q.param("storeId", "");
            JsonObject ip = !"null".equals(promotion) ? s.first("internalPurchases", "id", promotion)
                    : q.user() == null ? null : s.first("internalPurchases", "userId", q.user().get("id"));
            List<JsonObject> goods = new ArrayList<>();
            if (ip != null) for (JsonElement id : ip.getAsJsonArray("goodsIds")) {
                JsonObject g = s.first("goods", "id", id);
                if (g != null && (store.isEmpty() || store.equals(g.get("pharmacyId").getAsString()))) goods.add(g);
            }
            List<JsonObject> rows = sortByType(q, goods).stream().map(ShopRoutes::goodsModel).toList();
            return Response.ok(abs(q, page(rows, q.intParam("page", 1) - 1, q.intParam("size", 20))));
        });
        // A product ("goods"), at its group-buy price when patchGrouponId names a group buy of it.
        r.post("searchmain/item/detail", q -> {
            JsonObject g = s.first("goods", "id", q.param("channelSkuId", ""));
            if (g == null) g = s.first("serviceGoods", "id", q.param("channelSkuId", "")); // a top service (TopServiceActivity) opens as a goods
            if (g == null) return Response.fail("商品不存在");
            JsonObject m = goodsModel(g);
            JsonObject gb = s.first("groupBuys", "patchGrouponId", q.param("patchGrouponId", ""));
            if (gb != null && gb.get("goodsId").equals(g.get("id"))) m.addProperty("price", gb.get("grouponPrice").getAsString());
            return Response.ok(abs(q, m));
        });
        // 常购: the goods of the user's orders, latest order first, each once.
        r.post("searchmain/item/alwaysBuy", q -> {
            List<JsonObject> rows = new ArrayList<>();
            Set<String> seen = new java.util.HashSet<>();
            if (q.user() != null) for (JsonObject o : s.find("orders", "userId", q.user().get("id")).stream()
                    .sorted(Comparator.comparingLong((JsonObject o) -> o.get("created").getAsLong()).reversed()).toList()) {
                for (JsonElement i : o.getAsJsonArray("items")) {
                    JsonObject g = s.first("goods", "id", i.getAsJsonObject().get("goodsId"));
                    if (g != null && seen.add(g.get("id").getAsString())) rows.add(goodsModel(g));
                }
            }
            return Response.ok(abs(q, page(rows, q.intParam("page", 1) - 1, q.intParam("size", 20))));
        });
        r.post("searchmain/item/topService", q -> Response.ok(abs(q, page(sorted(s.all("serviceGoods")).stream().map(ShopRoutes::goodsModel).toList(),
                q.intParam("page", 1) - 1, q.intParam("size", 20)))));
        r.post("searchmain/item/searchOneHour", q -> oneHourStores(q, s));
        // The user's addresses as the shop's Address (exactAddress, point, area names and codes).
        r.post("ddjk-market/market/userAddress/getUserAddressList", q -> Response.ok(q.user() == null ? List.of()
                : s.find("addresses", "userId", q.user().get("id")).stream().map(a -> Store.obj("exactAddress", a.get("detail"),
                "latitude", a.get("latitude"), "longitude", a.get("longitude"), "provinceName", a.get("province"), "cityName", a.get("city"),
                "cityCode", a.get("cityId"), "regionName", a.get("district"), "regionCode", a.get("districtId"))).toList()));

        // ---- Ody envelope: home, ads, category
        r.post("ad-whale-web/dolphin/getPageFloor", q -> Response.ody(abs(q, sorted(s.find("homeFloors", "pageCode", q.param("pageCode", "HYS_HOME"))))));
        r.post("api/dolphin/list", q -> Response.ody(abs(q, ads(q, s))));
        r.get("api/category/getCMSCategoryId", q -> Response.ody(s.config("cmsCategoryRootId") == null ? "0" : s.config("cmsCategoryRootId")));
        // Group buys ("groupBuys": {patchGrouponId, goodsId, grouponPrice, totalMembers, joinedMembers, customerLimit,
        // isFreePost}), a page of them; totalPages counts the pages.
        r.post("api/patchGroupon/list", q -> {
            int size = Math.max(q.intParam("itemsPerPage", 10), 1);
            List<JsonObject> rows = sorted(s.all("groupBuys")).stream().map(gb -> {
                JsonObject g = s.first("goods", "id", gb.get("goodsId")), row = gb.deepCopy();
                row.add("productInfo", Store.array(List.of(Store.obj("mpId", g.get("id").getAsString(), "name", g.get("name"),
                        "picUrl", g.get("smallPic"), "grouponPrice", gb.get("grouponPrice"), "salePrice", g.get("price")))));
                return row;
            }).toList();
            return Response.ody(abs(q, Store.obj("totalPages", (rows.size() + size - 1) / size,
                    "listObj", page(rows, q.intParam("currentPage", 1) - 1, size).get("pageData"))));
        });
        r.get("api/category/tree", q -> Response.ody(abs(q, categoryTree(s, q.param("id", "0")))));

        // ---- cart (per signed-in user; signed out: an empty cart)
        r.post("api/cart/list", q -> Response.ody(abs(q, cartModel(q, s))));
        r.post("api/cart/count", q -> Response.ody(tabCount(q, s, 0) + tabCount(q, s, 1)));
        r.post("api/cart/tabNum", q -> Response.ody(Store.obj("count", tabCount(q, s, 0), "demandCount", tabCount(q, s, 1))));
        r.post("api/cart/editItemCheck", q -> editCheck(q, s));
        r.post("api/cart/editItemNum", q -> editNum(q, s));
        r.post("api/cart/deleteProduct", q -> {
            Set<String> ids = strings(q.jsonObject().get("itemIds"));
            if (q.user() == null || ids.isEmpty()) return Response.odyFail("1", "请选择要删除的商品");
            Object uid = q.user().get("id");
            s.removeIf("carts", c -> Store.json(uid).equals(c.get("userId")) && ids.contains(c.get("id").getAsString()));
            return Response.ody(true);
        });
        r.post("api/cart/repack", q -> {
            JsonObject row = ownCartRow(q, s, q.param("itemId"));
            if (row == null) return Response.odyFail("1", "商品不存在");
            JsonObject g = s.first("goods", "id", row.get("goodsId"));
            if (g == null || g.get("stock").getAsInt() <= 0) return Response.ody(Store.obj("dialog", true, "dialogType", 1, "level", 0, "message", "商品暂时缺货，无法恢复"));
            row.addProperty("invalid", false);
            return Response.ody(Store.obj("dialog", false, "dialogType", 0, "level", 0, "message", ""));
        });
        r.post("api/cart/clearFailure", q -> {
            int tab = q.intParam("tab", 0);
            List<JsonObject> rows = cartRows(q, s).stream().filter(c -> tabOf(s, c) == tab && invalid(s, c)).toList();
            s.removeIf("carts", rows::contains);
            return Response.ody(rows.size());
        });
        r.post("api/cart/verify", q -> verify(q, s));

        // ---- orders
        r.post("api/my/order/summary", q -> {
            List<JsonObject> mine = q.user() == null ? List.of() : s.find("orders", "userId", q.user().get("id"));
            return Response.ody(Store.obj(
                    "unPay", mine.stream().filter(o -> inTab(o, 1)).count(),
                    "unReceive", mine.stream().filter(o -> inTab(o, 2)).count(),
                    "complete", mine.stream().filter(o -> inTab(o, 3)).count(),
                    "unAfterSale", q.user() == null ? 0 : s.find("afterSales", "userId", q.user().get("id")).size()));
        });
        r.post("api/my/order/list", q -> {
            if (q.user() == null) return Response.odyFail("99", "请先登录");
            int tab = q.intParam("orderStatus", 0);
            String kw = q.param("keyword", ""); // the order search: a word of a goods' name or of the order number
            List<JsonObject> rows = s.find("orders", "userId", q.user().get("id")).stream().filter(o -> inTab(o, tab))
                    .filter(o -> o.get("orderId").getAsString().contains(kw) || StreamSupport.stream(o.getAsJsonArray("items").spliterator(), false)
                            .anyMatch(i -> i.getAsJsonObject().get("name").getAsString().contains(kw)))
                    .sorted(Comparator.comparingLong((JsonObject o) -> o.get("created").getAsLong()).reversed())
                    .map(o -> orderBean(s, o)).toList();
            return Response.ody(page(rows, q.intParam("currentPage", 1) - 1, q.intParam("itemsPerPage", 10)));
        });

        r.get("oms-api/order/query/get", q -> {
            JsonObject o = q.user() == null ? null : s.first("orders", "orderId", q.param("orderCode"));
            if (o == null || !o.get("userId").equals(q.user().get("id"))) return Response.odyFail("1", "订单不存在");
            return Response.ody(orderBean(s, o));
        });

        // ---- prescription purchase from a web page: the store's goods for a drug code (id or approval number)
        r.post("api/prescription/skus", q -> {
            String store = q.param("storeId", ""), code = q.param("drugCode", "");
            List<JsonObject> found = s.where("goods", g -> g.get("pharmacyId").getAsString().equals(store)
                    && (g.get("id").getAsString().equals(code) || g.get("approvalNo").getAsString().equals(code)));
            if (found.isEmpty()) return Response.odyFail("1", "该药店暂无此药品");
            return Response.ody(Store.obj("buyType", 1, "storeIds", List.of(Long.parseLong(store)), "skus", found.get(0).get("id").getAsString() + ":1"));
        });
        r.post("api/prescription/interviewUrl", q -> Response.ody(Store.obj("interviewUrl",
                base(q) + "h5/interview.html?source=" + java.net.URLEncoder.encode(q.param("url", ""), java.nio.charset.StandardCharsets.UTF_8))));

        // ---- mine
        r.post("api/config/aiCustomerService", q -> Response.ody(Store.obj(
                "aiCustomerServiceSwitch", "true".equals(s.config("aiCustomerServiceSwitch")),
                "aiCustomerServiceUrl", base(q) + "h5/aiService.html")));

        // ---- coupons
        r.post("api/promotion/coupon/myCoupon", q -> myCoupon(q, s));
        r.post("api/promotion/coupon/clearExpired", q -> {
            if (q.user() == null) return Response.odyFail("99", "请先登录");
            Object uid = q.user().get("id");
            int n = s.removeIf("userCoupons", uc -> Store.json(uid).equals(uc.get("userId")) && couponInvalid(s, uc));
            return Response.ody("已清空" + n + "张");
        });

        // ---- open-mall links: sign {appKey, mobile, time}, then a link carrying that sign
        r.post("api/openMall/getMd5Sign", q -> Response.ody(sign(q)));
        r.post("api/openMall/thirdUnionLink", q -> {
            if (!sign(q).equals(q.param("sign"))) return Response.odyFail("1", "签名错误");
            return Response.ody(base(q) + "h5/openMall/" + q.param("apiType", "index") + ".html?mobile=" + q.param("mobile", ""));
        });
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The one-hour shop search: the open and closed pharmacies within delivery range of lat/lon, nearest first, each
     * with its goods whose name holds the keyword (a pharmacy without one is left out), its coupons' titles, fee,
     * free-delivery threshold, distance and delivery time.
     */
    static Response oneHourStores(Request q, Store s) {
        double lat, lon;
        try {
            lat = Double.parseDouble(q.param("lat", ""));
            lon = Double.parseDouble(q.param("lon", ""));
        } catch (NumberFormatException e) {
            return Response.fail("定位失败，请选择地址");
        }
        String kw = q.param("keyword", "null").equals("null") ? "" : q.param("keyword", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : s.all("pharmacies")) {
            double km = OneHourRoutes.distanceKm(lat, lon, p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble());
            List<JsonObject> items = s.where("goods", g -> g.get("pharmacyId").equals(p.get("id")) && g.get("name").getAsString().contains(kw))
                    .stream().map(g -> { JsonObject m = goodsModel(g); m.add("pharmacyId", p.get("id")); m.add("stock", g.get("stock")); return m; }).toList();
            if (km > OneHourRoutes.deliveryRadiusKm(s) || items.isEmpty()) continue;
            List<JsonObject> coupons = s.where("coupons", c -> !c.has("pharmacyId") || c.get("pharmacyId").isJsonNull() || c.get("pharmacyId").equals(p.get("id")));
            rows.add(Store.obj("pharmacyId", p.get("id").getAsString(), "pharmacyShortName", p.get("shortName"), "pharmacyLogo", p.get("logo"),
                    "pharmacyEnableStatus", p.get("open").getAsBoolean() ? "1" : "0", "distributionFee", p.get("deliveryFee").getAsString(),
                    "freePostage", p.get("freeShippingAmount").getAsString(), "deliveryTime", String.valueOf(Math.round(20 + km * 10)),
                    "distance", km < 1 ? String.valueOf(Math.round(km * 1000)) : String.format("%.1f", km), "distanceUnit", km < 1 ? "m" : "km",
                    "couponList", coupons.stream().map(c -> c.get("title").getAsString()).toList(), "items", Store.array(items), "km", km));
        }
        rows.sort(Comparator.comparingDouble(r -> r.get("km").getAsDouble()));
        return Response.ok(abs(q, page(rows, q.intParam("page", 1) - 1, q.intParam("size", 20))));
    }

    static int num(String v, int dflt) {
        try { return Integer.parseInt(v); } catch (RuntimeException e) { return dflt; }
    }

    static List<JsonObject> sorted(List<JsonObject> rows) {
        return rows.stream().sorted(Comparator.comparingInt(o -> o.has("sort") ? o.get("sort").getAsInt() : 0)).toList();
    }

    static <T> List<T> limit(List<T> rows, int n) { return rows.subList(0, Math.min(Math.max(n, 0), rows.size())); }

    static String base(Request q) { return "http://" + q.header("Host") + "/"; }

    /** A copy of the answer with the seed's server paths ("img/...", "h5/...") as addresses on this server. */
    static JsonElement abs(Request q, Object answer) {
        JsonElement e = Store.json(answer).deepCopy();
        absIn(q, e);
        return e;
    }

    private static void absIn(Request q, JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement x = a.get(i);
                if (x.isJsonPrimitive() && relative(x)) a.set(i, new com.google.gson.JsonPrimitive(base(q) + x.getAsString()));
                else absIn(q, x);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (m.getValue().isJsonPrimitive() && relative(m.getValue())) m.setValue(new com.google.gson.JsonPrimitive(base(q) + m.getValue().getAsString()));
                else absIn(q, m.getValue());
            }
        }
    }

    private static boolean relative(JsonElement x) {
        return x.getAsJsonPrimitive().isString() && (x.getAsString().startsWith("img/") || x.getAsString().startsWith("h5/"));
    }

    static Set<String> strings(JsonElement e) {
        if (e == null || e.isJsonNull()) return Set.of();
        if (e.isJsonArray()) {
            List<String> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(x.getAsString()));
            return Set.copyOf(l);
        }
        return Set.of(e.getAsString().split(","));
    }

    /** {pageData, pageInfo{totalPage, totalNumber}} of the 0-based page. */
    static JsonObject page(List<JsonObject> rows, int page, int size) {
        size = Math.max(size, 1);
        int from = Math.min(Math.max(page, 0) * size, rows.size());
        return Store.obj("pageData", Store.array(rows.subList(from, Math.min(from + size, rows.size()))),
                "pageInfo", Store.obj("totalPage", (rows.size() + size - 1) / size, "totalNumber", rows.size()));
    }

    static JsonObject goodsModel(JsonObject g) {
        return Store.obj("channelSkuId", g.get("id").getAsString(), "goodsName", g.get("name"), "price", g.get("price").getAsString(),
                "smallPic", g.get("smallPic"), "spec", g.get("spec"));
    }

    /** One AdRespModel per asked adCode of the page (adCode may list several, comma separated). */
    static List<JsonObject> ads(Request q, Store s) {
        String pageCode = q.param("pageCode", "");
        List<JsonObject> out = new ArrayList<>();
        for (String code : q.param("adCode", "").split(",")) {
            List<JsonObject> list = sorted(s.where("ads", a -> pageCode.equals(a.get("pageCode").getAsString()) && code.equals(a.get("adCode").getAsString())));
            if (!list.isEmpty()) out.add(Store.obj("code", code, "adSourceVOList", Store.array(list)));
        }
        return out;
    }

    /** Whether goods of category goodsCat show under category cat: the same, an ancestor, or cat's parent. */
    static boolean inCategory(Store s, String goodsCat, String cat) {
        for (String c = goodsCat; c != null; ) {
            if (c.equals(cat)) return true;
            JsonObject row = s.first("categories", "id", c);
            c = row == null || row.get("parentId").getAsInt() == 0 ? null : row.get("parentId").getAsString();
        }
        JsonObject row = s.first("categories", "id", cat);
        return row != null && row.get("parentId").getAsString().equals(goodsCat);
    }

    static JsonObject categoryTree(Store s, String id) {
        JsonObject row = s.first("categories", "id", id);
        JsonObject node = Store.obj("id", id, "name", row == null ? "全部分类" : row.get("name"),
                "pictureUrl", row == null ? null : row.get("icon"));
        JsonArray children = new JsonArray();
        for (JsonObject c : sorted(s.find("categories", "parentId", id)))
            children.add(categoryTree(s, c.get("id").getAsString()));
        node.add("children", children);
        return node;
    }

    // ---- cart: rows {id, userId, goodsId, pharmacyId, num, checked, invalid?}; rx goods go to the demand list (tab 1)

    static List<JsonObject> cartRows(Request q, Store s) {
        return q.user() == null ? List.of() : s.find("carts", "userId", q.user().get("id"));
    }

    static JsonObject ownCartRow(Request q, Store s, String itemId) {
        return itemId == null ? null : cartRows(q, s).stream().filter(c -> itemId.equals(c.get("id").getAsString())).findFirst().orElse(null);
    }

    static int tabOf(Store s, JsonObject cart) {
        JsonObject g = s.first("goods", "id", cart.get("goodsId"));
        return g != null && g.has("rx") && g.get("rx").getAsBoolean() ? 1 : 0;
    }

    static boolean invalid(Store s, JsonObject cart) {
        JsonObject g = s.first("goods", "id", cart.get("goodsId"));
        return g == null || g.get("stock").getAsInt() <= 0 || (cart.has("invalid") && cart.get("invalid").getAsBoolean());
    }

    static boolean checked(JsonObject cart) {
        JsonElement c = cart.get("checked");
        return c != null && !c.isJsonNull() && (c.getAsJsonPrimitive().isBoolean() ? c.getAsBoolean() : c.getAsInt() == 1);
    }

    static int tabCount(Request q, Store s, int tab) {
        return cartRows(q, s).stream().filter(c -> tabOf(s, c) == tab && !invalid(s, c)).mapToInt(c -> c.get("num").getAsInt()).sum();
    }

    static JsonObject product(Store s, JsonObject cart) {
        JsonObject g = s.first("goods", "id", cart.get("goodsId"));
        return Store.obj("itemId", cart.get("id").getAsString(), "mpId", cart.get("goodsId"), "name", g == null ? "" : g.get("name"),
                "picUrl", g == null ? null : g.get("smallPic"), "price", g == null ? cart.get("price") : g.get("price"),
                "num", cart.get("num"), "checked", checked(cart) ? 1 : 0, "stockNum", g == null ? 0 : g.get("stock"),
                "spec", g == null ? "" : g.get("spec"), "prescriptionType", g != null && g.get("rx").getAsBoolean() ? "1" : "0");
    }

    static JsonObject store(Store s, Object pharmacyId, List<JsonObject> rows) {
        JsonObject p = s.first("pharmacies", "id", pharmacyId);
        JsonArray products = new JsonArray();
        rows.forEach(c -> products.add(product(s, c)));
        return Store.obj("storeId", String.valueOf(pharmacyId), "storeName", p == null ? "" : p.get("name"), "storeChannelModel", "O2O",
                "checked", rows.stream().allMatch(ShopRoutes::checked) ? 1 : 0, "businessState", p != null && p.get("open").getAsBoolean() ? 1 : 0,
                "productGroups", Store.array(List.of(Store.obj("productList", products))));
    }

    /** The cart of one tab: stores of the valid rows, the invalid rows, the summary of the checked rows. */
    static JsonObject tabModel(Store s, List<JsonObject> rows, int tab) {
        List<JsonObject> mine = rows.stream().filter(c -> tabOf(s, c) == tab).toList();
        Map<String, List<JsonObject>> byStore = new LinkedHashMap<>();
        mine.stream().filter(c -> !invalid(s, c)).forEach(c -> byStore.computeIfAbsent(c.get("pharmacyId").getAsString(), k -> new ArrayList<>()).add(c));
        Map<String, List<JsonObject>> failed = new LinkedHashMap<>();
        mine.stream().filter(c -> invalid(s, c)).forEach(c -> failed.computeIfAbsent(c.get("pharmacyId").getAsString(), k -> new ArrayList<>()).add(c));
        List<JsonObject> valid = byStore.values().stream().flatMap(List::stream).toList();
        List<JsonObject> chosen = valid.stream().filter(ShopRoutes::checked).toList();
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject c : chosen) amount = amount.add(product(s, c).get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(c.get("num").getAsInt())));
        return Store.obj(
                "storeList", Store.array(byStore.entrySet().stream().map(e -> store(s, e.getKey(), e.getValue())).collect(Collectors.toList())),
                "failureProducts", Store.array(failed.entrySet().stream().map(e -> store(s, e.getKey(), e.getValue())).collect(Collectors.toList())),
                "allChecked", !valid.isEmpty() && chosen.size() == valid.size(),
                "summary", Store.obj("amount", amount.stripTrailingZeros().toPlainString(),
                        "totalNum", String.valueOf(chosen.stream().mapToInt(c -> c.get("num").getAsInt()).sum()),
                        "promotionAndCouponDiscount", 0));
    }

    static JsonObject cartModel(Request q, Store s) {
        String storeId = q.param("storeId");
        List<JsonObject> rows = cartRows(q, s).stream().filter(c -> storeId == null || storeId.equals(c.get("pharmacyId").getAsString())).toList();
        JsonObject model = tabModel(s, rows, 0);
        model.add("checkData", tabModel(s, rows, 1));
        return model;
    }

    /** type 1 = every valid row of the tab, 2 = the rows of store id, 3 = the row id. */
    static Response editCheck(Request q, Store s) {
        if (q.user() == null) return Response.odyFail("99", "请先登录");
        int tab = q.intParam("tab", 0);
        String type = q.param("type", "3"), id = q.param("id", "");
        boolean on = "1".equals(q.param("checked"));
        List<JsonObject> rows = cartRows(q, s).stream().filter(c -> tabOf(s, c) == tab && !invalid(s, c)).filter(c -> switch (type) {
            case "1" -> true;
            case "2" -> id.equals(c.get("pharmacyId").getAsString());
            default -> id.equals(c.get("id").getAsString());
        }).toList();
        if (rows.isEmpty()) return Response.odyFail("1", "商品不存在");
        rows.forEach(c -> c.addProperty("checked", on));
        return Response.ody(rows.size());
    }

    static Response editNum(Request q, Store s) {
        JsonObject row = ownCartRow(q, s, q.param("itemId"));
        if (row == null) return Response.odyFail("1", "商品不存在");
        int n = q.intParam("num", 0);
        JsonObject g = s.first("goods", "id", row.get("goodsId"));
        if (n < 1) return Response.odyFail("-1", "不能更少了");
        if (g != null && n > g.get("stock").getAsInt()) return Response.odyFail("1", "库存不足，最多可买" + g.get("stock").getAsInt() + "件");
        row.addProperty("num", n);
        return Response.ody(n);
    }

    static Response verify(Request q, Store s) {
        if (q.user() == null) return Response.odyFail("99", "请先登录");
        int tab = q.intParam("tab", 0);
        List<JsonObject> chosen = cartRows(q, s).stream().filter(c -> tabOf(s, c) == tab && !invalid(s, c) && checked(c)).toList();
        if (chosen.isEmpty()) return Response.odyFail("1", "您还没有选择商品哦");
        for (JsonObject c : chosen) {
            JsonObject g = s.first("goods", "id", c.get("goodsId"));
            if (c.get("num").getAsInt() > g.get("stock").getAsInt())
                return Response.ody(Store.obj("validResult", -1, "message", g.get("name").getAsString() + "库存不足"));
        }
        List<JsonObject> stores = chosen.stream().map(c -> c.get("pharmacyId").getAsString()).distinct()
                .map(id -> Store.obj("storeId", Long.parseLong(id))).toList();
        JsonObject out = Store.obj("validResult", 0, "O2O", Store.obj("detailList", Store.array(stores)));
        if (tab == 1) {
            out.add("demandStoreInfo", Store.obj("storeId", chosen.get(0).get("pharmacyId").getAsString(), "storeChannelModel", "O2O"));
            out.add("productList", Store.array(chosen.stream().map(c -> product(s, c)).toList()));
        }
        return Response.ody(out);
    }

    // ---- orders: status 1 unpaid, 2 paid, 3 shipped, 4 completed, 5 cancelled; tabs 0 all, 1 unpaid, 2 to receive, 3 completed, 4 cancelled

    static boolean inTab(JsonObject o, int tab) {
        int st = o.get("status").getAsInt();
        return switch (tab) {
            case 1 -> st == 1;
            case 2 -> st == 2 || st == 3;
            case 3 -> st == 4;
            case 4 -> st == 5;
            default -> true;
        };
    }

    static JsonObject orderBean(Store s, JsonObject o) {
        JsonObject p = s.first("pharmacies", "id", o.get("pharmacyId"));
        long left = o.get("status").getAsInt() == 1 && o.has("payDeadline")
                ? Math.max(0, (o.get("payDeadline").getAsLong() - System.currentTimeMillis()) / 1000) : 0;
        return Store.obj("orderCode", o.get("orderId"), "countDownSeconds", left, "paymentAmount", o.get("totalAmount").getAsString(),
                "storeName", p == null ? "" : p.get("name"), "state", o.get("status"));
    }

    // ---- coupons: userCoupons {userId, couponId, status 0 unused | 2 used | 3 expired}

    static boolean couponInvalid(Store s, JsonObject uc) {
        JsonObject c = s.first("coupons", "couponId", uc.get("couponId"));
        return uc.get("status").getAsInt() != 0 || c == null || c.get("endTime").getAsLong() < System.currentTimeMillis();
    }

    static JsonObject couponBean(Store s, JsonObject uc, boolean invalid) {
        JsonObject c = s.first("coupons", "couponId", uc.get("couponId"));
        return Store.obj("couponId", c.get("couponId").getAsString(), "themeId", c.get("id").getAsString(), "themeType", 1,
                "themeTitle", c.get("title"), "couponValue", c.get("amount"), "useLimit", c.get("minAmount"),
                "startTime", c.get("startTime"), "endTime", c.get("endTime"), "couponSign", 1, "status", uc.get("status"),
                "themeDesc", c.get("pharmacyId").isJsonNull() ? "全场通用" : "限指定药店使用", "pageUrl", "",
                "couponGoodTip", "以下商品可使用" + c.get("title").getAsString(), "itemType", invalid ? 3 : 2);
    }

    static Response myCoupon(Request q, Store s) {
        if (q.user() == null) return Response.odyFail("99", "请先登录");
        List<JsonObject> mine = s.find("userCoupons", "userId", q.user().get("id")).stream()
                .filter(uc -> s.first("coupons", "couponId", uc.get("couponId")) != null).toList();
        List<JsonObject> usable = mine.stream().filter(uc -> !couponInvalid(s, uc)).map(uc -> couponBean(s, uc, false)).toList();
        List<JsonObject> expired = mine.stream().filter(uc -> couponInvalid(s, uc)).map(uc -> couponBean(s, uc, true)).toList();
        int page = Math.max(q.intParam("currentPage", 1), 1) - 1, size = 20;
        boolean countOnly = q.intParam("onlyCount", 0) == 1;
        return Response.ody(Store.obj("canUserCount", usable.size(), "expiredCount", expired.size(),
                "canUseCouponList", countOnly ? new JsonArray() : page(usable, page, size).get("pageData"),
                "expiredCouponList", countOnly ? new JsonArray() : page(expired, page, size).get("pageData")));
    }

    /** The new-member coupons the signed-in user has not received yet (none when signed out). */
    static List<JsonObject> newMemberCoupons(Request q, Store s) {
        if (q.user() == null) return List.of();
        Object uid = q.user().get("id");
        return s.where("coupons", c -> c.has("newMember") && c.get("newMember").getAsBoolean()
                        && s.where("userCoupons", uc -> Store.json(uid).equals(uc.get("userId")) && uc.get("couponId").equals(c.get("couponId"))).isEmpty())
                .stream().map(c -> couponBean(s, Store.obj("couponId", c.get("couponId"), "status", 0), false)).toList();
    }

    static JsonObject withCoupons(Request q, Store s, JsonObject pop) {
        JsonObject p = pop.deepCopy();
        p.add("couponList", Store.array(newMemberCoupons(q, s)));
        return p;
    }

    /** Goods of the coupon's pharmacy (or all goods for a coupon of any pharmacy), O2O goods apart from B2C. */
    static Response couponGoods(Request q, Store s) {
        JsonObject c = s.first("coupons", "couponId", q.param("couponId"));
        if (c == null) return Response.fail("400", "优惠券已失效");
        List<JsonObject> goods = sortByType(q, s.where("goods", g -> c.get("pharmacyId").isJsonNull() || g.get("pharmacyId").equals(c.get("pharmacyId"))))
                .stream().map(ShopRoutes::goodsModel).toList();
        int page = Math.max(q.intParam("page", 1) - 1, 0);
        return Response.ok(abs(q, Store.obj("o2oPageResp", page(goods, page, 20), "b2cPageResp", page(List.of(), 0, 20))));
    }

    /** Goods in the order asked: type 1 as listed, 2 by price (descs "asc"/"desc"), 3 by sales, most first. */
    static List<JsonObject> sortByType(Request q, List<JsonObject> goods) {
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> g.get("price").getAsDouble());
        if ("2".equals(q.param("type"))) goods.sort("desc".equals(q.param("descs")) ? byPrice.reversed() : byPrice);
        if ("3".equals(q.param("type"))) goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        return goods;
    }

    static String sign(Request q) {
        String text = q.param("appKey", "") + q.param("mobile", "") + q.param("time", "");
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
