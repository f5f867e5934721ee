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
            JsonObject code = s.first("couponCodes", "code", q.param("memcCode", q.param("redpacketPwd", "")).replace(" ", "")); // as typed, in groups of 4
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
                if (filter == -1 && st != 1 || filter == 2 && st != 2 && st != 3
                        || filter == 3 && (st != 4 || !s.find("orderComments", "orderId", o.get("orderId")).isEmpty())) continue;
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
            view.add("pharmacyTel", ph == null ? null : ph.get("phone"));
            view.addProperty("businessHoursBegin", hours[0]);
            view.addProperty("businessHoursEnd", hours.length > 1 ? hours[1] : "");
            view.addProperty("shippingId", 6);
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
            return Response.modular(Store.obj("order", view, "delivery", delivery(o.get("deliveryFee"))));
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
        // ---- checkout: the cart (cartJson: pharmacyId and listCart lines of channelSkuId or productId, with
        // itemQuantity or productNum) settled at the goods' prices, the pharmacy's delivery, the user's default
        // address and the member's usable coupons; online payment or cash on delivery.
        r.post("mds/api/app/apiv3_0/prepareCart3_2.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject cart = com.google.gson.JsonParser.parseString(q.param("cartJson", "{}")).getAsJsonObject();
            JsonObject ph = s.first("pharmacies", "pharmacyId", cart.get("pharmacyId"));
            if (ph == null) return Response.modularFail(1, "药房不存在");
            JsonArray lines = new JsonArray();
            double sum = 0;
            for (JsonObject l : lines(cart)) {
                JsonObject g = s.first("goods", "goodsId", l.get("goodsId"));
                if (g == null) continue;
                int num = l.get("num").getAsInt();
                sum += g.get("price").getAsDouble() * num;
                lines.add(Store.obj("channelSkuId", g.get("goodsId"), "itemName", g.get("name"), "spec", g.get("spec"),
                        "itemSmallPic", g.get("smallPic"), "itemPrice", g.get("price"), "itemQuantity", num, "currentBuyNumber", num,
                        "store", g.get("stock"), "isPrescription", g.get("rx").getAsBoolean() ? 1 : 0));
            }
            if (lines.size() == 0) return Response.modularFail(1, "请选择商品");
            String[] hours = ph.get("businessHours").getAsString().split("-");
            JsonArray ships = new JsonArray();
            ships.add(Store.obj("shippingId", 6, "pharmacyShippingId", 1, "shippingName", "快递配送", "memo", "",
                    "shippingPrice", ph.get("deliveryFee"), "requirement", ph.get("freeShippingAmount"), "checked", true, "isShipping", 0));
            JsonArray payment = payTypes(s, false);
            JsonArray coupons = couponGroups(s, user, ph, sum, lines, null);
            JsonObject data = Store.obj("pharmacy", Store.obj("pharmacyId", ph.get("pharmacyId"), "pharmName", ph.get("name"),
                            "businessHoursBegin", hours[0], "businessHoursEnd", hours.length > 1 ? hours[1] : "",
                            "isBusiness", ph.get("open").getAsBoolean() ? 1 : 0),
                    "shipping", ships, "listCart", lines, "payment", payment, "coupon", coupons, "totalSubAmount", sum);
            JsonObject addr = FeaturesRoutes.defaultAddress(s, user);
            if (addr != null) data.add("defaultAddress", Store.obj("addrId", addr.get("id").getAsString(), "receiverName", addr.get("name"),
                    "receiverMobile", addr.get("mobile"), "province", addr.get("province"), "city", addr.get("city"),
                    "district", addr.get("district"), "address", addr.get("detail"), "addr", addr.get("detail")));
            return Response.modular(data);
        });

        // Places the order of the settled cart (cartStr) to the address (addrId) with a coupon (memcCode, one of
        // the member's): unpaid, its lines leave the cart, the coupon is used; online payment lists the ways to pay.
        r.post("mds/api/app/apiv3_0/submitOrder3_2.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject cart = com.google.gson.JsonParser.parseString(q.param("cartStr", "{}")).getAsJsonObject();
            JsonObject ph = s.first("pharmacies", "pharmacyId", cart.get("pharmacyId"));
            JsonObject addr = s.first("addresses", "id", q.param("addrId", ""));
            if (ph == null || addr == null || !addr.get("userId").equals(user.get("id"))) return Response.modularFail(1, "请选择收货地址");
            JsonArray items = new JsonArray();
            double sum = 0;
            for (JsonObject l : lines(cart)) {
                JsonObject g = s.first("goods", "goodsId", l.get("goodsId"));
                if (g == null) continue;
                int num = l.get("num").getAsInt();
                sum += g.get("price").getAsDouble() * num;
                items.add(Store.obj("goodsId", g.get("goodsId"), "name", g.get("name"), "num", num, "price", g.get("price")));
                s.removeIf("carts", o -> o.get("userId").equals(user.get("id")) && o.get("goodsId").equals(g.get("goodsId")));
            }
            if (items.size() == 0) return Response.modularFail(1, "请选择商品");
            double discount = useCoupon(s, user, q.param("memcCode", ""), ph, sum);
            double fee = sum >= ph.get("freeShippingAmount").getAsDouble() ? 0 : ph.get("deliveryFee").getAsDouble();
            JsonObject type = s.first("paymentTypes", "paymentType", q.intParam("paymentType", 1));
            boolean online = type != null && type.get("online").getAsBoolean();
            double total = sum + fee - discount;
            String orderId = String.valueOf(20240000000000L + s.nextId("orders", "id"));
            s.insert("orders", Store.obj("orderId", orderId, "userId", user.get("id"), "pharmacyId", ph.get("pharmacyId"),
                    "status", online ? 1 : 2, "statusText", online ? "待付款" : "待发货", "payStatus", "unpaid",
                    "payment", online ? "online" : "cod", "items", items, "goodsAmount", sum, "deliveryFee", fee,
                    "couponCost", discount, "totalAmount", total, "addressId", addr.get("id"), "memo", q.param("memo", ""),
                    "created", System.currentTimeMillis()));
            JsonObject data = Store.obj("order", Store.obj("orderId", orderId, "finalAmount", total, "payment", online ? 1 : 2,
                    "costFreight", fee, "couponCost", discount, "pharmacyId", ph.get("pharmacyId"), "pharmacyName", ph.get("name"), "shippingId", 6),
                    "delivery", delivery(fee));
            if (online) data.add("paymentCfgList", payWays(s, "mobilePaymentCfgId"));
            return Response.modular(data);
        });

        // ---- payment: an order is paid only once a "payments" row of it says "paid" (a test's own call)
        // The ways to pay an unpaid order (cash on delivery is offered as the offline way).
        r.post("paymentType/getPaymentCfgAllByOrder.json", q -> {
            JsonObject o = FeaturesRoutes.myOrder(q, s, q.param("orderId", ""));
            if (o == null) return Response.modularFail(1, "订单不存在");
            if (FeaturesRoutes.paid(s, o)) return Response.modularFail(1, "订单已支付");
            return Response.modular(Store.obj("paymentCfgList", payWays(s, "mobilePaymentCfgId"), "isOffline", true));
        });
        // Starts a payment (paymentCfgId: a way's mobilePaymentCfgId in "paymentWays"): an unpaid "payments" row, and
        // what the client hands the payment app.
        r.post("mobile/payments/getOrderPayment.json", q -> {
            JsonObject o = FeaturesRoutes.myOrder(q, s, q.param("orderId", ""));
            if (o == null) return Response.modularFail(1, "订单不存在");
            JsonObject way = s.first("paymentWays", "mobilePaymentCfgId", q.intParam("paymentCfgId", 1));
            if (way == null) return Response.modularFail(1, "支付方式不存在");
            String channel = way.get("channel").getAsString();
            String id = o.get("orderId").getAsString();
            s.removeIf("payments", p -> id.equals(p.get("orderId").getAsString()) && "unpaid".equals(p.get("status").getAsString()));
            s.insert("payments", Store.obj("orderId", id, "amount", o.get("totalAmount"), "channel", channel, "status", "unpaid"));
            if ("WECHAT_APP".equals(channel)) return Response.modular(Store.obj("appid", "wx-standin", "partnerId", "standin", "prepayId", "prepay-" + id,
                    "nonceStr", Long.toHexString(System.nanoTime()), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "packageValue", "Sign=WXPay", "sign", "standin"));
            return Response.modular(Store.obj("orderInfo", "out_trade_no=" + id + "&total_amount=" + o.get("totalAmount").getAsString()));
        });
        // Cash on delivery for an unpaid order: it waits for shipping, still unpaid.
        r.post("mds/api/app/apiv2_4/changeOrderAPP2_8.json", q -> {
            JsonObject o = FeaturesRoutes.myOrder(q, s, q.param("orderId", ""));
            if (o == null || o.get("status").getAsInt() != 1) return Response.modularFail(1, "订单状态已变更");
            s.update("orders", "orderId", o.get("orderId"), x -> {
                x.addProperty("payment", "cod");
                x.addProperty("status", 2);
                x.addProperty("statusText", "待发货");
            });
            return Response.modular(null);
        });
        // The client's report of a payment: an online order turns paid only when its "payments" row says "paid";
        // a cash-on-delivery order is placed as it is. The answer is the order as the result page reads it.
        r.post("mobile/payments/saveOrderPayment.json", q -> {
            JsonObject o = FeaturesRoutes.myOrder(q, s, q.param("orderId", ""));
            if (o == null) return Response.modularFail(1, "订单不存在");
            boolean cod = o.has("payment") && "cod".equals(o.get("payment").getAsString());
            if (!cod && !FeaturesRoutes.paid(s, o)) return Response.modularFail(1, "订单未支付");
            if (!cod) s.update("orders", "orderId", o.get("orderId"), x -> {
                x.addProperty("payStatus", "paid");
                if (x.get("status").getAsInt() == 1) { x.addProperty("status", 2); x.addProperty("statusText", "待发货"); }
            });
            return Response.modular(Store.obj("order", Store.obj("orderId", o.get("orderId"), "finalAmount", o.get("totalAmount"),
                    "payment", cod ? 2 : 1, "pharmacyId", o.get("pharmacyId"), "shippingId", 6), "delivery", delivery(o.get("deliveryFee"))));
        });

        // ---- evaluate: the tags offered for each star level ("orderCommentTags"), and a member's comment on a
        // finished order (orderCommentsJson: orderId, commentLevel, comment, listLabels of labelId), once per order.
        r.post("mds/api/app/apiv3_0/getEvaluateInfo.json", q -> {
            JsonArray levels = new JsonArray();
            for (int level = 1; level <= 5; level++) {
                JsonArray tags = new JsonArray();
                for (JsonObject t : s.find("orderCommentTags", "level", level)) tags.add(Store.obj("name", t.get("name")));
                levels.add(Store.obj("level", level, "tags", tags));
            }
            return Response.modular(levels);
        });
        r.post("mds/api/app/apiv3_0/addComments.json", q -> {
            JsonObject c = com.google.gson.JsonParser.parseString(q.param("orderCommentsJson", "{}")).getAsJsonObject();
            JsonObject o = FeaturesRoutes.myOrder(q, s, c.has("orderId") ? c.get("orderId").getAsString() : "");
            if (o == null) return Response.modularFail(1, "订单不存在");
            if (o.get("status").getAsInt() != 4) return Response.modularFail(1, "订单未完成，不能评价");
            if (!s.find("orderComments", "orderId", o.get("orderId")).isEmpty()) return Response.modularFail(1, "订单已评价");
            s.insert("orderComments", Store.obj("orderId", o.get("orderId"), "userId", o.get("userId"), "level", c.get("commentLevel"),
                    "comment", c.get("comment"), "labels", c.get("listLabels"), "time", System.currentTimeMillis()));
            return Response.json(Store.obj("status", 0, "msg", "评价成功", "data", null));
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

    /** The member's unused coupons for an order of these lines (sum) at this pharmacy: group 0 those it can use (the
     *  one of couponId chosen ticked), group 1 the others with the reason; memcCode names the held row. */
    static JsonArray couponGroups(Store s, JsonObject user, JsonObject ph, double sum, JsonArray lines, String chosen) {
        JsonArray usable = new JsonArray(), unusable = new JsonArray();
        for (JsonObject held : s.find("userCoupons", "userId", user.get("id"))) {
            JsonObject c = s.first("coupons", "couponId", held.get("couponId"));
            if (c == null || FeaturesRoutes.state(c, held) != 1) continue;
            JsonObject row = FeaturesRoutes.coupon(c, 1, 1);
            row.add("couponNumCost", c.get("amount"));
            row.addProperty("memcCode", "C" + held.get("id").getAsString());
            row.add("listCartCanUse", lines);
            String reason = !c.get("pharmacyId").isJsonNull() && !c.get("pharmacyId").equals(ph.get("pharmacyId")) ? "限指定药房使用"
                    : sum < c.get("minAmount").getAsDouble() ? "未满" + (long) c.get("minAmount").getAsDouble() + "元" : null;
            row.addProperty("cannotUseReason", reason);
            row.addProperty("isChecked", reason == null && c.get("couponId").getAsString().equals(chosen) ? 1 : 0);
            (reason == null ? usable : unusable).add(row);
        }
        JsonArray coupons = new JsonArray();
        coupons.add(Store.obj("type", 0, "coupons", usable));
        coupons.add(Store.obj("type", 1, "coupons", unusable));
        return coupons;
    }

    /** Uses the member's held coupon (memcCode "C" + its row id) on an order of sum at this pharmacy where it fits:
     *  what it takes off (0 for none). */
    static double useCoupon(Store s, JsonObject user, String memc, JsonObject ph, double sum) {
        JsonObject held = memc.startsWith("C") ? s.first("userCoupons", "id", memc.substring(1)) : null;
        if (held == null || !held.get("userId").equals(user.get("id")) || held.get("status").getAsInt() != 0) return 0;
        JsonObject c = s.first("coupons", "couponId", held.get("couponId"));
        if (c == null || FeaturesRoutes.state(c, held) != 1 || sum < c.get("minAmount").getAsDouble()
                || !c.get("pharmacyId").isJsonNull() && !c.get("pharmacyId").equals(ph.get("pharmacyId"))) return 0;
        s.update("userCoupons", "id", held.get("id"), x -> x.addProperty("status", 2));
        return Math.min(sum, c.get("amount").getAsDouble());
    }

    /** The lines of a cart payload: goodsId and num (from channelSkuId/itemQuantity or productId/productNum). */
    static List<JsonObject> lines(JsonObject cart) {
        List<JsonObject> out = new ArrayList<>();
        if (!cart.has("listCart") || !cart.get("listCart").isJsonArray()) return out;
        for (JsonElement e : cart.getAsJsonArray("listCart")) {
            JsonObject l = e.getAsJsonObject();
            JsonElement id = l.has("channelSkuId") ? l.get("channelSkuId") : l.get("productId");
            JsonElement num = l.has("itemQuantity") ? l.get("itemQuantity") : l.get("productNum");
            if (id != null && num != null) out.add(Store.obj("goodsId", id, "num", num));
        }
        return out;
    }

    /**
     * The online ways to pay ("paymentWays"), each under the id that the client's API numbers it by (idField): the
     * /mobile API's clients take Alipay 1 and WeChat 2 (mobilePaymentCfgId), the trade API's Alipay 2, WeChat 3 and
     * the balance 1 (paymentCfgId); with each way's icon (image), which the pay pages load.
     */
    static JsonArray payWays(Store s, String idField) {
        JsonArray cfg = new JsonArray();
        for (JsonObject w : s.all("paymentWays"))
            cfg.add(Store.obj("paymentCfgId", w.get(idField), "customName", w.get("customName"), "orderSource", w.get("orderSource"),
                    "image", w.get("image")));
        return cfg;
    }

    /** The ways to pay at checkout ("paymentTypes"): all of them, or online ones only. */
    static JsonArray payTypes(Store s, boolean onlineOnly) {
        JsonArray types = new JsonArray();
        for (JsonObject t : s.all("paymentTypes"))
            if (!onlineOnly || t.get("online").getAsBoolean())
                types.add(Store.obj("name", t.get("name"), "paymentType", t.get("paymentType"), "payDescription", t.get("payDescription")));
        return types;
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

    /** An order's delivery as its pages read it: the express way the checkout offers (shippingId 6), at the order's fee. */
    static JsonObject delivery(Object fee) {
        return Store.obj("shippingId", 6, "shippingName", "快递配送", "shippingPrice", fee);
    }

    /** An order as the older order list and detail read it. */
    static JsonObject order(Store s, JsonObject o) {
        JsonObject view = FeaturesRoutes.orderView(s, o);
        JsonArray items = new JsonArray();
        for (JsonElement e : view.getAsJsonArray("orderItemOriList")) items.add(e);
        int status = oldStatus(o.get("status").getAsInt());
        if (status == 2 && !s.find("orderComments", "orderId", o.get("orderId")).isEmpty()) status = 4;
        return Store.obj("orderId", o.get("orderId"), "status", status,
                "orderStatusStr", o.get("statusText"), "pharmacyId", o.get("pharmacyId"), "pharmacyName", view.get("pharmacyName"),
                "createtime", view.get("createTime"), "finalAmount", o.get("totalAmount"), "list", items, "orderTypeNew", 0,
                "isPrescription", 0);
    }
}
