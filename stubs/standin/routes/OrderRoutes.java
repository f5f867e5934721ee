// Stand-in for the app's backend (which can't be had): entries of the older modular order, coupon and
// evaluate screens (ordermodule, couponmodule, evaluatemodule; their form API "mds/api/app/apiv3_0/..."),
// envelope {"status":0,"msg":...,"data":...}, on the store's coupons, carts, addresses and orders.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.Response;
import standin.Routes;
import standin.Store;

public final class OrderRoutes {
    private OrderRoutes() {}

    public static void register(Routes r, Store s) {
        // The signed-in member's coupons of a state (type 1 unused, 2 used, 3 expired), paged (page, rows).
        r.post("mds/api/app/apiv3_0/listCoupon.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            int type = q.intParam("type", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject held : s.find("userCoupons", "userId", user.get("id"))) {
                JsonObject c = s.first("coupons", "couponId", held.get("couponId"));
                if (c != null && FeaturesRoutes.state(c, held) == type) rows.add(FeaturesRoutes.coupon(c, type, 1));
            }
            return FeaturesRoutes.paged(rows, q.intParam("page", 1), q.intParam("rows", 10));
        });

        // The coupons on offer (of a pharmacy when pharmacyId is given, 0 = all): isGet 1 held, 4 all given out, else 0.
        r.post("mds/api/app/apiv3_0/getGivingCoupons.json", q -> {
            JsonObject user = q.user();
            String pharmacyId = q.param("pharmacyId", "0");
            JsonArray list = new JsonArray();
            for (JsonObject c : s.all("coupons")) {
                if (!"0".equals(pharmacyId) && !pharmacyId.isEmpty() && !c.get("pharmacyId").isJsonNull()
                        && !pharmacyId.equals(c.get("pharmacyId").getAsString())) continue;
                boolean held = user != null && !s.where("userCoupons", o -> o.get("userId").equals(user.get("id"))
                        && o.get("couponId").equals(c.get("couponId"))).isEmpty();
                list.add(FeaturesRoutes.coupon(c, 1, held ? 1 : c.get("received").getAsInt() >= c.get("total").getAsInt() ? 4 : 0));
            }
            return Response.modular(list);
        });

        // The goods a coupon can be used on, among the order's goods (goodsIds, comma separated).
        r.post("mds/api/app/apiv3_0/getCouponGoods.json", q -> {
            JsonObject c = s.first("coupons", "couponId", Long.parseLong(q.param("couponId", "0")));
            if (c == null) return Response.modularFail(1, "优惠券不存在");
            List<String> ids = List.of(q.param("goodsIds", "").split(","));
            JsonArray list = new JsonArray();
            for (JsonObject g : s.all("goods")) {
                if (!ids.contains(g.get("goodsId").getAsString())) continue;
                if (!c.get("pharmacyId").isJsonNull() && !c.get("pharmacyId").equals(g.get("pharmacyId"))) continue;
                list.add(Store.obj("goodsId", g.get("goodsId"), "pharmacyId", g.get("pharmacyId"), "goodsName", g.get("name"),
                        "spec", g.get("spec"), "price", g.get("price"), "smallPic", g.get("smallPic")));
            }
            return Response.modular(list);
        });

        // Claims an offered coupon for the signed-in member (once per coupon); the answer's msg says so.
        r.post("mobile/memberCoupon/getMemberCouponByCouponId.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String msg = ModStartRoutes.grant(s, user, q.param("couponId", ""));
            return "领取成功".equals(msg) ? Response.json(Store.obj("status", 0, "msg", msg, "data", null)) : Response.modularFail(1, msg);
        });

        // Activates a coupon by its code ("couponCodes": code -> couponId), as a coupon code or a red-packet code.
        Routes.Handler activate = q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject code = s.first("couponCodes", "code", q.param("memcCode", q.param("redpacketPwd", "")));
            if (code == null) return Response.modularFail(1, "兑换码无效");
            String msg = ModStartRoutes.grant(s, user, code.get("couponId").getAsString());
            return "领取成功".equals(msg) ? Response.modular(null) : Response.modularFail(1, msg);
        };
        r.post("mobile/memberCoupon/activateMemberCoupon.json", activate);
        r.post("mobile/memberCoupon/redpacketPwdCoupon.json", activate);

        // ---- orders. The older API's states: -2 unpaid, 0 to ship, 1 shipped, 2 received (to evaluate),
        // 4 evaluated, 5 cancelled; the store's 1 unpaid, 2 to ship, 3 shipped, 4 done, 5 cancelled.
        // The member's orders (status filter: -1 unpaid, 2 to receive, 3 to evaluate; none on the "all" path), paged.
        Routes.Handler list = q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            int filter = q.path().contains("ucenterOrderList") ? 0 : q.intParam("status", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.find("orders", "userId", user.get("id"))) {
                int st = o.get("status").getAsInt();
                if (filter == -1 && st != 1 || filter == 2 && st != 2 && st != 3 || filter == 3 && st != 4) continue;
                rows.add(order(s, o));
            }
            rows.sort((a, b) -> b.get("createtime").getAsString().compareTo(a.get("createtime").getAsString()));
            return FeaturesRoutes.paged(rows, q.intParam("page", 1), q.intParam("rows", 20));
        };
        r.post("mds/api/app/apiv3_0/ucenterOrderList3_0.json", list);
        r.post("mds/api/app/apiv3_0/listOrder3_0.json", list);

        // One of the member's orders: amounts, pharmacy, delivery (express), address and latest log line; unpaid ones
        // close 24 h after placing.
        r.post("mds/api/app/apiv3_0/getOrder.json", q -> {
            JsonObject o = FeaturesRoutes.myOrder(q, s, q.param("orderId", ""));
            if (o == null) return Response.modularFail(1, "订单不存在");
            JsonObject view = order(s, o);
            JsonObject ph = s.first("pharmacies", "pharmacyId", o.get("pharmacyId"));
            String[] hours = ph == null ? new String[]{""} : ph.get("businessHours").getAsString().split("-");
            view.add("costFreight", o.get("deliveryFee"));
            view.addProperty("pmtAmount", 0);
            view.addProperty("couponCost", 0);
            view.addProperty("reduceCost", 0);
            view.addProperty("pointCost", 0);
            view.addProperty("nowDate", System.currentTimeMillis());
            view.addProperty("payCloseDate", o.get("created").getAsLong() + 24 * 3600 * 1000L);
            view.add("pharmacyTel", ph == null || !ph.has("tel") ? null : ph.get("tel"));
            view.addProperty("businessHoursBegin", hours[0]);
            view.addProperty("businessHoursEnd", hours.length > 1 ? hours[1] : "");
            view.addProperty("shippingId", 1);
            view.addProperty("shipping", "快递配送");
            view.add("memo", o.has("memo") ? o.get("memo") : null);
            // The order's latest log line: its state since it was placed.
            view.add("orderExpressLog", Store.obj("expressType", "", "memo", "订单" + o.get("statusText").getAsString(),
                    "expressTime", view.get("createtime")));
            JsonObject addr = s.first("addresses", "id", o.get("addressId"));
            if (addr != null) {
                view.add("shipName", addr.get("name"));
                view.add("shipMobile", addr.get("mobile"));
                view.addProperty("shipaddress", addr.get("province").getAsString() + addr.get("city").getAsString()
                        + addr.get("district").getAsString() + addr.get("detail").getAsString());
            }
            return Response.modular(Store.obj("order", view, "delivery", Store.obj("shippingId", 1, "shippingName", "快递配送",
                    "shippingPrice", o.get("deliveryFee"))));
        });

        // Reasons offered when cancelling ("cancelReasons").
        r.post("mds/api/app/apiv3_0/cancelOrderReasonList.json", q -> Response.modular(Store.array(s.all("cancelReasons"))));
        // Cancels an unpaid order (orderId) for a reason; the answer's msg says so.
        r.post("mds/api/app/apiv3_0/submitCancelOrderReason.json", q -> {
            Response answer = FeaturesRoutes.setStatus(q, s, q.param("orderId", ""), 1, 5, "已取消");
            JsonObject o = s.first("orders", "orderId", q.param("orderId", ""));
            if (o == null || o.get("status").getAsInt() != 5) return answer;
            s.update("orders", "orderId", o.get("orderId"), x -> x.addProperty("cancelReason", q.param("reasonText", "")));
            return Response.json(Store.obj("status", 0, "msg", "订单已取消", "data", new JsonArray()));
        });
        // Deletes a finished or cancelled order.
        r.post("mobile/orders/deleteOrder.json", q -> {
            JsonObject o = FeaturesRoutes.myOrder(q, s, q.param("orderId", ""));
            if (o == null) return Response.modularFail(1, "订单不存在");
            if (o.get("status").getAsInt() < 4) return Response.modularFail(1, "订单未完成，不能删除");
            s.remove("orders", "orderId", o.get("orderId"));
            return Response.json(Store.obj("status", 0, "msg", "删除成功", "data", null));
        });
    }

    /** The store's state as the older API's. */
    static int oldStatus(int status) {
        return switch (status) {
            case 1 -> -2;
            case 2 -> 0;
            case 3 -> 1;
            case 4 -> 2;
            default -> 5;
        };
    }

    /** An order as the older order list and detail read it. */
    static JsonObject order(Store s, JsonObject o) {
        JsonObject view = FeaturesRoutes.orderView(s, o);
        JsonArray items = new JsonArray();
        for (JsonElement e : view.getAsJsonArray("orderItemOriList")) items.add(e);
        return Store.obj("orderId", o.get("orderId"), "status", oldStatus(o.get("status").getAsInt()),
                "orderStatusStr", o.get("statusText"), "pharmacyId", o.get("pharmacyId"), "pharmacyName", view.get("pharmacyName"),
                "createtime", view.get("createTime"), "finalAmount", o.get("totalAmount"), "list", items, "orderTypeNew", 0,
                "isPrescription", 0);
    }
}
