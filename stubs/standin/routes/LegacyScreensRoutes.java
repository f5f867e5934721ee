// Stand-in for the app's backend (which can't be had): entries of the older screens brought in last (the oldest
// shell's account and orders, the pharmacy goods list and its filters, the red-envelope campaign, a doctor's certification and team reminders), envelope {"status":0,"msg":...,"data":...}.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.Response;
import standin.Routes;
import standin.Store;

public final class LegacyScreensRoutes {
    private LegacyScreensRoutes() {}

    /** The oldest screens' order tabs ("status" 1 waiting, 2 in hand, 3 to evaluate) as the store's order states. */
    private static final int[][] ORDER_TABS = { {}, { 1 }, { 2, 3 }, { 4 } };

    public static void register(Routes r, Store s) {
        // Signs the member out: the session the request carries ends.
        r.post("mobile/account/logout.json", q -> {
            if (q.user() == null) return Response.redirect("/mobile/account/login.json");
            s.revokeToken(q.header("sid"));
            return Response.modular(null);
        });
        // How many of the member's orders wait, are in hand and are to be evaluated (as text, as My account reads them).
        r.post("mobile/orders/getOrderCount.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            String[] counts = new String[4];
            for (int tab = 1; tab < 4; tab++) counts[tab] = String.valueOf(orders(s, user, tab).size());
            return Response.modular(Store.obj("pending", counts[1], "stay", counts[2], "evaluate", counts[3]));
        });
        // A page of the member's orders of one tab, newest first.
        r.post("mobile/orders/listOrder.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            List<JsonObject> rows = orders(s, user, q.intParam("status", 1));
            int size = Math.max(1, q.intParam("pagesize", 10)), from = (Math.max(1, q.intParam("page", 1)) - 1) * size;
            JsonArray list = new JsonArray();
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (int i = rows.size() - 1 - from; i >= 0 && i > rows.size() - 1 - from - size; i--) {
                JsonObject o = rows.get(i);
                list.add(Store.obj("orderId", o.get("orderId").getAsString(), "orderStatusStr", o.get("statusText"),
                        "shipping", o.has("addressId") ? "送货上门" : "到店自提", "captcha", o.has("captcha") ? o.get("captcha") : "",
                        "createtime", time.format(new Date(o.get("created").getAsLong())), "finalAmount", o.get("totalAmount").getAsString()));
            }
            return Response.modular(list);
        });

        // The first-level categories the goods filters offer.
        r.post("mobile/goods/searchCategory.json", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : s.find("categories", "parentId", 0)) list.add(Store.obj("cid", c.get("id"), "categoryName", c.get("name")));
            return Response.modular(Store.obj("listPharmacyCategory", list));
        });
        // A pharmacy's goods, sorted and filtered (keyword, category, kind, price), with the pharmacy (open or not).
        r.post("mds/api/app/apiv2_4/shopGoodsListByKeyword.json", q -> {
            JsonObject ph = s.first("pharmacies", "pharmacyId", Long.parseLong(q.param("pharmacyId", "0")));
            if (ph == null) return Response.modularFail(1, "药店不存在");
            JsonObject info = Store.obj("pharmacyId", ph.get("pharmacyId"), "pharmName", ph.get("name"), "pharmShortName", ph.get("shortName"),
                    "announcement", ph.has("announcement") ? ph.get("announcement") : "", "isBusiness", ph.get("open").getAsBoolean() ? 1 : 0);
            JsonArray categories = new JsonArray(); // the first-level ones, for the pharmacy page's category panel
            for (JsonObject c : s.find("categories", "parentId", 0)) categories.add(Store.obj("cid", c.get("id"), "categoryName", c.get("name")));
            return Response.json(page(s, q, goods(s, q), Store.obj("pharmacyInfo", info, "listPharmacyCategory", categories)));
        });
        // Goods search (in one pharmacy when pharmacyId is given): a page of goods and the filter choices their goods
        // offer (kinds, price bands).
        r.post("mds/api/app/apiv2_4/GoodsListByKeyword.json", q -> {
            List<JsonObject> found = goods(s, q);
            JsonArray kinds = new JsonArray(), prices = new JsonArray();
            java.util.Set<String> seen = new java.util.TreeSet<>();
            for (JsonObject g : found) seen.add(identification(g));
            for (String k : seen) kinds.add(Store.obj("identification", k));
            double[][] bands = { { 0, 20 }, { 20, 50 }, { 50, 1e9 } };
            for (double[] b : bands)
                if (found.stream().anyMatch(g -> g.get("price").getAsDouble() >= b[0] && g.get("price").getAsDouble() < b[1]))
                    prices.add(Store.obj("minPrice", String.valueOf((int) b[0]), "maxPrice", b[1] < 1e9 ? String.valueOf((int) b[1]) : "",
                            "memo", b[1] < 1e9 ? (int) b[0] + "-" + (int) b[1] + "元" : (int) b[0] + "元以上"));
            return Response.json(page(s, q, found, Store.obj("listIdentificationVO", kinds, "listGoodsPriceInterval", prices,
                    "listShipping", new JsonArray())));
        });
        // The goods a coupon (couponId) can be used on: its pharmacy's (any pharmacy's for a coupon of all), one page of the
        // search's rows, the list itself as data.
        r.post("mds/api/app/apiv2_4/goodsPmtList.json", q -> {
            JsonObject c = s.first("coupons", "couponId", Long.parseLong(q.param("couponId", "0")));
            if (c == null) return Response.modularFail(1, "优惠券不存在");
            List<JsonObject> found = goods(s, q);
            if (!c.get("pharmacyId").isJsonNull()) found.removeIf(g -> !g.get("pharmacyId").equals(c.get("pharmacyId")));
            JsonObject answer = page(s, q, found, new JsonObject());
            answer.add("data", answer.getAsJsonObject("data").get("goodsList"));
            return Response.json(answer);
        });
        // A promotion's goods ("cartActivities" by activityId): its rule as the condition, one page of its goods as the
        // search's rows.
        r.post("mds/api/app/apiv2_4/listActivityGoods.json", q -> {
            JsonObject a = s.first("cartActivities", "activityId", Long.parseLong(q.param("activityId", "0")));
            if (a == null) return Response.modularFail(1, "活动不存在");
            List<JsonObject> found = new ArrayList<>();
            for (com.google.gson.JsonElement id : a.getAsJsonArray("goodsIds")) found.add(s.first("goods", "goodsId", id));
            JsonObject answer = page(s, q, found, Store.obj("conditionDesc", a.get("roleDoc"), "activityType", a.get("activityType")));
            answer.getAsJsonObject("data").add("activityGoods", answer.getAsJsonObject("data").remove("goodsList"));
            return Response.json(answer);
        });

        // The signed-in member's red-envelope campaign: its dates and state (0 not begun, 1 on, 2 over), its coupons (1 once a
        // friend's scan got it for the member), whether the member may scan for a friend (only one who recommended no one,
        // once), and the address a friend's scan of the member's code calls.
        r.post("mobile/qc/info.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            JsonObject campaign = s.all("redEnvelopes").get(0);
            long now = System.currentTimeMillis(), begin = campaign.get("beginTime").getAsLong(), end = campaign.get("endTime").getAsLong();
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            JsonArray coupons = new JsonArray();
            for (com.google.gson.JsonElement id : campaign.getAsJsonArray("couponIds")) {
                JsonObject c = s.first("coupons", "couponId", id);
                boolean got = !s.where("redEnvelopeHelps", h -> h.get("inviterId").equals(user.get("id")) && h.get("couponId").equals(id)).isEmpty();
                coupons.add(Store.obj("couponId", id, "couponName", c.get("title"), "cost", c.get("amount"), "couponType", 3, "couponStatus", got ? 1 : 0,
                        "memcStartTime", time.format(new Date(c.get("startTime").getAsLong())), "memcEndTime", time.format(new Date(c.get("endTime").getAsLong()))));
            }
            return Response.modular(Store.obj("beginTime", time.format(new Date(begin)), "endTime", time.format(new Date(end)),
                    "status", now < begin ? 0 : now > end ? 2 : 1, "couponList", coupons,
                    "regInTime", s.find("redEnvelopeHelps", "inviterId", user.get("id")).isEmpty() ? 1 : 0,
                    "isScan", s.find("redEnvelopeHelps", "helperId", user.get("id")).isEmpty() ? 0 : 1,
                    "qrCodeUrl", "/mobile/qc/help.json?inviterId=" + user.get("id").getAsString()));
        });
        // A friend's scan: the signed-in member helps the inviter, who receives the campaign's next coupon.
        r.post("mobile/qc/help.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            JsonObject inviter = s.first("users", "id", q.param("inviterId", "0"));
            if (inviter == null || inviter.get("id").equals(user.get("id"))) return Response.modularFail(1, "二维码无效");
            if (!s.find("redEnvelopeHelps", "helperId", user.get("id")).isEmpty()) return Response.modularFail(1, "您最多只能为一个用户扫码!");
            if (!s.find("redEnvelopeHelps", "inviterId", user.get("id")).isEmpty()) return Response.modularFail(1, "未推荐过他人的新用户才能为好友扫码!");
            for (com.google.gson.JsonElement id : s.all("redEnvelopes").get(0).getAsJsonArray("couponIds")) {
                if (!s.where("redEnvelopeHelps", h -> h.get("inviterId").equals(inviter.get("id")) && h.get("couponId").equals(id)).isEmpty()) continue;
                s.insert("redEnvelopeHelps", Store.obj("inviterId", inviter.get("id"), "helperId", user.get("id"), "couponId", id, "time", System.currentTimeMillis()));
                s.insert("userCoupons", Store.obj("id", s.nextId("userCoupons", "id"), "userId", inviter.get("id"), "couponId", id, "status", 0,
                        "received", System.currentTimeMillis()));
                return Response.json(Store.obj("status", 0, "msg", "扫码成功，好友获得" + s.first("coupons", "couponId", id).get("title").getAsString(), "data", null));
            }
            return Response.modularFail(1, "您推荐的好友人数已满!");
        });

        // The signed-in doctor's certification (final, ID card, face); none kept: not yet (0).
        r.get("basic/doctor/certification/info", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            JsonObject cert = s.first("certifications", "userId", user.get("id"));
            return Response.ok(cert != null ? cert : Store.obj("certFinalStatus", 0, "cardCertStatus", 0, "faceCertStatus", 0));
        });
        // A doctor reminds the patient's team (kept for the team).
        r.post("health/doctor/team/remind", q -> {
            if (q.user() == null) return Response.fail("401", "请先登录");
            s.insert("teamReminders", Store.obj("patientId", q.param("patientId"), "teamdcId", q.param("teamdcId"), "time", System.currentTimeMillis()));
            return Response.ok(null);
        });
    }

    /** A goods row as the older goods lists read it. */
    private static JsonObject goodsRow(Store s, JsonObject g) {
        JsonObject ph = s.first("pharmacies", "pharmacyId", g.get("pharmacyId"));
        return Store.obj("goodsId", g.get("goodsId"), "pharmacyId", g.get("pharmacyId"), "goodsName", g.get("name"), "name", g.get("name"),
                "spec", g.get("spec"), "brief", g.get("brief"), "price", g.get("price"), "smallPic", g.get("smallPic"),
                "isPrescription", g.get("rx").getAsBoolean() ? 1 : 0, "pharmName", ph == null ? "" : ph.get("name"),
                "pharmShortName", ph == null ? "" : ph.get("shortName"));
    }

    /** Goods matching the older lists' query: pharmacy, keyword (in the name, or the approval number or a barcode), category
     *  (it, a parent of it, or a third-level one under it), kind, price range. */
    private static List<JsonObject> goods(Store s, standin.Request q) {
        String keyword = q.param("searchGoodsBrief", ""), kind = q.param("identification", "");
        String category = q.param("categoryId", q.param("cid", "")).replaceFirst("^-1$", ""); // -1: every category
        double min = Double.parseDouble(q.param("minPrice", "0")), max = Double.parseDouble(q.param("maxPrice", "1e9"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.all("goods")) {
            if (q.param("pharmacyId") != null && !q.param("pharmacyId").equals(g.get("pharmacyId").getAsString())) continue;
            if (!g.get("name").getAsString().contains(keyword) && !keyword.equals(g.get("approvalNo").getAsString())
                    && s.where("barcodes", b -> b.get("goodsId").equals(g.get("goodsId")) && keyword.equals(b.get("barCode").getAsString())).isEmpty()) continue;
            if (!kind.isEmpty() && !kind.equals(identification(g))) continue;
            double price = g.get("price").getAsDouble();
            if (price < min || price > max) continue;
            if (!category.isEmpty() && !ShopRoutes.inCategory(s, g.get("categoryId").getAsString(), category)) continue;
            out.add(g);
        }
        return out;
    }

    private static String identification(JsonObject g) {
        return g.get("rx").getAsBoolean() ? "处方药" : "非处方药";
    }

    /** One page of rows sorted by the older lists' "type" (1 recommended: most sold, 2 price, 3 sales) and "descs". */
    private static JsonObject page(Store s, standin.Request q, List<JsonObject> goods, JsonObject data) {
        String key = q.intParam("type", 1) == 2 ? "price" : "sales";
        goods.sort((a, b) -> Double.compare(a.get(key).getAsDouble(), b.get(key).getAsDouble()) * ("asc".equals(q.param("descs")) ? 1 : -1));
        int rows = Math.max(1, q.intParam("rows", 10)), pageNo = Math.max(1, q.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (JsonObject g : goods.subList(Math.min(goods.size(), (pageNo - 1) * rows), Math.min(goods.size(), pageNo * rows))) list.add(goodsRow(s, g));
        data.add("goodsList", list);
        return Store.obj("status", 0, "msg", "", "data", data, "pagination", Store.obj("page", pageNo, "rows", rows, "total", goods.size(),
                "totalPage", (goods.size() + rows - 1) / rows));
    }

    private static List<JsonObject> orders(Store s, JsonObject user, int tab) {
        List<JsonObject> out = new ArrayList<>();
        int[] states = tab >= 0 && tab < ORDER_TABS.length ? ORDER_TABS[tab] : new int[0];
        for (JsonObject o : s.find("orders", "userId", user.get("id")))
            for (int state : states) if (o.get("status").getAsInt() == state) out.add(o);
        return out;
    }
}
