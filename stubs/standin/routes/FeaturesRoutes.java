// Stand-in for the app's backend (which can't be had): entries of the modular version's shopping flow
// (coupons, flash sale, logistics...), envelope {"status":0,"msg":...,"data":...}.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class FeaturesRoutes {
    private FeaturesRoutes() {}

    public static void register(Routes r, Store s) {
        // ---- goods and pharmacies
        // A goods of a pharmacy ("goods"): name, prices, pictures, stock, leaflet lines, its pharmacy; collected or not.
        r.get("item/adapter/v1/item/{channelSkuId}", q -> {
            JsonObject g = s.first("goods", "goodsId", Long.parseLong(q.pathVar("channelSkuId")));
            if (g == null) return Response.modularFail(1, "商品不存在");
            JsonObject ph = s.first("pharmacies", "pharmacyId", g.get("pharmacyId"));
            JsonObject user = q.user();
            boolean collected = user != null && !s.where("goodsCollections", o -> o.get("userId").equals(user.get("id"))
                    && o.get("goodsId").equals(g.get("goodsId"))).isEmpty();
            JsonArray info = new JsonArray();
            info.add(Store.obj("name", "批准文号", "content", g.get("approvalNo")));
            info.add(Store.obj("name", "生产企业", "content", g.get("manufacturer")));
            // the specs of the same product at this pharmacy (same name), this goods among them
            JsonArray specs = new JsonArray();
            for (JsonObject o : s.where("goods", o -> o.get("pharmacyId").equals(g.get("pharmacyId")) && o.get("name").equals(g.get("name")))) {
                specs.add(Store.obj("groupId", o.get("goodsId").getAsString(), "pharmacyId", o.get("pharmacyId").getAsString(),
                        "store", o.get("stock"), "spec", o.get("spec"), "thumbnailPic", o.get("smallPic")));
            }
            return Response.modular(Store.obj("channelSkuId", g.get("goodsId"), "groupId", g.get("goodsId"), "sameSpuGoodsList", specs, "goodsName", g.get("name"), "commonName", g.get("name"),
                    "price", g.get("price"), "oldPrice", g.get("marketPrice"), "spec", g.get("spec"), "brief", g.get("brief"),
                    "smallPic", g.get("smallPic"), "bigPic", g.get("smallPic"), "thumbnailPic", g.get("smallPic"), "store", g.get("stock"),
                    "marketable", 0 /* the page reads 1 as taken off sale */, "isAllowToCart", 1, "isPrescription", g.get("rx").getAsBoolean() ? 1 : 0,
                    "isPrescribed", g.get("rx").getAsBoolean() ? 1 : 0, "collect", collected ? 1 : 0, "info", info, "bn", g.get("approvalNo"),
                    "pharmacy", ph == null ? null : Store.obj("pharmacyId", ph.get("pharmacyId"), "pharmacyName", ph.get("name"),
                            "pharmacyShortName", ph.get("shortName"), "isBusiness", ph.get("open").getAsBoolean() ? 1 : 0)));
        });
        // A goods page's promotions (channelSkuId, pharmacyId): its price, and the coupons of its pharmacy and of the
        // whole shop, those the member may still claim (operateStatus 2) apart from those they hold (1); its promotions
        // ("cartActivities"); no flash sale of its own.
        r.post("adapter/goods/promotions", q -> {
            JsonObject g = s.first("goods", "goodsId", Long.parseLong(q.param("channelSkuId", "0")));
            if (g == null) return Response.modularFail(1, "商品不存在");
            JsonObject user = q.user();
            JsonArray toClaim = new JsonArray(), held = new JsonArray();
            for (JsonObject c : s.all("coupons")) {
                if (!c.get("pharmacyId").isJsonNull() && !c.get("pharmacyId").equals(g.get("pharmacyId"))) continue;
                JsonObject heldRow = user == null ? null : s.where("userCoupons", o -> o.get("userId").equals(user.get("id"))
                        && o.get("couponId").equals(c.get("couponId"))).stream().findFirst().orElse(null);
                boolean mine = heldRow != null;
                JsonObject shown = coupon(c, mine ? state(c, heldRow) : 1, mine ? 1 : 2); // a held one: unused, used or expired
                shown.add("couponShowName", c.get("title")); // the page's coupon line
                if (mine) held.add(shown);
                else if (c.get("received").getAsInt() < c.get("total").getAsInt()) toClaim.add(shown);
            }
            JsonArray groups = new JsonArray();
            if (toClaim.size() > 0) groups.add(Store.obj("operateStatus", 2, "coupons", toClaim));
            if (held.size() > 0) groups.add(Store.obj("operateStatus", 1, "coupons", held));
            return Response.modular(Store.obj("price", g.get("price"), "listPmtGoods", ModGoodsRoutes.promotions(s, g), "listPmtCoupon", groups));
        });
        // A goods group's courses and goods of its kind (path groupId: the goods): the courses of its group ("goodsCourses":
        // each a goods of its pharmacy holding quantity of it, at that goods' price and stock, with its limit), the other
        // goods of its category at its pharmacy that are in stock, and its packs ("goodsPacks") as combinations.
        r.get("item/adapter/v1/item/expand/{groupId}", q -> {
            JsonObject g = s.first("goods", "goodsId", Long.parseLong(q.pathVar("groupId")));
            if (g == null) return Response.modularFail(1, "商品不存在");
            JsonObject own = s.first("goodsCourses", "goodsId", g.get("goodsId"));
            JsonArray courses = new JsonArray(), packs = new JsonArray();
            for (JsonObject c : own == null ? List.<JsonObject>of() : s.find("goodsCourses", "groupId", own.get("groupId"))) {
                JsonObject o = s.first("goods", "goodsId", c.get("goodsId"));
                courses.add(Store.obj("channelSkuId", o.get("goodsId"), "pharmacyId", o.get("pharmacyId"), "quantity", c.get("quantity"),
                        "salePrice", o.get("price"), "saleUnitPrice", Math.round(o.get("price").getAsDouble() * 100 / c.get("quantity").getAsInt()) / 100.0,
                        "stock", o.get("stock"), "seckillStock", o.get("stock"), "limitQuantity", c.has("limit") ? c.get("limit") : 0));
            }
            for (JsonObject p : s.find("goodsPacks", "goodsId", g.get("goodsId"))) packs.add(pack(s, p));
            JsonArray kind = new JsonArray();
            for (JsonObject o : s.where("goods", o -> o.get("categoryId").equals(g.get("categoryId")) && o.get("pharmacyId").equals(g.get("pharmacyId"))
                    && !o.get("goodsId").equals(g.get("goodsId")) && o.get("stock").getAsInt() > 0)) {
                kind.add(Store.obj("channelSkuId", o.get("goodsId"), "goodsId", o.get("goodsId"), "pharmacyId", o.get("pharmacyId"),
                        "salePrice", o.get("price"), "stock", o.get("stock"), "skuTitle", o.get("name"), "mainImageUrl", o.get("smallPic"),
                        "specification", o.get("spec")));
            }
            return Response.modular(Store.obj("treatmentList", courses, "recommendList", kind, "combinationList", packs));
        });
        // The questions asked about a goods (productId) and their answers, a page (page, rows) of them.
        r.get("common/app/v1/getQA", q -> paged(s.find("goodsAsks", "goodsId", Long.parseLong(q.param("productId", "0"))),
                q.intParam("page", 1), q.intParam("rows", 10)));
        // Goods to recommend on a goods page (prodIdList: its goods' group): the goods outside it.
        r.post("recommend/detail", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : s.all("goods")) {
                if (g.get("goodsId").getAsString().equals(q.param("prodIdList", ""))) continue;
                rows.add(recommended(g));
            }
            return paged(rows, q.intParam("pageNo", 1), q.intParam("pageSize", 10));
        });
        // Collects a goods (pharmacyId, channelSkuId) for the signed-in user.
        r.post("user/v1/userCollection/add", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            long goodsId = Long.parseLong(q.param("channelSkuId", "0"));
            if (s.where("goodsCollections", o -> o.get("userId").equals(user.get("id")) && o.get("goodsId").getAsLong() == goodsId).isEmpty()) {
                s.insert("goodsCollections", Store.obj("userId", user.get("id"), "goodsId", goodsId, "pharmacyId", Long.parseLong(q.param("pharmacyId", "0"))));
            }
            return Response.modular(null);
        });
        // Removes collected goods (channelSkuIds, one or a comma list).
        r.post("user/v1/userCollection/delete", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            java.util.List<String> goodsIds = java.util.Arrays.asList(q.param("channelSkuIds", "0").split(","));
            s.removeIf("goodsCollections", o -> o.get("userId").equals(user.get("id")) && goodsIds.contains(o.get("goodsId").getAsString()));
            return Response.modular(null);
        });
        // A pharmacy (pharmacyId): its details, delivery, categories of its goods, its coupons and promotions ("cartActivities").
        r.get("item/adapter/v1/pharmacies", q -> {
            JsonObject ph = q.param("pharmacyId") == null ? OneHourRoutes.nearestPharmacy(s, q)
                    : s.first("pharmacies", "pharmacyId", Long.parseLong(q.param("pharmacyId", "0")));
            if (ph == null) return Response.modularFail(1, "药房不存在");
            String[] hours = ph.get("businessHours").getAsString().split("-");
            JsonArray ship = new JsonArray();
            ship.add(Store.obj("memo", "快递配送", "shippingPrice", ph.get("deliveryFee"), "requirement", ph.get("freeShippingAmount")));
            JsonArray cats = new JsonArray();
            cats.add(Store.obj("cid", -1, "categoryName", "全部", "categoryList", new JsonArray()));
            cats.addAll(OneHourRoutes.categoryTree(s, s.find("goods", "pharmacyId", ph.get("pharmacyId"))));
            JsonArray coupons = new JsonArray();
            for (JsonObject c : s.all("coupons")) {
                if (c.get("pharmacyId").isJsonNull() || !c.get("pharmacyId").equals(ph.get("pharmacyId"))) continue;
                // isGet: 1 the user holds it, 4 all given out, 2 still to claim
                JsonObject user = q.user();
                boolean held = user != null && !s.where("userCoupons", o -> o.get("userId").equals(user.get("id"))
                        && o.get("couponId").equals(c.get("couponId"))).isEmpty();
                coupons.add(coupon(c, 1, held ? 1 : c.get("received").getAsInt() >= c.get("total").getAsInt() ? 4 : 2));
            }
            JsonArray activities = new JsonArray();
            for (JsonObject a : s.find("cartActivities", "pharmacyId", ph.get("pharmacyId")))
                activities.add(Store.obj("activityTitle", a.get("activityName"), "activityType", a.get("activityType")));
            return Response.modular(Store.obj("pharmacyInfo", Store.obj("pharmacyId", ph.get("pharmacyId"), "pharmShortName", ph.get("shortName"), "pharmName", ph.get("name"), "pharmacyLogo", ph.get("logo"),
                            "businessHoursBegin", hours[0], "businessHoursEnd", hours.length > 1 ? hours[1] : "", "pharmacyTel", ph.get("phone"),
                            "contactMobie", ph.get("phone"), "pharmacyAddress", ph.get("address"), "pharmacyLat", ph.get("latitude").getAsString(),
                            "pharmacyLon", ph.get("longitude").getAsString(), "pharmacyGoodsCount", String.valueOf(s.find("goods", "pharmacyId", ph.get("pharmacyId")).size()),
                            "isBusiness", ph.get("open").getAsBoolean() ? 1 : 0),
                    "listShipping", ship, "categoryList", cats, "listCoupon", coupons, "activityList", activities));
        });

        // ---- doctor consultation
        // When the pharmacists answer (config doctorServeTime) and how many doctors are on duty ("doctors" with status 1).
        r.get("cms/homepage/v1/getServeTime", q -> Response.modular(Store.obj("serviceTime", s.config("doctorServeTime"),
                "serviceNum", String.valueOf(s.find("doctors", "status", 1).size()))));
        // The doctors ("doctors"), on duty first; only the one the calling page names (jsonBody's doctorid).
        r.get("common/doctor/v1/doctors/listDoctor", q -> {
            JsonObject one = VideoDoctorRoutes.body(q); // the calling page's doctor
            List<JsonObject> list = one.has("doctorid") && !one.get("doctorid").getAsString().isEmpty()
                    ? s.find("doctors", "doctorid", one.get("doctorid").getAsString()) : s.all("doctors");
            list.sort((a, b) -> b.get("status").getAsInt() - a.get("status").getAsInt());
            return Response.modular(Store.array(list));
        });
        // A doctor's comments ("doctorComments" by docId), paged, with their count.
        r.get("common/doctor/v1/doctors/getlistComment", q -> {
            List<JsonObject> rows = s.find("doctorComments", "docId", q.param("docId", ""));
            int page = q.intParam("page", 1), size = q.intParam("rows", 10);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) list.add(rows.get(i));
            return Response.json(Store.obj("status", 0, "msg", "成功", "data", list, "total", rows.size(),
                    "pagination", Store.obj("page", page, "rows", size, "total", rows.size(), "totalPage", (rows.size() + size - 1) / size)));
        });
        // The signed-in user's family members ("familyMembers").
        r.get("user/v1/family/list", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            return Response.modular(Store.array(s.find("familyMembers", "userId", user.get("id"))));
        });

        // ---- reviews ("goodsComments": one row per reviewed goods line of an order)
        // The user's finished orders with their lines and whether each is reviewed (one order by orderNumber, else paged).
        r.get("order/v3/comments", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String only = q.param("orderNumber", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.find("orders", "userId", user.get("id"))) {
                if (o.get("status").getAsInt() != 4 || (!only.isEmpty() && !only.equals(o.get("orderId").getAsString()))) continue;
                rows.add(reviewView(s, o, null));
            }
            return paged(rows, q.intParam("pageIndex", 1), 10);
        });
        // One order's line to review (channelSkuId), as the review form reads it.
        r.get("order/v3/comments/{orderNumber}", q -> {
            JsonObject o = myOrder(q, s, q.pathVar("orderNumber"));
            if (o == null) return Response.modularFail(1, "订单不存在");
            return Response.modular(reviewView(s, o, q.param("channelSkuId", "")));
        });
        // Stores the reviews of an order's lines (orderNumber, orderItemCommentDTOList); tells whether all are reviewed.
        r.post("order/v3/comments", q -> {
            JsonObject o = myOrder(q, s, q.param("orderNumber", ""));
            if (o == null) return Response.modularFail(1, "订单不存在");
            for (JsonElement e : array(q, "orderItemCommentDTOList")) {
                JsonObject c = e.getAsJsonObject();
                String sku = c.has("channelSkuId") ? c.get("channelSkuId").getAsString() : "";
                s.removeIf("goodsComments", x -> x.has("orderId") && x.get("orderId").getAsString().equals(o.get("orderId").getAsString()) && x.get("goodsId").getAsString().equals(sku));
                s.insert("goodsComments", Store.obj("orderId", o.get("orderId").getAsString(), "goodsId", sku, "userId", o.get("userId"),
                        "star", c.has("itemCommentStar") ? c.get("itemCommentStar") : null, "expressStar", c.has("expressCommentStar") ? c.get("expressCommentStar") : null,
                        "content", c.has("commentContent") ? c.get("commentContent") : null));
            }
            boolean all = true;
            for (JsonElement e : o.getAsJsonArray("items")) {
                String sku = e.getAsJsonObject().get("goodsId").getAsString();
                if (s.where("goodsComments", x -> x.has("orderId") && x.get("orderId").getAsString().equals(o.get("orderId").getAsString()) && x.get("goodsId").getAsString().equals(sku)).isEmpty()) all = false;
            }
            return Response.modular(Store.obj("orderNumber", o.get("orderId"), "isAllEvaluated", all));
        });

        // ---- after-sale ("afterSales": userId, afterOrderNumber, orderId, type 1 refund / 2 return, status processing|done)
        // The user's after-sale list (path userId): type 0 orders that can still apply (shipped or finished, none yet),
        // 1 requests in progress, 2 finished requests; searchParam matches an order number or a goods name; paged.
        r.get("service/v3/after-sales/{userId}/list", q -> {
            JsonObject user = q.user();
            if (user == null || !user.get("memberId").getAsString().equals(q.pathVar("userId"))) return Response.modularFail(1, "请先登录");
            int type = q.intParam("type", 0);
            String search = q.param("searchParam", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.find("orders", "userId", user.get("id"))) {
                JsonObject view = orderView(s, o);
                JsonArray items = new JsonArray();
                boolean match = search.isEmpty() || o.get("orderId").getAsString().contains(search);
                for (JsonElement e : o.getAsJsonArray("items")) {
                    JsonObject i = e.getAsJsonObject();
                    match |= i.get("name").getAsString().contains(search);
                    double price = i.get("price").getAsDouble();
                    int num = i.get("num").getAsInt();
                    JsonObject g = s.first("goods", "goodsId", i.get("goodsId"));
                    items.add(Store.obj("itemName", i.get("name"), "itemQuantity", num, "itemUnitPrice", price,
                            "itemTotalPrice", price * num, "actualPayAmount", price * num, "attachUrl", g == null ? "" : g.get("smallPic"),
                            "itemSpec", g == null ? "" : g.get("spec"), "prescriptionType", g != null && g.get("rx").getAsBoolean() ? 1 : 0));
                }
                if (!match) continue;
                List<JsonObject> requests = s.find("afterSales", "orderId", o.get("orderId"));
                if (type == 0) {
                    int st = o.get("status").getAsInt();
                    if ((st == 3 || st == 4) && requests.isEmpty()) rows.add(Store.obj("orderNumber", o.get("orderId"),
                            "pharmacyName", view.get("pharmacyName"), "orderStatusStr", o.get("statusText"), "itemList", items));
                    continue;
                }
                for (JsonObject a : requests) {
                    boolean done = "done".equals(a.get("status").getAsString());
                    if (done != (type == 2)) continue;
                    rows.add(Store.obj("afterOrderNumber", a.get("afterOrderNumber"), "afterOrderType", a.get("type"),
                            "afterSaleStatusStr", done ? "已完成" : "处理中", "afterSaleRemark", a.has("remark") ? a.get("remark") : null,
                            "orderNumber", o.get("orderId"), "pharmacyName", view.get("pharmacyName"), "itemList", items,
                            "isToExpressBtnShow", !done && a.get("type").getAsInt() == 2));
                }
            }
            return paged(rows, q.intParam("page", 1), q.intParam("rows", 10));
        });

        // ---- cart (modular "carts": the signed-in user's rows, or the guest's by userKey cookie)
        // The cart of a kind (cartType 1 Rx, else OTC): pharmacies, each with its lines, and the sums of the checked.
        r.get("trade/shopcart/v1/shopcarts", q -> cart(q, s, q.intParam("cartType", 0)));
        // A line's quantity (cartId, itemQuantity), or the promotion it takes (activityId: one of its activityList, 0 none).
        r.put("trade/shopcart/v1/shopcarts", q -> {
            JsonObject b = q.jsonObject();
            if (b.has("activityId") && !ModGoodsRoutes.setActivity(s, q, b.get("cartId").getAsLong(), b.get("activityId").getAsString()))
                return Response.modularFail(1, "活动不存在");
            if (b.has("itemQuantity")) {
                long cartId = b.get("cartId").getAsLong();
                int num = b.get("itemQuantity").getAsInt();
                if (num <= 0) return Response.modularFail(1, "数量不能小于1");
                s.update("carts", "id", cartId, o -> { if (mine(q, o)) o.addProperty("num", num); });
            }
            return cart(q, s, q.intParam("cartType", 0));
        });
        // Checks or unchecks lines (cartIdList, isSelected 1/0).
        r.put("trade/shopcart/v1/shopcarts/select", q -> {
            boolean checked = q.intParam("isSelected", 0) == 1;
            for (JsonElement id : array(q, "cartIdList")) {
                s.update("carts", "id", id.getAsLong(), o -> { if (mine(q, o)) o.addProperty("checked", checked); });
            }
            return cart(q, s, q.intParam("cartType", 0));
        });
        // Removes lines (cartIdList).
        r.post("trade/shopcart/v1/shopcarts/batch-delete", q -> {
            for (JsonElement id : array(q, "cartIdList")) {
                long cartId = id.getAsLong();
                s.removeIf("carts", o -> o.get("id").getAsLong() == cartId && mine(q, o));
            }
            return cart(q, s, q.intParam("cartType", 0));
        });
        // Tips over the cart: none unless the store has "cartTips".
        r.get("cms/v1/front/getTips", q -> Response.modular(s.all("cartTips").isEmpty() ? null : s.all("cartTips").get(0)));
        // Goods to recommend under the cart and the order pages: the goods not in the user's cart, paged.
        r.post("recommend/order-cart", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : s.all("goods")) {
                if (!s.where("carts", o -> mine(q, o) && o.get("goodsId").equals(g.get("goodsId"))).isEmpty()) continue;
                rows.add(recommended(g));
            }
            return paged(rows, q.intParam("pageNo", 1), q.intParam("pageSize", 10));
        });

        // ---- checkout
        // Settles lines (cartList of channelSkuId/itemQuantity, pharmacyId): the pharmacy and its delivery, the
        // lines at the goods' prices, the user's default address, online payment, the member's coupons (couponId chosen).
        r.post("trade/shopcart/v1/shopcarts/settlement", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject ph = s.first("pharmacies", "pharmacyId", q.jsonObject().get("pharmacyId"));
            if (ph == null) return Response.modularFail(1, "药房不存在");
            JsonArray lines = new JsonArray();
            double sum = 0;
            for (JsonElement e : array(q, "cartList")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject g = s.first("goods", "goodsId", l.get("channelSkuId"));
                if (g == null) continue;
                int num = l.get("itemQuantity").getAsInt();
                sum += g.get("price").getAsDouble() * num;
                lines.add(Store.obj("channelSkuId", g.get("goodsId"), "itemPrice", g.get("price"), "itemQuantity", num,
                        "currentBuyNumber", num, "itemName", g.get("name"), "spec", g.get("spec"), "itemSmallPic", g.get("smallPic"),
                        "isPrescription", g.get("rx").getAsBoolean() ? 1 : 0, "store", g.get("stock")));
            }
            if (lines.size() == 0) return Response.modularFail(1, "请选择商品");
            String[] hours = ph.get("businessHours").getAsString().split("-");
            JsonArray modes = new JsonArray();
            modes.add(Store.obj("shipName", "快递配送", "shipCode", "EXPRESS", "shipFee", ph.get("deliveryFee").getAsInt(),
                    "shipFreeThreshold", ph.get("freeShippingAmount").getAsInt()));
            JsonArray ships = new JsonArray();
            ships.add(Store.obj("shipId", 2, "shipName", "快递配送", "isShipping", 1, "pharmacyShipModeList", modes));
            // the way to deliver (2, express: the pages read 1 as picking up at the pharmacy), free from the pharmacy's threshold
            boolean free = sum >= ph.get("freeShippingAmount").getAsDouble();
            JsonArray shipping = new JsonArray();
            shipping.add(Store.obj("shippingId", 2, "pharmacyShippingId", 2, "shippingName", "快递配送", "memo", "快递配送",
                    "shippingPrice", ph.get("deliveryFee"), "requirement", ph.get("freeShippingAmount"), "isShipping", 0,
                    "shipCompanyDtoList", modes));
            JsonArray payment = OrderRoutes.payTypes(s, true); // the orders this API places are paid online
            for (JsonElement p : payment) p.getAsJsonObject().add("id", p.getAsJsonObject().get("paymentType")); // the page reads "1" as online
            // the member's unused coupons for these lines, the one chosen (couponId) ticked and taken off
            JsonArray coupons = OrderRoutes.couponGroups(s, user, ph, sum, lines, q.param("couponId"));
            double couponPrice = 0;
            for (JsonElement c : coupons.get(0).getAsJsonObject().getAsJsonArray("coupons")) {
                if (c.getAsJsonObject().get("isChecked").getAsInt() == 1) couponPrice = c.getAsJsonObject().get("couponNumCost").getAsDouble();
            }
            JsonObject data = Store.obj("pharmacy", Store.obj("pharmacyId", ph.get("pharmacyId"), "pharmName", ph.get("name"),
                            "businessHoursBegin", hours[0], "businessHoursEnd", hours.length > 1 ? hours[1] : "", "isBusiness", ph.get("open").getAsBoolean() ? 1 : 0,
                            "pharmacyShipList", ships),
                    "listCart", lines, "payment", payment, "coupon", coupons, "couponPrice", couponPrice, "shipping", shipping, "isFreeShipping", free ? 1 : 0,
                    "totalSubAmount", 0 /* what promotions take off: the store runs none */);
            JsonObject addr = defaultAddress(s, user);
            if (addr != null) data.add("defaultAddress", Store.obj("addrId", addr.get("id").getAsString(), "receiverName", addr.get("name"),
                    "receiverMobile", addr.get("mobile"), "province", addr.get("province"), "city", addr.get("city"),
                    "district", addr.get("district"), "address", addr.get("detail"), "addr", addr.get("detail")));
            return Response.modular(data);
        });
        // Buy now: the one line as a cart of its pharmacy (pharmacyId, cartList).
        r.post("trade/shopcart/v1/shopcarts/buy", q -> {
            if (q.user() == null) return Response.modularFail(1, "请先登录");
            JsonObject b = q.jsonObject();
            return Response.modular(Store.obj("pharmacyId", b.get("pharmacyId"), "listCart", b.get("cartList")));
        });
        // Places an order of the settled cart (cart.pharmacyId, cart.listCart) less the chosen held coupon (memcCode, then
        // used): unpaid, its lines leave the cart.
        r.post("trade/order/v1/orders", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject cart = q.jsonObject().has("cart") ? q.jsonObject().getAsJsonObject("cart") : new JsonObject();
            JsonObject ph = s.first("pharmacies", "pharmacyId", cart.get("pharmacyId"));
            if (ph == null || !cart.has("listCart")) return Response.modularFail(1, "订单信息不完整");
            JsonArray items = new JsonArray();
            double sum = 0;
            for (JsonElement e : cart.getAsJsonArray("listCart")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject g = s.first("goods", "goodsId", l.get("channelSkuId"));
                if (g == null) continue;
                int num = l.get("itemQuantity").getAsInt();
                sum += g.get("price").getAsDouble() * num;
                items.add(Store.obj("goodsId", g.get("goodsId"), "name", g.get("name"), "num", num, "price", g.get("price")));
                s.removeIf("carts", o -> mine(q, o) && o.get("goodsId").equals(g.get("goodsId")));
            }
            double fee = sum >= ph.get("freeShippingAmount").getAsDouble() ? 0 : ph.get("deliveryFee").getAsDouble();
            double coupon = OrderRoutes.useCoupon(s, user, q.param("memcCode", ""), ph, sum); // the chosen held coupon
            String orderId = String.valueOf(20240000000000L + s.nextId("orders", "id"));
            s.insert("orders", Store.obj("orderId", orderId, "userId", user.get("id"), "pharmacyId", ph.get("pharmacyId"), "status", 1,
                    "statusText", "待付款", "payStatus", "unpaid", "items", items, "goodsAmount", sum, "deliveryFee", fee,
                    "activityCouponAmount", coupon, "totalAmount", sum + fee - coupon, "addressId", q.param("addrId", ""), "shipId", q.intParam("shippingId", 2),
                    "payType", q.intParam("paymentType", 1),
                    "created", System.currentTimeMillis()));
            return Response.modular(Store.obj("orderId", orderId, "finalAmount", sum + fee - coupon, "minusAmount", sum + fee - coupon,
                    "payment", q.intParam("paymentType", 1), "isPrescription", 0));
        });

        // ---- orders
        // The user's orders of a tab (orderStatus: none or 0 all, 1 or -1 to pay, 2 to receive, 3 to review: finished),
        // newest first, paged by pageIndex.
        r.get("order/v3/orders/show/list", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            int status = new int[] {1, 0, 1, 3, 4}[q.intParam("orderStatus", 0) + 1];
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.find("orders", "userId", user.get("id"))) {
                if (status == 0 || o.get("status").getAsInt() == status) rows.add(orderView(s, o));
            }
            rows.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            return paged(rows, q.intParam("pageIndex", 1), 10);
        });
        // The user's orders whose number or a goods name holds the typed text (userInput), newest first, paged.
        r.post("order/v3/orders/search-order", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String text = q.param("userInput", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.find("orders", "userId", user.get("id"))) {
                boolean match = o.get("orderId").getAsString().contains(text);
                for (JsonElement e : o.getAsJsonArray("items")) match |= e.getAsJsonObject().get("name").getAsString().contains(text);
                if (match) rows.add(orderView(s, o));
            }
            rows.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            return paged(rows, q.intParam("pageIndex", 1), q.intParam("pageSize", 10));
        });
        // One of the user's orders with its address and prices.
        r.get("order/v3/orders/show/{orderNumber}", q -> {
            JsonObject o = myOrder(q, s, q.pathVar("orderNumber"));
            if (o == null) return Response.modularFail(1, "订单不存在");
            JsonObject view = orderView(s, o);
            view.add("shipFee", o.get("deliveryFee"));
            // the way it ships and is paid, as placed; the seed's orders took the ways the settlement offers (2 express, 1 online)
            view.addProperty("shipId", o.has("shipId") ? o.get("shipId").getAsInt() : 2);
            view.addProperty("payType", o.has("payType") ? o.get("payType").getAsInt() : 1);
            // its state as the detail reads it (0 unpaid: the pay panel and its countdown), since when, and the way it has gone
            int status = o.get("status").getAsInt();
            if (status == 1) view.addProperty("orderStatus", 0);
            view.add("statusDetailStr", o.get("statusText"));
            view.addProperty("orderStatusTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new java.util.Date(o.has("statusTime") ? o.get("statusTime").getAsLong() : o.get("created").getAsLong())));
            view.add("orderProgressList", progress(o, view.get("payType").getAsInt() == 1));
            // what coupons, points and offers took off (the store's orders keep what they took; none is none)
            for (String k : new String[] {"activityCouponAmount", "activityPointsAmount", "activitySubtractAmount"}) {
                view.addProperty(k, o.has(k) ? o.get(k).getAsDouble() : 0);
            }
            JsonObject addr = s.first("addresses", "id", o.get("addressId"));
            if (addr != null) {
                view.add("receiver", addr.get("name"));
                view.add("receiverMobile", addr.get("mobile"));
                // the address in its parts, which the detail joins (province, city, county, street, the rest)
                view.add("receiverProvince", addr.get("province"));
                view.add("receiverCity", addr.get("city"));
                view.add("receiverCounty", addr.get("district"));
                view.addProperty("receiverStreet", "");
                view.add("receiverAddress", addr.get("detail"));
            }
            JsonObject data = Store.obj("order", view, "nowdate", System.currentTimeMillis());
            AfterSaleRoutes.addToDetail(s, o, data);
            // an unpaid order closes 24 h after placing, as its pay page says
            if (status == 1) data.addProperty("payCloseDate", o.get("created").getAsLong() + 24 * 3600 * 1000L);
            ModGoodsRoutes.share(s, o, data); // its red bag to share
            return Response.modular(data);
        });
        // Cancels an unpaid order (orderNumber).
        r.put("order/v3/orders/cancel", q -> setStatus(q, s, q.param("orderNumber", q.param("orderId", "")), 1, 5, "已取消"));
        // Confirms receipt of a shipped order.
        r.put("order/v3/orders/confirm/{orderNumber}", q -> setStatus(q, s, q.pathVar("orderNumber"), 3, 4, "已完成"));
        // Deletes a finished or cancelled order.
        r.post("order/v3/orders/delete-order", q -> {
            JsonObject o = myOrder(q, s, q.param("orderNumber", ""));
            if (o == null) return Response.modularFail(1, "订单不存在");
            if (o.get("status").getAsInt() < 4) return Response.modularFail(1, "订单未完成，不能删除");
            s.remove("orders", "orderId", o.get("orderId"));
            return Response.modular(null);
        });
        // Reasons offered when cancelling ("cancelReasons").
        r.get("order/v3/orders/cancel-order-reason-list", q -> Response.modular(Store.array(s.all("cancelReasons"))));

        // ---- payment: an order is paid only once a "payments" row of it says "paid" (a test's own call)
        // The pay page of an unpaid order: amount, deadline (the time left, in ms, of the 24 h after placing: the detail's
        // pay close less now, which the page counts down), the ways to pay and the balance.
        r.get("trade/order/v1/orders/appPrePay", q -> {
            JsonObject o = myOrder(q, s, q.param("orderNumber", ""));
            if (o == null) return Response.modularFail(1, "订单不存在");
            if (paid(s, o)) return Response.modularFail(1, "订单已支付");
            JsonArray items = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                items.add(Store.obj("name", i.get("name"), "nums", i.get("num")));
            }
            JsonArray cfg = OrderRoutes.payWays(s, "paymentCfgId");
            return Response.modular(Store.obj("availableBalance", q.user().get("balance"), "isOffline", !OrderRoutes.payTypes(s, false).equals(OrderRoutes.payTypes(s, true)),
                    "paymentCfgList", cfg, "orderList", Store.obj("orderFlag", "1", "deadline", o.get("created").getAsLong() + 24 * 3600 * 1000L - System.currentTimeMillis(),
                            "minusAmount", o.get("totalAmount"), "totalAmount", o.get("totalAmount"), "orderItemOriList", items)));
        });
        // Starts a payment (channelKey ALIPAY_APP / WECHAT_APP / ALIPAY_GLOBALPAY_APP / YUE): an unpaid "payments" row;
        // the client's order info, or for the balance a refusal when it does not cover the amount.
        r.post("pay/submitPay", q -> {
            JsonObject o = myOrder(q, s, q.param("orderNumber", ""));
            if (o == null) return Response.modularFail(1, "订单不存在");
            String channel = q.param("channelKey", "");
            s.removeIf("payments", p -> o.get("orderId").getAsString().equals(p.get("orderId").getAsString()) && "unpaid".equals(p.get("status").getAsString()));
            s.insert("payments", Store.obj("orderId", o.get("orderId").getAsString(), "amount", o.get("totalAmount"), "channel", channel, "status", "unpaid"));
            if ("YUE".equals(channel)) {
                return q.user().get("balance").getAsDouble() >= o.get("totalAmount").getAsDouble()
                        ? Response.modularFail(1, "余额支付暂不可用") : Response.modularFail(1, "余额不足");
            }
            String info = "WECHAT_APP".equals(channel)
                    ? Store.obj("appid", "wx-standin", "partnerId", "standin", "prepayId", "prepay-" + o.get("orderId").getAsString(),
                    "nonceStr", Long.toHexString(System.nanoTime()), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "packageValue", "Sign=WXPay", "sign", "standin").toString()
                    : "out_trade_no=" + o.get("orderId").getAsString() + "&total_amount=" + o.get("totalAmount").getAsString();
            return Response.modular(Store.obj("orderInfo", info));
        });
        // The client's report of a payment: the order turns paid only when its "payments" row says "paid"; a cash on
        // delivery order is placed as it is.
        r.post("order/v3/orders/save-payment-result", q -> {
            JsonObject o = myOrder(q, s, q.param("orderNumber", ""));
            if (o == null) return Response.modularFail(1, "订单不存在");
            boolean cod = o.has("payment") && "cod".equals(o.get("payment").getAsString());
            if (!cod && !paid(s, o)) return Response.modularFail(1, "订单未支付");
            if (!cod) s.update("orders", "orderId", o.get("orderId"), x -> {
                x.addProperty("payStatus", "paid");
                if (x.get("status").getAsInt() == 1) {
                    x.addProperty("status", 2); x.addProperty("statusText", "待发货"); x.addProperty("statusTime", System.currentTimeMillis());
                }
            });
            return Response.modular(Store.obj("order", Store.obj("orderId", o.get("orderId"), "finalAmount", o.get("totalAmount"), "payment", cod ? 2 : 1)));
        });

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

        // Activates a coupon by its red-packet code: the older API's entry (as typed, the field spaces it).
        r.alias("POST", "adapter/memberCoupon/redpacketPwdCoupon", "POST", "mobile/memberCoupon/redpacketPwdCoupon.json");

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
                OneHourRoutes.asSeckillType(o);
                list.add(o);
            }
            return Response.modular(list);
        });

        // The goods of a scene ("flashSaleGoods" by sceneId), paged, with the member's reminder flag.
        r.get("adapter/purchase/purchaseGoodsList", q -> {
            if (q.param("seckillActivityId") != null) return OneHourRoutes.activityGoods(s, q);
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
            long goodsId = Long.parseLong(q.param("channelSkuId", q.param("goodsId", "0"))); // Gen B sends goodsId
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
    }

    static boolean mine(Request q, JsonObject row) {
        JsonObject user = q.user();
        if (user != null) return user.get("id").equals(row.get("userId"));
        String key = q.cookie("userKey");
        return key != null && row.has("userKey") && key.equals(row.get("userKey").getAsString());
    }

    static JsonArray array(Request q, String name) {
        JsonElement e = q.jsonObject().get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The cart view of a kind: valid lines (class 1) grouped by pharmacy, with the sum of the checked lines. */
    static Response cart(Request q, Store s, int cartType) {
        Map<String, JsonArray> byPharmacy = new LinkedHashMap<>();
        Map<String, Boolean> allChecked = new LinkedHashMap<>();
        double sum = 0;
        for (JsonObject row : s.where("carts", o -> mine(q, o))) {
            JsonObject g = s.first("goods", "goodsId", row.get("goodsId"));
            if (g == null || (g.get("rx").getAsBoolean() ? 1 : 0) != cartType) continue;
            boolean checked = row.get("checked").getAsBoolean();
            int num = row.get("num").getAsInt();
            if (checked) sum += g.get("price").getAsDouble() * num;
            String ph = row.get("pharmacyId").getAsString();
            byPharmacy.computeIfAbsent(ph, k -> new JsonArray()).add(Store.obj("cartId", row.get("id"), "goodsId", g.get("goodsId"),
                    "productId", g.get("goodsId"), "name", g.get("name"), "spec", g.get("spec"), "smallPic", g.get("smallPic"),
                    "thumbnailPic", g.get("smallPic"), "price", g.get("price"), "memberPrice", g.get("price"), "oldPrice", g.get("marketPrice"), "productNum", num,
                    "isSelected", checked ? 1 : 0, "store", g.get("stock"), "marketable", 1, "isPrescribed", cartType,
                    "isPrescription", cartType, "activityList", ModGoodsRoutes.activities(s, g), "activityId", row.has("activityId") ? row.get("activityId").getAsLong() : 0));
            allChecked.merge(ph, checked, Boolean::logicalAnd);
        }
        JsonArray pharmacies = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byPharmacy.entrySet()) {
            JsonObject ph = s.first("pharmacies", "pharmacyId", Long.parseLong(e.getKey()));
            // the lines by the promotion they take (none first), each promotion with its words
            Map<Long, JsonArray> byActivity = new LinkedHashMap<>(Map.of(0L, new JsonArray()));
            for (JsonElement l : e.getValue()) byActivity.computeIfAbsent(l.getAsJsonObject().get("activityId").getAsLong(), k -> new JsonArray()).add(l);
            JsonArray acts = new JsonArray();
            for (Map.Entry<Long, JsonArray> a : byActivity.entrySet()) {
                if (a.getValue().size() == 0) continue;
                JsonObject act = a.getKey() == 0 ? Store.obj("activityId", 0, "activityType", 0)
                        : ModGoodsRoutes.activity(s.first("cartActivities", "activityId", a.getKey()));
                act.add("listCart", a.getValue());
                acts.add(act);
            }
            pharmacies.add(Store.obj("pharmacyId", Long.parseLong(e.getKey()), "pharmacyName", ph == null ? "" : ph.get("name"),
                    "pharmacyType", 1, "isSelected", allChecked.get(e.getKey()) ? 1 : 0, "isCoupon", 0, "listActivity", acts));
        }
        JsonArray classes = new JsonArray();
        classes.add(Store.obj("cartClassType", 1, "cartClassName", "", "listCartPharmacy", pharmacies));
        return Response.modular(Store.obj("listCartClass", classes, "sumMoney", Math.round(sum * 100) / 100.0, "discountAmount", 0));
    }

    /**
     * A goods pack ("goodsPacks": its goods and their counts) as both versions read it: the modular combination (subList,
     * salePrice at the goods' prices, saving on their market prices, stock as many packs as its goods make; its
     * packId as the goods the cart takes) and Gen B's pack (goodsPackList, totalPrice; isGoodConsult when it holds an Rx goods).
     */
    static JsonObject pack(Store s, JsonObject p) {
        JsonArray items = new JsonArray();
        double sum = 0, market = 0;
        int stock = Integer.MAX_VALUE;
        boolean rx = false;
        for (JsonElement e : p.getAsJsonArray("items")) {
            JsonObject g = s.first("goods", "goodsId", e.getAsJsonObject().get("goodsId"));
            int num = e.getAsJsonObject().get("num").getAsInt();
            sum += g.get("price").getAsDouble() * num;
            market += g.get("marketPrice").getAsDouble() * num;
            stock = Math.min(stock, g.get("stock").getAsInt() / num);
            rx |= g.get("rx").getAsBoolean();
            items.add(Store.obj("goodsId", g.get("goodsId"), "channelSkuId", g.get("goodsId"), "num", num, "quantity", num, "price", g.get("price"),
                    "saleUnitPrice", g.get("price"), "goodsName", g.get("name"), "skuTitle", g.get("name"), "spec", g.get("spec"),
                    "smallPic", g.get("smallPic"), "mainImageUrl", g.get("smallPic"), "isPrescription", g.get("rx").getAsBoolean() ? 1 : 0));
        }
        sum = Math.round(sum * 100) / 100.0;
        return Store.obj("channelSkuId", p.get("packId"), "goodsId", p.get("packId"), "pharmacyId", s.first("goods", "goodsId", p.get("goodsId")).get("pharmacyId"),
                "unionMealTitle", p.get("title"), "skuTitle", p.get("title"), "unionMealContent", p.get("content"), "subList", items,
                "salePrice", sum, "savingPrice", Math.round((market - sum) * 100) / 100.0, "stock", stock,
                "isPrescription", rx ? 1 : 0, "packCid", p.get("packId").getAsString(), "packCname", p.get("title"), "packinfoId", p.get("packId").getAsString(),
                "packName", p.get("title"), "appraise", p.get("content"), "sideEffect", p.get("sideEffect"), "isGoodConsult", rx ? 1 : 0,
                "totalPrice", sum, "goodsPackList", items);
    }

    static JsonObject defaultAddress(Store s, JsonObject user) {
        JsonObject first = null;
        for (JsonObject a : s.find("addresses", "userId", user.get("id"))) {
            if (a.has("isDefault") && a.get("isDefault").getAsBoolean()) return a;
            if (first == null) first = a;
        }
        return first;
    }

    static JsonObject myOrder(Request q, Store s, String orderId) {
        JsonObject user = q.user();
        JsonObject o = s.first("orders", "orderId", orderId);
        return user == null || o == null || !o.get("userId").equals(user.get("id")) ? null : o;
    }

    static boolean paid(Store s, JsonObject order) {
        return "paid".equals(order.get("payStatus").getAsString())
                || !s.where("payments", p -> order.get("orderId").getAsString().equals(p.get("orderId").getAsString())
                && "paid".equals(p.get("status").getAsString())).isEmpty();
    }

    /** The order as the order list and detail read it: lines, amounts, and the buttons its state offers. */
    static JsonObject orderView(Store s, JsonObject o) {
        int status = o.get("status").getAsInt();
        JsonObject ph = s.first("pharmacies", "pharmacyId", o.get("pharmacyId"));
        JsonArray items = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject g = s.first("goods", "goodsId", i.get("goodsId"));
            items.add(Store.obj("productId", i.get("goodsId"), "name", i.get("name"), "nums", i.get("num"), "price", i.get("price"),
                    "smallPic", g == null ? "" : g.get("smallPic"), "spec", g == null ? "" : g.get("spec"), "isGift", 0,
                    "isPrescription", g != null && g.get("rx").getAsBoolean() ? 1 : 0));
        }
        return Store.obj("orderNumber", o.get("orderId"), "orderStatus", status, "orderStatusDesc", o.get("statusText"),
                "pharmacyId", o.get("pharmacyId"), "pharmacyName", ph == null ? "" : ph.get("name"), "userPayAmount", o.get("totalAmount"),
                "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(o.get("created").getAsLong())),
                "orderItemOriList", items, "isShowPayNow", status == 1 ? 1 : 0, "isShowCancelOrder", status == 1 ? 1 : 0,
                "isShowConfirmReceipt", status == 3 ? 1 : 0, "isShowViewLogistics", status == 3 || status == 4 ? 1 : 0,
                "isShowBuyAgain", status >= 4 ? 1 : 0, "isShowComment", status == 4 ? 1 : 0, "isShowDeleteOrder", status >= 4 ? 1 : 0,
                // a paid order not yet shipped may be refunded, a shipped or received one ask for an after-sale (neither once
                // it has a request: then customer service, while it is processed); one with an invoice shows it
                "isShowApplyRefund", status == 2 && AfterSaleRoutes.canApply(s, o) ? 1 : 0,
                "isShowAftersale", status >= 3 && AfterSaleRoutes.canApply(s, o) ? 1 : 0,
                "isShowContactCustomerService", s.where("afterSales", a -> a.get("orderId").equals(o.get("orderId"))
                        && "processing".equals(a.get("status").getAsString())).isEmpty() ? 0 : 1,
                "isShowInvoice", s.first("invoices", "orderId", o.get("orderId")) == null ? 0 : 1);
    }

    static Response setStatus(Request q, Store s, String orderId, int from, int to, String text) {
        JsonObject o = myOrder(q, s, orderId);
        if (o == null) return Response.modularFail(1, "订单不存在");
        if (o.get("status").getAsInt() != from) return Response.modularFail(1, "订单状态已变更");
        s.update("orders", "orderId", o.get("orderId"), x -> {
            x.addProperty("status", to); x.addProperty("statusText", text); x.addProperty("statusTime", System.currentTimeMillis());
        });
        return Response.modular(null);
    }

    /** An order's way as the detail's progress header reads it: placed, paid (online), shipped, done, or placed and
     *  cancelled; the steps it has gone through flagged isCurProgress 1. */
    static JsonArray progress(JsonObject o, boolean online) {
        int status = o.get("status").getAsInt();
        List<String> steps = new ArrayList<>(List.of("提交订单"));
        if (status == 5) steps.add("订单取消");
        else {
            if (online) steps.add("付款成功");
            steps.add("商家发货");
            steps.add("交易完成");
        }
        String now = switch (status) {
            case 2 -> online ? "付款成功" : "提交订单";
            case 3 -> "商家发货";
            case 4 -> "交易完成";
            case 5 -> "订单取消";
            default -> "提交订单";
        };
        JsonArray list = new JsonArray();
        int reached = steps.indexOf(now);
        for (int i = 0; i < steps.size(); i++) list.add(Store.obj("orderProgressDesc", steps.get(i), "isCurProgress", i <= reached ? 1 : 0));
        return list;
    }

    /** An order as the review pages read it: its pharmacy and lines (all, or the one of channelSkuId), reviewed or not. */
    static JsonObject reviewView(Store s, JsonObject o, String onlySku) {
        JsonObject ph = s.first("pharmacies", "pharmacyId", o.get("pharmacyId"));
        JsonArray lines = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            String sku = i.get("goodsId").getAsString();
            if (onlySku != null && !onlySku.isEmpty() && !onlySku.equals(sku)) continue;
            JsonObject g = s.first("goods", "goodsId", i.get("goodsId"));
            boolean done = !s.where("goodsComments", x -> x.has("orderId") && x.get("orderId").getAsString().equals(o.get("orderId").getAsString())
                    && x.get("goodsId").getAsString().equals(sku)).isEmpty();
            lines.add(Store.obj("orderNumber", o.get("orderId"), "channelSkuId", sku, "itemName", i.get("name"),
                    "itemSpec", g == null ? "" : g.get("spec"), "attachUrl", g == null ? "" : g.get("smallPic"),
                    "prescriptionType", g != null && g.get("rx").getAsBoolean() ? 1 : 0, "itemCommentFlag", done ? 1 : 0,
                    "expressCommentFlag", done ? 1 : 0, "orderExpressCommentStar", 5));
        }
        return Store.obj("orderNumber", o.get("orderId"), "pharmacyName", ph == null ? "" : ph.get("name"), "commentItemOriVOList", lines);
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
                "couponDetailType", 0, "isGet", isGet, "type", type, "couponLogo", c.get("logo"));
    }

    /** A goods to recommend: by name and price, and as the support layer's recommendation model reads it, a channel SKU. */
    static JsonObject recommended(JsonObject g) {
        return Store.obj("goodsId", g.get("goodsId"), "pharmacyId", g.get("pharmacyId"), "goodsName", g.get("name"),
                "name", g.get("name"), "price", g.get("price"), "spec", g.get("spec"), "smallPic", g.get("smallPic"),
                "channelSkuId", g.get("goodsId"), "skuTitle", g.get("name"), "skuSubTitle", g.get("brief"),
                "specification", g.get("spec"), "salePrice", g.get("price"), "guidePrice", g.get("marketPrice"),
                "isStock", g.get("stock").getAsInt() > 0 ? 1 : 0, "isPrescribed", g.get("rx").getAsBoolean() ? 1 : 0);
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
