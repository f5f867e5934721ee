// Stand-in for the app's backend (which can't be had): entries of the modular version's shopping flow
// (coupons, flash sale, logistics...), envelope {"status":0,"msg":...,"data":...}.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class FeaturesRoutes {
    private FeaturesRoutes() {}

    public static void register(Routes r, Store s) {
        // The signed-in member's coupons of a state (type 1 unused, 2 used, 3 expired), paged (page, rows).
        r.post("adapter/memberCoupon/couponList", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            int type = q.intParam("type", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject held : s.find("userCoupons", "userId", user.get("id"))) {
                JsonObject c = s.first("coupons", "couponId", held.get("couponId"));
                if (c != null && state(c, held) == type) rows.add(coupon(c, type, 1));
            }
            return paged(rows, q.intParam("page", 1), q.intParam("rows", 10));
        });

        // The coupons on offer (of a pharmacy when pharmacyId is given): isGet 1 held, 4 all given out, else 0.
        r.post("adapter/memberCoupon/givingCoupons", q -> {
            JsonObject user = q.user();
            String pharmacyId = q.param("pharmacyId", "");
            JsonArray list = new JsonArray();
            for (JsonObject c : s.all("coupons")) {
                if (!pharmacyId.isEmpty() && !c.get("pharmacyId").isJsonNull() && !pharmacyId.equals(c.get("pharmacyId").getAsString())) continue;
                boolean held = user != null && !s.where("userCoupons", o -> o.get("userId").equals(user.get("id"))
                        && o.get("couponId").equals(c.get("couponId"))).isEmpty();
                int isGet = held ? 1 : c.get("received").getAsInt() >= c.get("total").getAsInt() ? 4 : 0;
                list.add(coupon(c, 1, isGet));
            }
            return Response.modular(list);
        });

        // Activates a coupon by its red-packet code ("couponCodes": code -> couponId).
        r.post("adapter/memberCoupon/redpacketPwdCoupon", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject code = s.first("couponCodes", "code", q.param("redpacketPwd", ""));
            if (code == null) return Response.modularFail(1, "兑换码无效");
            String msg = ModStartRoutes.grant(s, user, code.get("couponId").getAsString());
            return "领取成功".equals(msg) ? Response.modular(null) : Response.modularFail(1, msg);
        });

        // The goods a coupon can be used on: of its pharmacy (all goods for a coupon of every pharmacy).
        r.post("adapter/memberCoupon/couponGoods", q -> {
            JsonObject c = s.first("coupons", "couponId", Long.parseLong(q.param("couponId", "0")));
            if (c == null) return Response.modularFail(1, "优惠券不存在");
            JsonArray list = new JsonArray();
            for (JsonObject g : s.all("goods")) {
                if (!c.get("pharmacyId").isJsonNull() && !c.get("pharmacyId").equals(g.get("pharmacyId"))) continue;
                list.add(Store.obj("goodsId", g.get("goodsId"), "pharmacyId", g.get("pharmacyId"), "goodsName", g.get("name"),
                        "spec", g.get("spec"), "price", g.get("price"), "smallPic", g.get("smallPic")));
            }
            return Response.modular(list);
        });

        // The flash-sale scenes ("flashSaleScenes") with the server's time.
        r.get("adapter/purchases/scenes", q -> {
            JsonArray list = new JsonArray();
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            for (JsonObject sc : s.all("flashSaleScenes")) {
                JsonObject o = sc.deepCopy();
                o.addProperty("nowdate", now);
                list.add(o);
            }
            return Response.modular(list);
        });

        // The goods of a scene ("flashSaleGoods" by sceneId), paged, with the member's reminder flag.
        r.get("adapter/purchase/purchaseGoodsList", q -> {
            JsonObject user = q.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject fg : s.find("flashSaleGoods", "sceneId", Long.parseLong(q.param("sceneId", "0")))) {
                JsonObject g = s.first("goods", "goodsId", fg.get("goodsId"));
                if (g == null) continue;
                boolean warn = user != null && !s.where("flashSaleReminders", o -> o.get("userId").equals(user.get("id"))
                        && o.get("goodsId").equals(fg.get("goodsId"))).isEmpty();
                rows.add(Store.obj("purchaseId", fg.get("purchaseId"), "goodsId", g.get("goodsId"), "pharmacyId", g.get("pharmacyId"),
                        "goodsName", g.get("name"), "smallPic", g.get("smallPic"), "spec", g.get("spec"), "brief", g.get("brief"),
                        "manufacturer", g.get("manufacturer"), "price", g.get("marketPrice").getAsString(),
                        "buyingPrice", fg.get("price").getAsString(), "store", fg.get("store"), "buyCount", fg.get("sold"),
                        "isWarn", warn ? 1 : 0));
            }
            return paged(rows, q.intParam("page", 1), q.intParam("rows", 10));
        });

        // Sets (isWarn 1) or cancels (0) the member's reminder of a flash-sale goods.
        r.post("adapter/purchases/goodsRemaind", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            long goodsId = Long.parseLong(q.param("channelSkuId", "0"));
            s.removeIf("flashSaleReminders", o -> o.get("userId").equals(user.get("id")) && o.get("goodsId").getAsLong() == goodsId);
            boolean warn = q.intParam("isWarn", 0) == 1;
            if (warn) s.insert("flashSaleReminders", Store.obj("userId", user.get("id"), "goodsId", goodsId));
            return Response.modular(Store.obj("warnHint", warn ? "设置成功，开抢前将提醒您" : "已取消提醒"));
        });

        // The packages of one of the member's orders ("orderPackages" by orderId), each with its express log.
        r.get("order/v3/orders/logistics/{orderNumber}", q -> {
            JsonObject user = q.user();
            JsonObject order = s.first("orders", "orderId", q.pathVar("orderNumber"));
            if (user == null || order == null || !order.get("userId").equals(user.get("id"))) return Response.modularFail(1, "订单不存在");
            JsonArray list = new JsonArray();
            for (JsonObject p : s.find("orderPackages", "orderId", order.get("orderId"))) list.add(p);
            return Response.modular(list);
        });

        // Courier's position (last logged point of the order's first package) and the order's address.
        r.get("order/v3/orders/logistics-map", q -> {
            JsonObject order = s.first("orders", "orderId", q.param("orderId", ""));
            if (order == null) return Response.modularFail(1, "订单不存在");
            JsonObject data = new JsonObject();
            for (JsonObject p : s.find("orderPackages", "orderId", order.get("orderId"))) {
                for (JsonElement log : p.getAsJsonArray("expressLog")) {
                    JsonObject l = log.getAsJsonObject();
                    if (l.has("latitude") && !data.has("latitude")) {
                        data.add("latitude", l.get("latitude"));
                        data.add("longitude", l.get("longitude"));
                    }
                }
            }
            JsonObject addr = s.first("addresses", "id", order.get("addressId"));
            if (addr != null && addr.has("latitude")) {
                data.add("memberAddsLatitude", addr.get("latitude"));
                data.add("memberAddsLongitude", addr.get("longitude"));
            }
            return Response.modular(data);
        });
    }

    /** 1 unused, 2 used, 3 expired. */
    static int state(JsonObject coupon, JsonObject held) {
        if (held.get("status").getAsInt() == 2) return 2;
        return coupon.get("endTime").getAsLong() < System.currentTimeMillis() ? 3 : 1;
    }

    static JsonObject coupon(JsonObject c, int type, int isGet) {
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy.MM.dd");
        double amount = c.get("amount").getAsDouble(), min = c.get("minAmount").getAsDouble();
        return Store.obj("couponId", c.get("couponId"), "couponName", c.get("title"),
                "couponNum", amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount),
                "couponUnit", "元", "couponType", c.get("pharmacyId").isJsonNull() ? 1 : 4,
                "couponTypeString", c.get("pharmacyId").isJsonNull() ? "全场券" : "店铺券",
                "couponRemark", "满" + (long) min + "可用",
                "couponDesc", c.get("pharmacyId").isJsonNull() ? "全场通用" : "限指定药房使用",
                "couponTime", day.format(new java.util.Date(c.get("startTime").getAsLong())) + "-" + day.format(new java.util.Date(c.get("endTime").getAsLong())),
                "couponDetailType", 1, "isGet", isGet, "type", type);
    }

    static Response paged(List<JsonObject> rows, int page, int size) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) list.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", "成功");
        o.add("data", list);
        o.add("pagination", Store.obj("page", page, "rows", size, "total", rows.size(), "totalPage", (rows.size() + size - 1) / size));
        return Response.json(o);
    }
}
