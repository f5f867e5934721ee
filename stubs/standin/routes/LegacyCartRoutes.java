// Stand-in for the app's backend (which can't be had): the oldest (com.android.pc.ioc) screens' cart, checkout,
// address book, regions and order detail, under /mobile/, envelope {"status":0,"msg":...,"data":...}. The rows are
// the store's that every version uses: the member's "carts" lines, "addresses", "orders", "userCoupons", and the
// regions in "areas". A cart line is to be had at a pharmacy that sells goods of its name (its own goods there).
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.Response;
import standin.Routes;
import standin.Store;

public final class LegacyCartRoutes {
    private LegacyCartRoutes() {}

    private static final String LOGIN = "/mobile/account/login.json";

    public static void register(Routes r, Store s) {
        // ---- cart: the member's lines as CartJson (mktprice the line's price).
        r.post("mobile/cart/getCartList.json", q -> {
            if (q.user() == null) return Response.redirect(LOGIN);
            JsonArray list = new JsonArray();
            for (JsonObject c : s.find("carts", "userId", q.user().get("id"))) {
                JsonObject g = s.first("goods", "goodsId", c.get("goodsId"));
                list.add(Store.obj("cartId", c.get("id").getAsString(), "productId", c.get("goodsId").getAsString(), "productNum", c.get("num"),
                        "name", g.get("name"), "spec", g.get("spec"), "smallPic", g.get("smallPic"), "mktprice", c.get("price").getAsString()));
            }
            return Response.modular(list);
        });
        // Sets the count (productNum) of the member's line of a goods (productId).
        r.post("mobile/cart/updateProductToCart.json", q -> {
            if (q.user() == null) return Response.redirect(LOGIN);
            int num = q.intParam("productNum", 1);
            if (num < 1) return Response.modularFail(1, "数量不能小于1");
            s.update("carts", "goodsId", q.param("productId", ""), c -> { if (LegacyGenBRoutes.mine(q, c)) c.addProperty("num", num); });
            return Response.modular(null);
        });
        // Drops the member's line of a goods (productId).
        r.post("mobile/cart/deleteProductToCart.json", q -> {
            if (q.user() == null) return Response.redirect(LOGIN);
            String id = q.param("productId", "");
            s.removeIf("carts", c -> LegacyGenBRoutes.mine(q, c) && c.get("goodsId").getAsString().equals(id));
            return Response.modular(null);
        });
        // The edited cart (cartJson: its CartJson lines): each of the member's lines (cartId) takes its count.
        r.post("mobile/cart/updateAllStore.json", q -> {
            if (q.user() == null) return Response.redirect(LOGIN);
            for (JsonElement e : JsonParser.parseString(q.param("cartJson", "[]")).getAsJsonArray()) {
                JsonObject l = e.getAsJsonObject();
                int num = l.get("productNum").getAsInt();
                if (num < 1) return Response.modularFail(1, "数量不能小于1");
                s.update("carts", "id", l.get("cartId").getAsString(), c -> { if (LegacyGenBRoutes.mine(q, c)) c.addProperty("num", num); });
            }
            return Response.modular(null);
        });
        // Pharmacies for the cart (cartJson, else the member's lines) near lon/lat, in a district (pharmAreasId) when
        // given: the ones with most of its lines first ("matching", in %), then the nearest ("distance", in metres).
        r.post("mobile/cart/getNearPharmacy.json", q -> {
            List<String> names = new ArrayList<>();
            if (q.param("cartJson") != null) {
                for (JsonElement e : JsonParser.parseString(q.param("cartJson")).getAsJsonArray())
                    names.add(s.first("goods", "goodsId", e.getAsJsonObject().get("productId").getAsString()).get("name").getAsString());
            } else if (q.user() != null) {
                for (JsonObject c : s.find("carts", "userId", q.user().get("id"))) names.add(s.first("goods", "goodsId", c.get("goodsId")).get("name").getAsString());
            }
            JsonObject area = s.first("areas", "areaCode", q.param("pharmAreasId", "-"));
            double lat = Double.parseDouble(q.param("lat", "0")), lon = Double.parseDouble(q.param("lon", "0"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.all("pharmacies")) {
                if (area != null && !p.get("address").getAsString().contains(area.get("areaName").getAsString())) continue;
                long have = names.stream().filter(n -> sold(s, n, p) != null).count();
                rows.add(Store.obj("pharmacyId", p.get("pharmacyId").getAsString(), "pharmName", p.get("name"), "pharmShortName", p.get("shortName"),
                        "pharmAddress", p.get("address"), "pharmTel", p.get("phone"), "lat", p.get("latitude").getAsString(),
                        "lon", p.get("longitude").getAsString(), "distance", String.valueOf(Math.round(1000 * LegacyShopRoutes.km(lat, lon, p))),
                        "matching", String.valueOf(names.isEmpty() ? 0 : 100 * have / names.size())));
            }
            rows.sort(Comparator.comparingInt((JsonObject p) -> -p.get("matching").getAsInt()).thenComparingLong(p -> p.get("distance").getAsLong()));
            return LegacyGenBRoutes.paged(rows, q, list -> list);
        });
        // A pharmacy's ways to deliver: to the door at its delivery fee (within its delivery hours), and pick-up where it offers it.
        r.post("mobile/cart/listPharmacyShipping.json", q -> {
            JsonObject p = s.first("pharmacies", "pharmacyId", q.param("pharmacyId", ""));
            if (p == null) return Response.modularFail(1, "药店不存在");
            JsonArray list = new JsonArray();
            list.add(shipping(p, 1));
            if (p.has("pickup") && p.get("pickup").getAsBoolean()) list.add(shipping(p, 2));
            return Response.modular(list);
        });
        // Each of the member's lines at a pharmacy: its stock and price there (isHave 1), or 2 when it sells none.
        r.post("mobile/cart/getCartInfo.json", q -> {
            if (q.user() == null) return Response.redirect(LOGIN);
            JsonObject p = s.first("pharmacies", "pharmacyId", q.param("pharmacyId", ""));
            if (p == null) return Response.modularFail(1, "药店不存在");
            JsonArray list = new JsonArray();
            for (JsonObject c : s.find("carts", "userId", q.user().get("id"))) {
                JsonObject g = sold(s, s.first("goods", "goodsId", c.get("goodsId")).get("name").getAsString(), p);
                list.add(Store.obj("cartId", c.get("id").getAsString(), "productId", c.get("goodsId").getAsString(),
                        "store", g == null ? "0" : g.get("stock").getAsString(), "memberPrice", g == null ? "0" : g.get("price").getAsString(),
                        "isHave", g == null ? "2" : "1"));
            }
            return Response.modular(list);
        });

        // ---- orders. The member's unused coupons the chosen lines (cartJson) reach at the pharmacy.
        r.post("mobile/orders/prepareOrder.json", q -> {
            if (q.user() == null) return Response.redirect(LOGIN);
            JsonObject p = s.first("pharmacies", "pharmacyId", q.param("pharmacyId", ""));
            if (p == null) return Response.modularFail(1, "药店不存在");
            double sum = 0;
            for (JsonElement e : JsonParser.parseString(q.param("cartJson", "[]")).getAsJsonArray()) {
                JsonObject l = e.getAsJsonObject(), g = sold(s, s.first("goods", "goodsId", l.get("productId").getAsString()).get("name").getAsString(), p);
                if (g == null) return Response.modularFail(1, "该药店暂无" + l.get("name").getAsString());
                sum += g.get("price").getAsDouble() * l.get("productNum").getAsInt();
            }
            JsonArray list = new JsonArray();
            for (JsonObject held : s.find("userCoupons", "userId", q.user().get("id"))) {
                JsonObject c = usable(s, held, p, sum);
                if (c != null) list.add(Store.obj("couponId", c.get("couponId").getAsString(), "couponName", c.get("title"), "money", c.get("amount").getAsString(),
                        "condition", c.get("minAmount").getAsString(), "memcEndTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(c.get("endTime").getAsLong()))));
            }
            return Response.modular(list);
        });
        // Places the member's lines (cartStr: cart ids joined by "|") at the pharmacy, to the address, by the way of delivery,
        // with a coupon (couponId): unpaid (paid on delivery), the lines leave the cart, the coupon is used.
        r.post("mobile/orders/createOrder.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect(LOGIN);
            JsonObject p = s.first("pharmacies", "pharmacyId", q.param("pharmacyId", ""));
            JsonObject addr = s.first("addresses", "id", q.param("addrId", ""));
            if (p == null || addr == null || !LegacyGenBRoutes.mine(q, addr)) return Response.modularFail(1, "请选择收货地址");
            List<JsonObject> lines = new ArrayList<>();
            for (String id : q.param("cartStr", "").split("\\|")) {
                JsonObject c = s.first("carts", "id", id);
                if (c != null && LegacyGenBRoutes.mine(q, c)) lines.add(c);
            }
            if (lines.isEmpty()) return Response.modularFail(1, "请选择商品");
            JsonArray items = new JsonArray();
            double sum = 0;
            for (JsonObject c : lines) {
                JsonObject g = sold(s, s.first("goods", "goodsId", c.get("goodsId")).get("name").getAsString(), p);
                if (g == null) return Response.modularFail(1, "该药店暂无所选商品");
                sum += g.get("price").getAsDouble() * c.get("num").getAsInt();
                items.add(Store.obj("goodsId", g.get("goodsId"), "name", g.get("name"), "num", c.get("num"), "price", g.get("price")));
            }
            JsonObject way = shipping(p, q.intParam("shippingId", 1));
            double fee = way.get("shippingPrice").getAsDouble(), discount = 0;
            for (JsonObject held : s.find("userCoupons", "userId", user.get("id"))) {
                JsonObject c = usable(s, held, p, sum);
                if (c != null && c.get("couponId").getAsString().equals(q.param("couponId"))) {
                    discount = Math.min(sum + fee, c.get("amount").getAsDouble());
                    s.update("userCoupons", "id", held.get("id"), x -> x.addProperty("status", 2));
                    break;
                }
            }
            for (JsonObject c : lines) s.removeIf("carts", x -> x == c);
            String orderId = String.valueOf(20240000000000L + s.nextId("orders", "id"));
            double total = Math.max(0, sum + fee - discount);
            s.insert("orders", Store.obj("orderId", orderId, "userId", user.get("id"), "pharmacyId", p.get("pharmacyId"), "status", 1,
                    "statusText", "待付款", "payStatus", "unpaid", "payment", "cod", "items", items, "goodsAmount", sum, "deliveryFee", fee,
                    "couponCost", discount, "totalAmount", total, "addressId", addr.get("id"), "memo", q.param("memo", ""),
                    "taxCompany", q.param("taxCompany", ""), "shipping", way.get("shippingName"), "captcha", orderId.substring(orderId.length() - 6),
                    "created", System.currentTimeMillis()));
            return Response.modular(Store.obj("orderId", orderId, "captcha", orderId.substring(orderId.length() - 6), "pharmName", p.get("name"),
                    "contactMobie", p.get("phone"), "shipping", way.get("shippingName"), "totalAmount", String.format("%.2f", total)));
        });
        // One of the member's orders: its lines, the order with the state in the oldest screens' words, its pharmacy's picture.
        r.post("mobile/orders/getOrder.json", q -> {
            if (q.user() == null) return Response.redirect(LOGIN);
            JsonObject o = FeaturesRoutes.myOrder(q, s, q.param("orderId", ""));
            if (o == null) return Response.modularFail(1, "订单不存在");
            JsonObject p = s.first("pharmacies", "pharmacyId", o.get("pharmacyId")), a = s.first("addresses", "id", o.get("addressId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                JsonObject g = s.first("goods", "goodsId", i.get("goodsId"));
                list.add(Store.obj("productId", i.get("goodsId"), "name", i.get("name"), "price", i.get("price").getAsString(), "nums", i.get("num").getAsString(),
                        "smallPic", g == null ? "" : g.get("smallPic").getAsString()));
            }
            int status = o.get("status").getAsInt();
            String[] words = {"", "等待配货", "正在配货", o.get("statusText").getAsString(), "交易完成", "交易取消"};
            JsonObject order = Store.obj("orderId", o.get("orderId"), "createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(o.get("created").getAsLong())),
                    "orderStatusStr", words[status], "captcha", AddressRoutes.text(o, "captcha"), "shipping", o.has("shipping") ? AddressRoutes.text(o, "shipping") : "送货上门",
                    "finalAmount", String.format("%.2f", o.get("totalAmount").getAsDouble()), "pharmacyId", o.get("pharmacyId"), "pharmacyName", p == null ? "" : p.get("name").getAsString(),
                    "memo", AddressRoutes.text(o, "memo"), "taxCompany", AddressRoutes.text(o, "taxCompany"));
            if (a != null) for (String[] f : new String[][]{{"shipName", "name"}, {"shipMobile", "mobile"}, {"province", "province"}, {"city", "city"},
                    {"country", "district"}, {"shipAddr", "detail"}}) order.addProperty(f[0], AddressRoutes.text(a, f[1]));
            return Response.modular(Store.obj("list", list, "orders", order, "status", String.valueOf(status), "pharmacy_img", p == null ? "" : p.get("logo").getAsString()));
        });
        // Cancels one of the member's orders while it is unpaid.
        r.post("mobile/orders/cancelOrder.json", q -> q.user() == null ? Response.redirect(LOGIN)
                : FeaturesRoutes.setStatus(q, s, q.param("orderId", ""), 1, 5, "已取消"));

        // ---- addresses (the default first) and the regions they are chosen from.
        r.post("mobile/memberAddrs/listPage.json", q -> {
            if (q.user() == null) return Response.redirect(LOGIN);
            List<JsonObject> rows = s.find("addresses", "userId", q.user().get("id"));
            rows.sort(Comparator.comparing((JsonObject a) -> !AddressRoutes.isDefault(a)));
            JsonArray list = new JsonArray();
            for (JsonObject a : rows) list.add(address(a));
            return Response.modular(list);
        });
        r.post("mobile/memberAddrs/getDefAddress.json", q -> {
            if (q.user() == null) return Response.redirect(LOGIN);
            JsonObject a = FeaturesRoutes.defaultAddress(s, q.user());
            return Response.modular(a == null ? null : address(a));
        });
        // Saves (addrId given: changes) one of the member's addresses: name, mobile, the regions' ids (province, city,
        // country), the street (addr), defAddr 1 making the others not default.
        r.post("mobile/memberAddrs/addOrUpdateUserAddress.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect(LOGIN);
            JsonObject row = q.param("addrId") == null ? null : AddressRoutes.own(s, user, q.param("addrId"));
            if (q.param("addrId") != null && row == null) return Response.modularFail(1, "地址不存在");
            if (q.param("name", "").trim().isEmpty()) return Response.modularFail(1, "请填写收货人");
            if (!q.param("mobile", "").matches("1\\d{10}")) return Response.modularFail(1, "请填写正确的手机号");
            JsonObject saved = row != null ? row : s.insert("addresses", Store.obj("userId", user.get("id")));
            saved.addProperty("name", q.param("name"));
            saved.addProperty("mobile", q.param("mobile"));
            saved.addProperty("detail", q.param("addr", ""));
            for (String[] f : new String[][]{{"province", "province"}, {"city", "city"}, {"country", "district"}}) {
                JsonObject area = s.first("areas", "areaCode", q.param(f[0], "-"));
                if (area == null) continue;
                saved.add(f[1], area.get("areaName"));
                saved.add(f[1] + "Id", area.get("areaCode"));
            }
            saved.addProperty("isDefault", "1".equals(q.param("defAddr")));
            if (AddressRoutes.isDefault(saved)) for (JsonObject a : s.find("addresses", "userId", user.get("id"))) if (a != saved) a.addProperty("isDefault", false);
            return Response.modular(address(saved));
        });
        r.post("mobile/memberAddrs/deleteAddr.json", q ->
                q.user() == null ? Response.redirect(LOGIN) : AddressRoutes.delete(s, q.user(), q.param("addrId", "")));
        // The provinces (type 1), or the regions under one (id).
        r.post("mobile/division/getDivisionList.json", q ->
                Response.modular(divisions(s, "1".equals(q.param("type")) ? "0" : q.param("id", "-"))));
        // The districts of a city (divisionName).
        r.post("mobile/division/getDivision.json", q -> {
            JsonObject city = s.first("areas", "areaName", q.param("divisionName", ""));
            return Response.modular(divisions(s, city == null ? "-" : city.get("areaCode").getAsString()));
        });
    }

    /** The goods of that name the pharmacy sells, or null. */
    private static JsonObject sold(Store s, String name, JsonObject p) {
        return s.where("goods", g -> g.get("name").getAsString().equals(name) && g.get("pharmacyId").equals(p.get("pharmacyId")))
                .stream().findFirst().orElse(null);
    }

    /** The coupon of the member's held one when it is unused, for the pharmacy (or all) and reached by the sum; else null. */
    private static JsonObject usable(Store s, JsonObject held, JsonObject p, double sum) {
        JsonObject c = s.first("coupons", "couponId", held.get("couponId"));
        return c == null || FeaturesRoutes.state(c, held) != 1 || !c.get("pharmacyId").isJsonNull() && !c.get("pharmacyId").equals(p.get("pharmacyId"))
                || sum < c.get("minAmount").getAsDouble() ? null : c;
    }

    /** Way 1: to the door at the pharmacy's delivery fee; 2: picked up at the pharmacy, free. */
    private static JsonObject shipping(JsonObject p, int way) {
        return way == 2 ? Store.obj("pharmacyId", p.get("pharmacyId").getAsString(), "pharmacyShippingId", "2", "shippingName", "到店自提", "memo", p.get("businessHours"), "shippingPrice", "0")
                : Store.obj("pharmacyId", p.get("pharmacyId").getAsString(), "pharmacyShippingId", "1", "shippingName", "送货上门",
                "memo", p.get("deliveryHours").getAsString() + "小时送达", "shippingPrice", p.get("deliveryFee").getAsString());
    }

    /** An address row as the oldest screens' DeliveryAddress. */
    private static JsonObject address(JsonObject a) {
        return Store.obj("addrId", a.get("id").getAsString(), "name", a.get("name"), "mobile", a.get("mobile"), "addr", AddressRoutes.text(a, "detail"),
                "province", AddressRoutes.text(a, "province"), "city", AddressRoutes.text(a, "city"), "country", AddressRoutes.text(a, "district"), "provinceId", AddressRoutes.text(a, "provinceId"),
                "cityId", AddressRoutes.text(a, "cityId"), "countryId", AddressRoutes.text(a, "districtId"), "defAddr", AddressRoutes.isDefault(a) ? "1" : "0");
    }

    private static JsonArray divisions(Store s, String parent) {
        JsonArray list = new JsonArray();
        for (JsonObject a : s.find("areas", "parentCode", parent))
            list.add(Store.obj("divisionId", a.get("areaCode"), "divisionName", a.get("areaName"), "topId", parent, "divisionLevel", a.get("level").getAsString()));
        return list;
    }
}
