// Stand-in for the app's backend (which can't be had): the older (Gen B) shop's entries under
// WEB_DOMAIN (form posts, session in the "sid" cookie): cart, goods, orders, coupons, pharmacies, body
// labels, steps. Envelope {"status":0,"msg":...,"data":...}; lists add "pagination". The store's rows
// (goods, carts, orders, userCoupons, pharmacies) are the ones every version uses; goods(), pharmacy()
// and cart() turn them into the beans Gen B's data classes read.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class LegacyGenBRoutes {
    private static final String API = "mds/api/app/apiv2_4/";

    private LegacyGenBRoutes() {}

    public static void register(Routes r, Store s) {
        // ---- cart: the member's lines ("carts") grouped by pharmacy, each with the promotions it may take; every change answers the cart again.
        r.post(API + "getCart2_8.json", q -> member(q, s, () -> Response.modular(cart(s, q.user()))));
        // Adds the lines of cartJson [{pharmacyId, listCart: [{productId, productNum}]}] (to a line already there).
        r.post(API + "addProductToCart2_7_4.json", q -> member(q, s, () -> {
            for (JsonObject l : cartLines(q.param("cartJson", "[]"))) add(s, q.user(), l.get("goodsId"), l.get("num").getAsInt());
            return Response.json(Store.obj("status", 0, "msg", "已放入药箱"));
        }));
        // The guest's local cart (cartJson [{pharmacyId, listCart: [{goodsId, productNum}]}]) joins the member's.
        r.post(API + "syncCart2_7_4.json", q -> member(q, s, () -> {
            for (JsonObject l : cartLines(q.param("cartJson", "[]"))) add(s, q.user(), l.get("goodsId"), l.get("num").getAsInt());
            return Response.modular(cart(s, q.user()));
        }));
        r.post(API + "updateProductToCart2_7_4.json", q -> member(q, s, () -> {
            int num = q.intParam("productNum", 1);
            if (num < 1) return Response.modularFail(1, "数量不能小于1");
            s.update("carts", "id", q.param("cartId", ""), c -> { if (mine(q, c)) c.addProperty("num", num); });
            return Response.modular(cart(s, q.user()));
        }));
        // Puts a line (cartId) of the member's cart into one of the promotions it lists (activityId).
        r.post(API + "updateCartActivity2_7_4.json", q -> member(q, s, () ->
                ModGoodsRoutes.setActivity(s, q, q.intParam("cartId", 0), q.param("activityId", "0"))
                        ? Response.modular(cart(s, q.user())) : Response.modularFail(1, "活动不存在")));
        // cartIds: a JSON array of line ids.
        r.post(API + "updateCartSelected2_8.json", q -> member(q, s, () -> {
            boolean on = q.intParam("isSelected", 0) != 0;
            for (JsonElement id : JsonParser.parseString(q.param("cartIds", "[]")).getAsJsonArray())
                s.update("carts", "id", id.getAsString(), c -> { if (mine(q, c)) c.addProperty("checked", on); });
            return Response.modular(cart(s, q.user()));
        }));
        r.post(API + "batchDeleteCarts2_7_4.json", q -> member(q, s, () -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement id : JsonParser.parseString(q.param("cartIds", "[]")).getAsJsonArray()) ids.add(id.getAsString());
            s.removeIf("carts", c -> mine(q, c) && ids.contains(c.get("id").getAsString()));
            return Response.modular(cart(s, q.user()));
        }));

        // ---- goods (the category's or a word's list: LegacyScreensRoutes' GoodsListByKeyword.json).
        // One goods of a pharmacy (the base page, and again after the delivery address changed).
        Routes.Handler goodsBase = q -> {
            JsonObject g = s.first("goods", "goodsId", q.param("goodsId", ""));
            return g == null ? Response.modularFail(1, "商品不存在") : Response.modular(goods(s, g, q));
        };
        r.post(API + "goodsBaseInfo.json", goodsBase);
        r.post(API + "reloadGoodsBaseInfo.json", goodsBase);
        // Its promotion part: no panic buying; its promotions ("cartActivities"), and the running coupons of its pharmacy
        // and of every pharmacy (claimed on the coupons to receive the page opens).
        r.post(API + "goodsInfoForPromotion.json", q -> {
            JsonObject g = s.first("goods", "goodsId", q.param("goodsId", ""));
            if (g == null) return Response.modularFail(1, "商品不存在");
            JsonArray coupons = new JsonArray();
            for (JsonObject c : runningCoupons(s, g.get("pharmacyId"))) coupons.add(Store.obj("couponsName", c.get("title")));
            return Response.modular(Store.obj("isPurchase", 0, "store", g.get("stock"), "listPmtGoods", ModGoodsRoutes.promotions(s, g),
                    "listPmtCoupon", coupons));
        });
        // The other pharmacies selling the same goods (by name), nearest first.
        r.post(API + "pharmacyInfomation.json", q -> {
            JsonObject g = s.first("goods", "goodsId", q.param("goodsId", ""));
            if (g == null) return Response.modularFail(1, "商品不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.find("goods", "name", g.get("name"))) {
                JsonObject ph = pharmacy(s, s.first("pharmacies", "pharmacyId", o.get("pharmacyId")), q);
                ph.add("goodsId", o.get("goodsId"));
                ph.add("goodsName", o.get("name"));
                ph.add("price", o.get("price"));
                ph.add("smallPic", o.get("smallPic"));
                rows.add(ph);
            }
            rows.sort(Comparator.comparingDouble(p -> p.get("distance").getAsDouble()));
            return paged(rows, q, list -> list);
        });
        // The pharmacies selling the goods in its flash sale (purchaseId); the store runs no flash sales, so with none
        // (purchaseId 0) the pharmacies selling it, else none.
        Routes.Handler selling = r.handlerOf("POST", API + "pharmacyInfomation.json");
        r.post(API + "otherPharmacyRushPurchaseActivity.json", q ->
                q.param("purchaseId", "0").equals("0") ? selling.handle(q) : paged(new ArrayList<>(), q, list -> list));
        // Gen B's flash sale: its scenes as the modular scenes entry answers them; a scene's goods, paged, with the stock
        // left (sumStore) of the scene's (virStore) and the member's reminder flag; a reminder set or cancelled as the modular one.
        r.alias("POST", "mds/api/app/apiv2_3/listActivity.json", "GET", "adapter/purchases/scenes");
        r.post(API + "listGoods.json", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject fg : s.find("flashSaleGoods", "sceneId", Long.parseLong(q.param("sceneId", "0")))) {
                JsonObject g = s.first("goods", "goodsId", fg.get("goodsId"));
                boolean warn = q.user() != null && !s.where("flashSaleReminders", o -> o.get("userId").equals(q.user().get("id"))
                        && o.get("goodsId").equals(fg.get("goodsId"))).isEmpty();
                if (g != null) rows.add(Store.obj("goodsId", g.get("goodsId"), "pharmacyId", g.get("pharmacyId"), "goodsName", g.get("name"),
                        "smallPic", g.get("smallPic"), "spec", g.get("spec"), "brief", g.get("brief"), "price", g.get("marketPrice").getAsString(),
                        "buyingPrice", fg.get("price").getAsString(), "sumStore", fg.get("store").getAsInt() - fg.get("sold").getAsInt(),
                        "virStore", fg.get("store"), "sumFreebieStore", 0, "isWarn", warn ? 1 : 0));
            }
            return paged(rows, q, list -> list);
        });
        r.alias("POST", API + "promotionGoodsRemaind.json", "POST", "adapter/purchases/goodsRemaind");
        // Goods packs ("goodsPacks") of a goods at its pharmacy, each pack its own class (packCid, packCname: its title), and
        // a class's (classId) packs with their goods. Adding one puts its goods in the cart (addProductToCart2_7_4).
        Routes.Handler packs = q -> {
            JsonObject g = s.first("goods", "goodsId", q.param("goodsId", ""));
            String classId = q.param("classId");
            JsonArray rows = new JsonArray();
            for (JsonObject p : s.find("goodsPacks", "goodsId", q.param("goodsId", "")))
                if (g.get("pharmacyId").getAsString().equals(q.param("pharmacyId", "")) && (classId == null || classId.equals(p.get("packId").getAsString())))
                    rows.add(FeaturesRoutes.pack(s, p));
            return Response.modular(rows);
        };
        r.post(API + "findGoodsPackClassifyByGoodsId.json", packs);
        r.post(API + "findPackInfoByGoodsId.json", packs);

        // ---- orders. Settling a pharmacy's checked lines (cartJson: {pharmacyId, listCart}) at the goods' prices, with no
        // promotion (totalSubAmount, the sum taken off, 0): the pharmacy's same-day delivery (its deliveryHours, in its opening
        // hours), the store's ways to pay (paymentTypes, the first checked), the member's unused coupons (canUse "1" when the order reaches them).
        r.post(API + "prepareCart2_7_4.json", q -> member(q, s, () -> {
            JsonObject cart = JsonParser.parseString(q.param("cartJson", "{}")).getAsJsonObject();
            JsonObject ph = s.first("pharmacies", "pharmacyId", cart.get("pharmacyId"));
            if (ph == null) return Response.modularFail(1, "药店不存在");
            JsonArray lines = new JsonArray();
            double sum = 0;
            for (JsonObject l : OrderRoutes.lines(cart)) {
                JsonObject g = s.first("goods", "goodsId", l.get("goodsId"));
                if (g == null) continue;
                JsonObject line = goods(s, g, q);
                line.add("productNum", l.get("num"));
                lines.add(line);
                sum += g.get("price").getAsDouble() * l.get("num").getAsInt();
            }
            if (lines.size() == 0) return Response.modularFail(1, "请选择商品");
            String[] hours = ph.get("businessHours").getAsString().split("-"), takes = ph.get("deliveryHours").getAsString().split("-");
            JsonArray ships = new JsonArray();
            ships.add(Store.obj("shippingId", 6, "pharmacyShippingId", 1, "shippingName", "快递配送", "memo", "", "checked", true,
                    "shippingPrice", sum >= ph.get("freeShippingAmount").getAsDouble() ? 0 : ph.get("deliveryFee").getAsDouble(),
                    "requirement", ph.get("freeShippingAmount"), "isShipping", 1, "scopeFlag", 1, "shippingTimeMin", takes[0],
                    "shippingTimeMax", takes[1], "shippingStarttime", hours[0], "shippingEndtime", hours[1]));
            JsonArray payment = OrderRoutes.payTypes(s, false);
            for (JsonElement t : payment) t.getAsJsonObject().add("id", t.getAsJsonObject().get("paymentType"));
            if (payment.size() > 0) payment.get(0).getAsJsonObject().addProperty("checked", true);
            JsonArray coupons = new JsonArray();
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
            for (JsonObject held : s.find("userCoupons", "userId", q.user().get("id"))) {
                JsonObject c = s.first("coupons", "couponId", held.get("couponId"));
                if (c == null || FeaturesRoutes.state(c, held) != 1) continue;
                boolean here = c.get("pharmacyId").isJsonNull() || c.get("pharmacyId").equals(ph.get("pharmacyId"));
                boolean can = here && sum >= c.get("minAmount").getAsDouble();
                coupons.add(Store.obj("couponId", c.get("couponId").getAsString(), "couponName", c.get("title"), "cost", c.get("amount"),
                        "condition", c.get("minAmount"), "memcCode", "C" + held.get("id").getAsString(), "couponStyle", 0,
                        "memcStartTime", day.format(new java.util.Date(c.get("startTime").getAsLong())),
                        "memcEndTime", day.format(new java.util.Date(c.get("endTime").getAsLong())),
                        "canUse", can ? "1" : "0", "reason", can ? null : here ? "未满" + (long) c.get("minAmount").getAsDouble() + "元" : "限指定药店使用",
                        "listCartCanUse", can ? lines : new JsonArray()));
            }
            return Response.modular(Store.obj("pharmacy", pharmacy(s, ph, q), "shipping", ships, "payment", payment, "coupon", coupons,
                    "listCart", lines, "totalSubAmount", 0, "totalPoint", 0, "offline", 0));
        }));
        // Places it: the modular checkout's order (unpaid, its lines leave the cart, the coupon memcCode is used), answered
        // as Gen B's OrderSucc: the order and, for online payment (paymentType 1), the ways to pay ("id" of each).
        Routes.Handler place = r.handlerOf("POST", "mds/api/app/apiv3_0/submitOrder3_2.json");
        r.post(API + "submitOrder2_7_4.json", q -> member(q, s, () -> payWayIds(place.handle(q))));
        // The ways to pay an order (the modular entry's answer), each also under the "id" Gen B's PaymentCfg reads, and
        // whether it may be paid in cash also under the "offline" Gen B's OrderPaymentMode reads.
        Routes.Handler payWays = r.handlerOf("POST", "paymentType/getPaymentCfgAllByOrder.json");
        r.post("paymentType/getPaymentCfgAllByOrder.json", q -> payWayIds(payWays.handle(q)));
        // The member's orders: all (ucenterOrderList) or of a state (status -1 unpaid, 1 to ship, 2 to receive,
        // 3 to evaluate), newest first, as Gen B's OrderVO (newOrderType -1: the shop's own order, with its detail page
        // and buttons); and how many there are of each state.
        Routes.Handler orders = q -> member(q, s, () -> {
            int want = q.path().contains("ucenterOrderList") ? 0 : q.intParam("status", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.find("orders", "userId", q.user().get("id")))
                if (want == 0 || genBState(s, o) == want) {
                    JsonObject row = OrderRoutes.order(s, o);
                    row.addProperty("newOrderType", -1);
                    rows.add(row);
                }
            rows.sort((a, b) -> b.get("createtime").getAsString().compareTo(a.get("createtime").getAsString()));
            return paged(rows, q, list -> list);
        });
        r.post(API + "listOrder.json", orders);
        r.post(API + "ucenterOrderList.json", orders);
        // How many of the member's orders are in each of Gen B's states, and its usable coupons; Gen B's requests carry its
        // common parameters (imei, ...), the oldest screens' are answered by their entry.
        Routes.Handler oldestCounts = r.handlerOf("POST", "mobile/orders/getOrderCount.json");
        r.post("mobile/orders/getOrderCount.json", q -> q.param("imei") == null ? oldestCounts.handle(q) : member(q, s, () -> {
            int[] n = new int[4];
            for (JsonObject o : s.find("orders", "userId", q.user().get("id"))) {
                int state = genBState(s, o);
                if (state == -1) n[0]++;
                else if (state > 0) n[state]++;
            }
            int coupons = 0;
            for (JsonObject held : s.find("userCoupons", "userId", q.user().get("id"))) {
                JsonObject c = s.first("coupons", "couponId", held.get("couponId"));
                if (c != null && FeaturesRoutes.state(c, held) == 1) coupons++;
            }
            return Response.modular(Store.obj("pay", n[0], "pending", n[1], "stay", n[2], "evaluate", n[3], "coupon", coupons));
        }));
        // One order: the modular order page's answer ({order, delivery}) is the shape Gen B's OrderDetail reads, with the
        // goods' total (costItem) it shows.
        Routes.Handler order = r.handlerOf("POST", "mds/api/app/apiv3_0/getOrder.json");
        r.post(API + "getOrder.json", q -> {
            JsonObject o = JsonParser.parseString(order.handle(q).bodyText()).getAsJsonObject();
            if (o.get("data") != null && o.get("data").isJsonObject()) {
                JsonObject view = o.getAsJsonObject("data").getAsJsonObject("order");
                double sum = 0;
                for (JsonElement e : view.getAsJsonArray("list"))
                    sum += e.getAsJsonObject().get("price").getAsDouble() * e.getAsJsonObject().get("nums").getAsInt();
                view.addProperty("costItem", sum);
            }
            return Response.json(o);
        });
        // Cancelling one of the member's unpaid orders: the reasons to choose ("cancelReasons"); then the chosen one
        // (reasonText) cancels it.
        r.post("mobile/orders/newCancelOrder.json", q -> member(q, s, () -> {
            JsonObject o = FeaturesRoutes.myOrder(q, s, q.param("orderId", ""));
            if (o == null) return Response.modularFail(1, "订单不存在");
            return o.get("status").getAsInt() != 1 ? Response.modularFail(1, "订单状态已变更") : Response.modular(Store.array(s.all("cancelReasons")));
        }));
        r.post("mobile/orders/cancelOrderReason.json", q -> member(q, s, () -> {
            JsonObject o = FeaturesRoutes.myOrder(q, s, q.param("orderId", ""));
            if (o != null && o.get("status").getAsInt() == 1) o.addProperty("cancelReason", q.param("reasonText", ""));
            return FeaturesRoutes.setStatus(q, s, q.param("orderId", ""), 1, 5, "已取消");
        }));
        // An order's delivery log: its packages' ("orderPackages") express number, company and log lines; with no package,
        // its state since it was placed, as the order's latest log line.
        r.post("mobile/orders/getOrderLogs.json", q -> {
            JsonObject o = FeaturesRoutes.myOrder(q, s, q.param("orderId", ""));
            if (o == null) return Response.modularFail(1, "订单不存在");
            String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(o.get("created").getAsLong()));
            JsonArray log = new JsonArray();
            String no = "", type = "";
            for (JsonObject p : s.find("orderPackages", "orderId", o.get("orderId"))) {
                no = p.get("expressNo").getAsString();
                type = p.get("expressType").getAsString();
                for (JsonElement l : p.getAsJsonArray("expressLog")) log.add(Store.obj("orderId", o.get("orderId"), "expressNo", no,
                        "expressType", type, "memo", l.getAsJsonObject().get("memo"), "expressTime", l.getAsJsonObject().get("expressTime")));
            }
            if (log.isEmpty()) log.add(Store.obj("expresslogId", o.get("id"), "orderId", o.get("orderId"), "expressNo", "", "expressType", "",
                    "memo", "订单" + o.get("statusText").getAsString(), "expressTime", time, "createTime", time));
            return Response.modular(Store.obj("expressLog", log, "expressNo", no, "expressType", type));
        });
        // Evaluates a finished order once: the pharmacy's level and comment (among the pharmacy's comments), and each goods' (productComment: Gen B's
        // [{goodsId, commentLevel, comment}], Gen A's [{productId, commentLevel, content}]) among the goods' comments.
        r.post("mobile/orders/addComments.json", q -> member(q, s, () -> {
            JsonObject o = FeaturesRoutes.myOrder(q, s, q.param("orderId", ""));
            if (o == null) return Response.modularFail(1, "订单不存在");
            if (genBState(s, o) != 3) return Response.modularFail(1, o.get("status").getAsInt() == 4 ? "订单已评价" : "订单未完成，不能评价");
            s.insert("orderComments", Store.obj("orderId", o.get("orderId"), "userId", o.get("userId"), "level", q.intParam("commentLevel", 5),
                    "comment", q.param("comment", ""), "time", System.currentTimeMillis()));
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            s.insert("pharmacyComments", Store.obj("pharmacyId", o.get("pharmacyId"), "memberName", q.user().get("nickName"), "memberLevelId",
                    q.user().get("level").getAsString(), "commentLevel", q.param("commentLevel", "5"), "commentTime", now, "comment", q.param("comment", "")));
            for (JsonElement e : JsonParser.parseString(q.param("productComment", "[]")).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                s.insert("goodsComments", Store.obj("goodsId", (c.has("goodsId") ? c.get("goodsId") : c.get("productId")).getAsLong(),
                        "nickname", q.user().get("nickName"), "createTime", now, "commentLevel", c.get("commentLevel").getAsInt(),
                        "comment", c.has("comment") ? c.get("comment") : c.get("content")));
            }
            return Response.json(Store.obj("status", 0, "msg", "评价成功", "data", null));
        }));

        // ---- the coupons on offer (still running): of a pharmacy (pharmacyId: its own and those for every pharmacy), named like
        // name, usable on goods of a category (categoryId), only those the member lacks (isGet 0); as Gen B's CouponReceiveListVO
        // (couponType 2 a pharmacy's, 3 for all; isGet 1 held; genQuantity given out of usedQuantity taken). The claim is
        // OrderRoutes' getMemberCouponByCouponId.json.
        r.post("mobile/coupon/getGivingCoupons.json", q -> {
            String pharmacyId = q.param("pharmacyId", ""), name = q.param("name", ""), category = q.param("categoryId", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.all("coupons")) {
                JsonElement ph = c.get("pharmacyId");
                if (c.get("endTime").getAsLong() < System.currentTimeMillis() || !c.get("title").getAsString().contains(name)
                        || !pharmacyId.isEmpty() && !ph.isJsonNull() && !pharmacyId.equals(ph.getAsString())) continue;
                if (!category.isEmpty() && s.where("goods", g -> (ph.isJsonNull() || ph.equals(g.get("pharmacyId")))
                        && ShopRoutes.inCategory(s, g.get("categoryId").getAsString(), category)).isEmpty()) continue;
                JsonObject row = offered(s, q, c);
                if (row.get("isGet").getAsInt() == 1 && "0".equals(q.param("isGet", ""))) continue;
                rows.add(row);
            }
            return paged(rows, q, list -> list);
        });
        // The promotion page's claim of all coupons of its activities (activityIds), as the modular one's.
        r.alias("POST", "mobile/memberCoupon/getMemberCouponByActivityIds.json", "POST", "adapter/memberCoupon/memberCouponByActivityIds");
        // One of them in detail (CouponDetailInfoVO): its rule (des), how many are taken (quantity), claimable until it
        // ends; a pharmacy's own coupon names that pharmacy (isPharmAll 0), one for every pharmacy none; all their goods count.
        r.post(API + "getCouponDetails.json", q -> {
            JsonObject c = s.first("coupons", "couponId", q.param("couponId", ""));
            if (c == null) return Response.modularFail(1, "优惠券不存在");
            JsonObject row = offered(s, q, c), p = s.first("pharmacies", "pharmacyId", c.get("pharmacyId"));
            long amount = (long) c.get("amount").getAsDouble(), min = (long) c.get("minAmount").getAsDouble();
            int total = c.get("total").getAsInt(), taken = c.get("received").getAsInt();
            row.addProperty("des", (min > 0 ? "满" + min + "元减" + amount + "元" : "无门槛减" + amount + "元")
                    + (p == null ? "，全部门店可用" : "，限" + p.get("name").getAsString() + "使用"));
            row.addProperty("quantity", "已领" + taken + "张，剩余" + Math.max(0, total - taken) + "张");
            row.addProperty("currentTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            row.add("receiveEnd", row.get("memcEndTime"));
            row.addProperty("costPoints", "0");
            row.addProperty("bussinessDesc", "");
            row.addProperty("isGoodsAll", 1);
            row.addProperty("isPharmAll", p == null ? 1 : 0);
            row.addProperty("pharmSum", p == null ? s.all("pharmacies").size() : 1);
            if (p != null) {
                JsonObject ph = pharmacy(s, p, q);
                ph.addProperty("pharmTotalComment", s.find("pharmacyComments", "pharmacyId", p.get("pharmacyId")).size());
                row.add("pharmacy", ph);
            }
            return Response.modular(row);
        });

        // ---- the start and home page: hot search words, the served cities by initial, the member's unread messages,
        // goods to recommend (the most sold).
        r.post("mobile/goodsKeys/listXSKeys.json", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : s.all("hotWords")) rows.add(Store.obj("keysValue", w.get("hotsWord")));
            return paged(rows, q, list -> list);
        });
        // The search's suggestions: the goods names that hold the typed word (name).
        r.post("mobile/pharmacy/autoComplete.json", q -> {
            JsonArray names = new JsonArray();
            for (JsonObject g : s.all("goods"))
                if (g.get("name").getAsString().contains(q.param("name", "")) && !names.contains(g.get("name"))) names.add(g.get("name"));
            return Response.modular(Store.obj("list", names));
        });
        // The older versions' feedback (content, mobile), kept in "feedbacks" as the modular one's.
        r.post("mobile/feed/addfeed.json", q -> {
            if (q.param("content", "").trim().isEmpty()) return Response.modularFail(1, "请输入反馈内容");
            JsonObject user = q.user();
            s.insert("feedbacks", Store.obj("content", q.param("content"), "mobile", q.param("mobile", ""),
                    "userId", user == null ? null : user.get("id"), "time", System.currentTimeMillis()));
            return Response.modular(null);
        });
        r.post(API + "serviceCity.json", q -> {
            java.util.Map<String, JsonArray> byInitial = new java.util.TreeMap<>();
            for (JsonObject a : s.find("areas", "level", 2))
                byInitial.computeIfAbsent(a.get("initial").getAsString(), k -> new JsonArray()).add(city(a));
            JsonArray list = new JsonArray();
            byInitial.forEach((initial, cities) -> list.add(Store.obj("indexName", initial, "cityList", cities)));
            return Response.modular(list);
        });
        // The served cities whose name holds the typed word (keyword), or of that initial.
        r.post(API + "search.json", q -> {
            String word = q.param("keyword", "").trim();
            JsonArray list = new JsonArray();
            for (JsonObject a : s.find("areas", "level", 2))
                if (a.get("areaName").getAsString().contains(word) || a.get("initial").getAsString().equalsIgnoreCase(word)) list.add(city(a));
            return Response.modular(list);
        });
        r.post("mobile/pushMessage/getMemberMessageNums.json", q -> member(q, s, () -> Response.modular(
                s.where("pushMessages", m -> mine(q, m) && !m.get("read").getAsBoolean()).size())));
        // The member's push switches as Gen B's message settings read and set them (type 1 broadcast, 2 system, 3 order,
        // 4 coupon; 1 off), kept in the modular settings' "pushSettings" row (0 when never set).
        String[] push = {"isPromotion", "isSystem", "isOrderStatus", "isCoupon"};
        r.post("mobile/pushMessage/getAppDeviceParam.json", q -> member(q, s, () -> {
            JsonObject row = s.first("pushSettings", "userId", q.user().get("id"));
            int[] off = new int[4];
            for (int i = 0; i < 4; i++) off[i] = row != null && row.has(push[i]) ? row.get(push[i]).getAsInt() : 0;
            return Response.modular(Store.obj("isBroad", off[0], "isSystem", off[1], "isOrder", off[2], "isCoupon", off[3]));
        }));
        r.post("mobile/pushMessage/setReceiveMessageStatus.json", q -> member(q, s, () -> {
            int type = q.intParam("type", 0);
            if (type < 1 || type > 4) return Response.modularFail(1, "未知的消息类型");
            JsonObject user = q.user();
            if (s.first("pushSettings", "userId", user.get("id")) == null) s.insert("pushSettings", Store.obj("userId", user.get("id"), push[type - 1], q.intParam("status", 0)));
            else s.update("pushSettings", "userId", user.get("id"), row -> row.addProperty(push[type - 1], q.intParam("status", 0)));
            return Response.modular(null);
        }));
        // The message centre: the kinds the member has messages of (the modular entry's rows are what Gen B's MessageType
        // reads), the messages of a kind (type), newest first, and reading a kind (msgType).
        r.alias("POST", "mobile/pushMessage/getMessageType.json", "POST", "mds/api/app/apiv3_0/getMessageType.json");
        r.post("mobile/pushMessage/getMessageList.json", q -> member(q, s, () -> {
            java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : s.where("pushMessages", m -> mine(q, m) && m.get("type").getAsInt() == q.intParam("type", 0)))
                rows.add(Store.obj("msgId", m.get("id"), "type", m.get("type"), "title", m.get("title"), "content", m.get("content"),
                        "sendTime", time.format(new java.util.Date(m.get("time").getAsLong())), "isRead", m.get("read").getAsBoolean() ? 1 : 0));
            rows.sort((a, b) -> b.get("sendTime").getAsString().compareTo(a.get("sendTime").getAsString()));
            return paged(rows, q, list -> list);
        }));
        r.post("mobile/pushMessage/getMessageList_version.json", q -> member(q, s, () -> {
            for (JsonObject m : s.where("pushMessages", m -> mine(q, m) && m.get("type").getAsInt() == q.intParam("msgType", 0)))
                s.update("pushMessages", "id", m.get("id"), read -> read.addProperty("read", true));
            return Response.modular(null);
        }));
        r.post(API + "getGoodsrecomd.json", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : s.all("goods")) rows.add(goods(s, g, q));
            rows.sort(Comparator.comparingDouble(g -> -s.first("goods", "goodsId", g.get("goodsId")).get("sales").getAsDouble()));
            return paged(rows, q, list -> Store.obj("goodList", list));
        });

        // ---- the member's level and points (profile head).
        r.post("mds/api/app/apiv2_3/getUserMemberLevelInfo.json", q -> member(q, s, () -> Response.modular(Store.obj(
                "points", q.user().get("points"), "currentLevelId", q.user().get("level"),
                "currentLevelName", "V" + q.user().get("level").getAsString() + "会员", "headImg", q.user().get("headImg")))));

        // ---- nearby pharmacies (searchPharmacyName filters by name; a coupon's, couponId, those it holds in), nearest
        // first, with the delivery ways to filter by.
        Routes.Handler near = q -> {
            String name = q.param("searchPharmacyName", "");
            JsonObject coupon = s.first("coupons", "couponId", q.param("couponId", ""));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.all("pharmacies"))
                if ((name.isEmpty() || p.get("name").getAsString().contains(name)) && (coupon == null
                        || coupon.get("pharmacyId").isJsonNull() || coupon.get("pharmacyId").equals(p.get("pharmacyId")))) rows.add(pharmacy(s, p, q));
            rows.sort(Comparator.comparingDouble(p -> Double.parseDouble(p.get("distance").getAsString())));
            JsonArray ways = new JsonArray();
            ways.add(Store.obj("shippingId", 6, "shippingName", "快递配送"));
            return paged(rows, q, list -> Store.obj("pharmacy", list, "ListShippings", ways));
        };
        r.post(API + "listNearPharmacy.json", near);
        r.post(API + "listCouponPharmacyByCouponIdNew.json", near);

        // A pharmacy's detail (LegacyShopRoutes' entry) with its tags (pharmType), which Gen B's detail page lists.
        Routes.Handler pharmacyById = r.handlerOf("POST", "mobile/pharmacy/getPharmacyById.json");
        r.post("mobile/pharmacy/getPharmacyById.json", q -> {
            JsonObject o = JsonParser.parseString(pharmacyById.handle(q).bodyText()).getAsJsonObject();
            JsonObject p = s.first("pharmacies", "pharmacyId", q.param("pharmacyId", ""));
            if (p != null) o.getAsJsonObject("data").add("pharmType", pharmacy(s, p, q).get("pharmType"));
            return Response.json(o);
        });

        // ---- a scanned or typed code: a goods' barcode is known too (else the lookup by approval number or name).
        Routes.Handler byNumber = r.handlerOf("POST", "mobile/scan/scanHandle.json");
        r.post("mobile/scan/scanHandle.json", q -> s.first("barcodes", "barCode", q.param("content", "").trim()) != null
                ? Response.modular(null) : byNumber.handle(q));

        // ---- self-diagnosis: a body part's labels (parts, sex), as the modular body page's entry answers them.
        r.alias("POST", API + "getLabelListByBodyPart.json", "GET", "cms/homepage/v1/getLabelt");

        // ---- step-to-win, on the member's days ("stepDays": date, step, coin; "received" once its coin is taken); the
        // home page's calendar has a day for each day of this month.
        r.post("stepToWin/getHomePageMemberStep.json", q -> member(q, s, () -> {
            JsonObject u = q.user();
            JsonArray history = new JsonArray();
            long steps = 0;
            double gold = 0;
            JsonObject yesterday = null;
            String before = java.time.LocalDate.now().minusDays(1).toString();
            for (JsonObject d : s.find("stepDays", "userId", u.get("id"))) {
                steps += d.get("step").getAsLong();
                if (d.has("received") && d.get("received").getAsBoolean()) gold += d.get("coin").getAsDouble();
                if (before.equals(d.get("date").getAsString())) yesterday = d;
            }
            java.time.LocalDate first = java.time.LocalDate.now().withDayOfMonth(1);
            for (java.time.LocalDate date = first; date.getMonth() == first.getMonth(); date = date.plusDays(1)) {
                JsonObject d = day(s, u, date.toString());
                boolean taken = d != null && d.has("received") && d.get("received").getAsBoolean();
                history.add(Store.obj("date", date.toString(), "isSign", taken ? 1 : 0, "goldAmount", d == null ? 0 : d.get("coin")));
            }
            boolean signed = yesterday == null || yesterday.has("received") && yesterday.get("received").getAsBoolean();
            return Response.modular(Store.obj("calendarHistory", history, "isSign", signed ? 1 : 0,
                    "lastGoldAmount", yesterday == null ? 0 : yesterday.get("coin"), "nowTime", System.currentTimeMillis(),
                    "overage", gold, "totalStepAmount", steps, "totalGoldAmount", gold, "userName", u.get("nickName"),
                    "headImg", u.get("headImg"), "rank", String.valueOf(rank(s, u))));
        }));
        // Takes yesterday's coin (once).
        r.post("stepToWin/receiveGold.json", q -> member(q, s, () -> {
            String before = java.time.LocalDate.now().minusDays(1).toString();
            JsonObject d = s.where("stepDays", x -> x.get("userId").equals(q.user().get("id")) && before.equals(x.get("date").getAsString()))
                    .stream().findFirst().orElse(null);
            if (d == null || d.has("received") && d.get("received").getAsBoolean()) return Response.modularFail(1, "没有可领取的金币");
            d.addProperty("received", true);
            return Response.modular(Store.obj("fullGold", d.get("coin"), "full", 1, "status", 0, "overage", d.get("coin")));
        }));
        // Today's steps (mobileDate yyyy-MM-dd) and the member's weight; the phone's count for a day replaces the stored one.
        r.post("stepToWin/memberToDayStep.json", q -> member(q, s, () -> {
            JsonObject d = day(s, q.user(), q.param("mobileDate", java.time.LocalDate.now().toString()));
            return Response.modular(Store.obj("stepCount", d == null ? 0 : d.get("step"), "weight", q.user().has("weight") ? q.user().get("weight") : null));
        }));
        r.post("stepToWin/memberStepRecord2_8_1.json", q -> member(q, s, () -> {
            String date = q.param("mobileDate", java.time.LocalDate.now().toString());
            int step = q.intParam("stepAmount", 0);
            JsonObject d = day(s, q.user(), date);
            if (d == null) d = s.insert("stepDays", Store.obj("userId", q.user().get("id"), "date", date, "step", 0, "coin", 0));
            d.addProperty("step", Math.max(step, d.get("step").getAsInt()));
            d.addProperty("coin", d.get("step").getAsInt() / 1000);
            return Response.modular(Store.obj("step", d.get("step").getAsString()));
        }));
        // The member's step profile (gender 0 male / 1 female, weight) as stepToWin/memberInformation.json keeps it.
        r.post("stepToWin/getMemberInformation.json", q -> member(q, s, () -> {
            JsonObject u = q.user();
            Integer gender = u.has("gender") ? u.get("gender").getAsInt() : null;
            return Response.modular(Store.obj("memberDetails", Store.obj("gender", gender, "weight", u.has("weight") ? u.get("weight") : 0,
                    "genderName", gender == null ? "" : gender == 0 ? "男" : "女", "userName", u.get("nickName"), "headImg", u.get("headImg"))));
        }));
        // The step page's shop (去兑换, both versions' addresses): the points mall's (Duiba) login address for the member.
        r.alias("POST", "mobile/duiba/mall/autoLogin", "POST", "mobile/memPoint/duiba/autoLoginMemPoint");
        r.alias("POST", "user/v1/mobile/duiba/mall/autoLogin", "POST", "mobile/memPoint/duiba/autoLoginMemPoint");
        // The member centre's page (会员中心: the points store) that the promotion page shows.
        r.get("hys/pages/member/pointStore2_8_2.json", q -> PageRoutes.page(q, s));
    }

    /** A served city (an "areas" row of level 2) as Gen B's City reads it. */
    static JsonObject city(JsonObject a) {
        return Store.obj("cityId", a.get("areaCode").getAsLong(), "cityName", a.get("areaName"), "state", 1, "latitude", a.get("latitude").getAsString(),
                "longitude", a.get("longitude").getAsString(), "cityInitial", a.get("initial"), "letter", a.get("initial"));
    }

    /** The answer with each of its ways to pay (data.paymentCfgList) also under "id", its isOffline also as "offline". */
    static Response payWayIds(Response answer) {
        JsonObject o = JsonParser.parseString(answer.bodyText()).getAsJsonObject();
        JsonElement data = o.get("data");
        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("paymentCfgList"))
            for (JsonElement way : data.getAsJsonObject().getAsJsonArray("paymentCfgList"))
                way.getAsJsonObject().add("id", way.getAsJsonObject().get("paymentCfgId"));
        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("isOffline"))
            data.getAsJsonObject().add("offline", data.getAsJsonObject().get("isOffline"));
        return Response.json(o);
    }

    /** An order's state as Gen B's lists file it: -1 unpaid, 1 to ship, 2 to receive, 3 to evaluate, 0 otherwise. */
    static int genBState(Store s, JsonObject o) {
        int st = o.get("status").getAsInt();
        if (st == 4) return s.find("orderComments", "orderId", o.get("orderId")).isEmpty() ? 3 : 0;
        return st == 1 ? -1 : st == 2 ? 1 : st == 3 ? 2 : 0;
    }

    /** The member's place by total steps (1 = most). */
    static int rank(Store s, JsonObject user) {
        java.util.Map<String, Long> sums = new java.util.HashMap<>();
        for (JsonObject d : s.all("stepDays")) sums.merge(d.get("userId").getAsString(), d.get("step").getAsLong(), Long::sum);
        long mine = sums.getOrDefault(user.get("id").getAsString(), 0L);
        return 1 + (int) sums.values().stream().filter(v -> v > mine).count();
    }

    static JsonObject day(Store s, JsonObject user, String date) {
        return s.where("stepDays", d -> d.get("userId").equals(user.get("id")) && date.equals(d.get("date").getAsString())).stream().findFirst().orElse(null);
    }

    /** The goods' barcode ("barcodes"), or "". */
    static String codeOf(Store s, JsonObject g) {
        JsonObject code = s.first("barcodes", "goodsId", g.get("goodsId"));
        return code == null ? "" : code.get("barCode").getAsString();
    }

    /** Runs the answer for a signed-in member, else tells the app to sign in. */
    static Response member(Request q, Store s, Answer answer) throws Exception {
        return q.user() == null ? Response.modularFail(1, "请先登录") : answer.get();
    }

    @FunctionalInterface
    interface Answer { Response get() throws Exception; }

    static boolean mine(Request q, JsonObject row) { return row.get("userId").equals(q.user().get("id")); }

    /** A page (page, rows) of rows as {status, msg, data: shape(list), pagination}. */
    static Response paged(List<JsonObject> rows, Request q, java.util.function.Function<JsonArray, JsonElement> shape) {
        int page = Math.max(1, q.intParam("page", 1)), size = Math.max(1, q.intParam("rows", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) list.add(rows.get(i));
        return Response.json(Store.obj("status", 0, "msg", "成功", "data", shape.apply(list),
                "pagination", Store.obj("page", page, "rows", size, "total", rows.size(), "totalPage", (rows.size() + size - 1) / size)));
    }

    /** A goods row as Gen B's Goods bean: its pharmacy, price, stock, picture, whether the member keeps it. */
    static JsonObject goods(Store s, JsonObject g, Request q) {
        JsonObject ph = pharmacy(s, s.first("pharmacies", "pharmacyId", g.get("pharmacyId")), q);
        JsonObject user = q.user();
        boolean kept = user != null && !s.where("goodsCollections", c -> c.get("userId").equals(user.get("id"))
                && c.get("goodsId").equals(g.get("goodsId"))).isEmpty();
        JsonArray comments = new JsonArray();
        for (JsonObject c : s.find("goodsComments", "goodsId", g.get("goodsId")))
            comments.add(Store.obj("nickname", c.get("nickname"), "createTime", c.get("createTime"), "commentLevel", c.get("commentLevel"), "comment", c.get("comment")));
        JsonArray info = new JsonArray();
        info.add(Store.obj("name", "批准文号", "content", g.get("approvalNo")));
        info.add(Store.obj("name", "生产企业", "content", g.get("manufacturer")));
        info.add(Store.obj("name", "规格", "content", g.get("spec")));
        info.add(Store.obj("name", "功能主治", "content", g.get("brief")));
        return Store.obj("goodsId", g.get("goodsId"), "productId", g.get("goodsId"), "pharmacyId", g.get("pharmacyId"),
                "info", info, "barcode", codeOf(s, g),
                "name", g.get("name"), "goodsName", g.get("name"), "spec", g.get("spec"), "price", g.get("price"),
                "smallPic", g.get("smallPic"), "bigPic", g.get("smallPic"), "brief", g.get("brief"), "store", g.get("stock"),
                "isPrescription", g.get("rx").getAsBoolean() ? 1 : 0, "isPrescribed", g.get("rx").getAsBoolean() ? 1 : 0,
                "bn", g.get("approvalNo"), "collect", kept ? 1 : 0, "comments", comments, "asscount", String.valueOf(comments.size()),
                "pharmName", ph.get("pharmName"), "pharmShortName", ph.get("pharmShortName"), "distance", ph.get("distance"),
                "listShipping", ph.get("listShipping"), "pharmacy", ph, "imageTexts", "", "nowdate", "", "message", "");
    }

    /**
     * A pharmacy row as Gen B's Pharmacy bean (isBusiness 1 open, 0 resting, as its screens read it; isTake 1 when it
     * offers pickup; isCoupon 1 while a coupon of its own runs; its tags, and 24小时 when always open); distance (km)
     * from the request's lat/lon.
     */
    static JsonObject pharmacy(Store s, JsonObject p, Request q) {
        String[] hours = p.get("businessHours").getAsString().split("-");
        JsonArray ships = new JsonArray();
        ships.add(Store.obj("shippingId", 6, "shippingName", "快递配送", "memo", "满" + p.get("freeShippingAmount").getAsString() + "元免运费",
                "goodsInfoMemo", "快递配送，满" + p.get("freeShippingAmount").getAsBigDecimal().stripTrailingZeros().toPlainString() + "元免运费"));
        JsonArray tags = new JsonArray();
        for (JsonElement tag : p.getAsJsonArray("tags")) tags.add(Store.obj("type", tag));
        if ("00:00-24:00".equals(p.get("businessHours").getAsString())) tags.add(Store.obj("type", "24小时"));
        return Store.obj("pharmacyId", p.get("pharmacyId"), "pharmName", p.get("name"), "pharmShortName", p.get("shortName"),
                "pharmAddress", p.get("address"), "pharmTel", p.get("phone"), "pharmacyImg", p.get("logo"),
                "gdXcoord", p.get("longitude"), "gdYcoord", p.get("latitude"), "distance", String.format("%.1f", km(q, p)),
                "servicesLevel", Math.round(p.get("score").getAsDouble()), "isBusiness", p.get("open").getAsBoolean() ? 1 : 0,
                "businessHoursBegin", hours[0], "businessHoursEnd", hours.length > 1 ? hours[1] : "", "isTake", p.get("pickup").getAsBoolean() ? 1 : 0,
                "isCoupon", couponRuns(s, p.get("pharmacyId")),
                "listShipping", ships, "pharmType", tags);
    }

    /** A coupon on offer as Gen B's CouponReceiveListVO (couponType 2 a pharmacy's, 3 for all; isGet 1 held by the member). */
    static JsonObject offered(Store s, Request q, JsonObject c) {
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean held = q.user() != null && !s.where("userCoupons", o -> mine(q, o) && o.get("couponId").equals(c.get("couponId"))).isEmpty();
        return Store.obj("couponId", c.get("couponId"), "couponName", c.get("title"), "couponType", c.get("pharmacyId").isJsonNull() ? 3 : 2,
                "remark", "满" + (long) c.get("minAmount").getAsDouble() + "元可用", "isGet", held ? 1 : 0,
                "memcStartTime", time.format(new java.util.Date(c.get("startTime").getAsLong())),
                "memcEndTime", time.format(new java.util.Date(c.get("endTime").getAsLong())),
                "genQuantity", c.get("total"), "usedQuantity", c.get("received"));
    }

    /** The running coupons of a pharmacy and those for every pharmacy (Gen B's 领取优惠券 there lists them). */
    static List<JsonObject> runningCoupons(Store s, JsonElement pharmacyId) {
        return s.where("coupons", c -> c.get("endTime").getAsLong() >= System.currentTimeMillis()
                && (c.get("pharmacyId").isJsonNull() || c.get("pharmacyId").equals(pharmacyId)));
    }

    /** 1 while a coupon of the pharmacy's own runs, else 0 (Gen B's isCoupon). */
    static int couponRuns(Store s, JsonElement pharmacyId) {
        return s.where("coupons", c -> c.get("pharmacyId").equals(pharmacyId)
                && c.get("endTime").getAsLong() > System.currentTimeMillis()).isEmpty() ? 0 : 1;
    }

    /** The member's cart as Gen B's Cart beans: one per pharmacy, its lines (listCart) with count and selection. */
    static JsonArray cart(Store s, JsonObject user) {
        java.util.Map<String, JsonArray> byPharmacy = new java.util.LinkedHashMap<>();
        for (JsonObject c : s.find("carts", "userId", user.get("id"))) {
            JsonObject g = s.first("goods", "goodsId", c.get("goodsId"));
            if (g == null || c.has("invalid") && c.get("invalid").getAsBoolean()) continue;
            JsonObject line = Store.obj("cartId", c.get("id"), "goodsId", g.get("goodsId"), "productId", g.get("goodsId"),
                    "pharmacyId", g.get("pharmacyId"), "name", g.get("name"), "spec", g.get("spec"), "smallPic", g.get("smallPic"),
                    "price", g.get("price"), "productNum", c.get("num"), "store", g.get("stock"), "isSelected", c.get("checked").getAsBoolean() ? 1 : 0,
                    "isHave", 1, "isPrescription", g.get("rx").getAsBoolean() ? 1 : 0,
                    "activityId", c.has("activityId") ? c.get("activityId") : 0, "activityList", ModGoodsRoutes.activities(s, g));
            byPharmacy.computeIfAbsent(g.get("pharmacyId").getAsString(), k -> new JsonArray()).add(line);
        }
        JsonArray carts = new JsonArray();
        byPharmacy.forEach((id, lines) -> {
            JsonObject ph = s.first("pharmacies", "pharmacyId", id);
            carts.add(Store.obj("pharmacyId", ph.get("pharmacyId"), "pharmacyName", ph.get("name"), "isCoupon", couponRuns(s, ph.get("pharmacyId")), "listCart", lines));
        });
        return carts;
    }

    /** The lines of a Gen B cart payload: goodsId (productId or goodsId) and num (productNum). */
    static List<JsonObject> cartLines(String json) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement c : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject cart = c.getAsJsonObject();
            if (!cart.has("listCart")) continue;
            for (JsonElement e : cart.getAsJsonArray("listCart")) {
                JsonObject l = e.getAsJsonObject();
                JsonElement id = l.has("productId") && l.get("productId").getAsLong() != 0 ? l.get("productId") : l.get("goodsId");
                out.add(Store.obj("goodsId", id, "num", l.has("productNum") ? l.get("productNum") : 1));
            }
        }
        return out;
    }

    /** Puts num of the goods in the member's cart (checked), adding to its line if there is one. */
    static void add(Store s, JsonObject user, JsonElement goodsId, int num) {
        JsonObject g = s.first("goods", "goodsId", goodsId);
        if (g == null || num <= 0) return;
        JsonObject line = s.where("carts", c -> c.get("userId").equals(user.get("id")) && c.get("goodsId").equals(g.get("goodsId"))).stream().findFirst().orElse(null);
        if (line != null) s.update("carts", "id", line.get("id"), c -> c.addProperty("num", c.get("num").getAsInt() + num));
        else s.insert("carts", Store.obj("id", s.nextId("carts", "id"), "userId", user.get("id"), "goodsId", g.get("goodsId"),
                "pharmacyId", g.get("pharmacyId"), "num", num, "checked", true, "price", g.get("price")));
    }

    /** Straight-line km from the request's lat/lon (0 when it gives none). */
    static double km(Request q, JsonObject p) {
        String lat = q.param("lat", ""), lon = q.param("lon", "");
        if (p == null || lat.isEmpty() || lon.isEmpty()) return 0;
        return OneHourRoutes.distanceKm(Double.parseDouble(lat), Double.parseDouble(lon), p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble());
    }
}
