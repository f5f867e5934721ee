// Stand-in for the app's backend (which can't be had): entries of the modular version's start and shell
// (loading page, main shell, mine tab, Higou membership, web route calls, links, version check),
// envelope {"status":0,"msg":...,"data":...}.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class ModStartRoutes {
    private ModStartRoutes() {}

    public static void register(Routes r, Store s) {
        // The newest version of the app ("appVersions"), with the address of its package on this server.
        r.get("cms/versions/v1/list", q -> {
            JsonObject newest = null;
            for (JsonObject v : s.all("appVersions")) {
                if (newest == null || v.get("version").getAsInt() > newest.get("version").getAsInt()) newest = v;
            }
            if (newest == null) return Response.modular(null);
            JsonObject data = newest.deepCopy();
            data.addProperty("url", host(q) + "download/melralia/" + newest.get("version").getAsInt() + ".apk");
            return Response.modular(data);
        });

        // The package of a version: a package holding only its manifest (the app's package name and that
        // version), enough for the app to recognise it as a package; no real build can be had.
        r.get("download/melralia/{version}.apk", q -> {
            int version = Integer.parseInt(q.pathVar("version"));
            JsonObject row = s.first("appVersions", "version", version);
            if (row == null) return Response.status(404, "no such version");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(binaryManifest("com.garneno.kingpharmacist", version, row.get("versionName").getAsString()));
                zip.closeEntry();
            }
            return Response.bytes(bytes.toByteArray(), "application/vnd.android.package-archive");
        });

        // The ads of a module (16 = open ad, 2 = home pop-up) from "autoAds", newest first, as the ad list.
        r.get("cms/v1/cmsFront/picture/{moduleId}", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject ad : s.find("autoAds", "moduleId", Integer.parseInt(q.pathVar("moduleId")))) {
                JsonArray links = new JsonArray();
                links.add(Store.obj("adImgUrl", ad.get("adImgUrl"), "linkType", ad.get("linkType"), "linkContent", ad.get("linkContent")));
                list.add(Store.obj("moduleId", ad.get("moduleId"), "displayFrequency", ad.get("displayFrequency"),
                        "adId", ad.get("adId"), "advertLinks", links));
            }
            return Response.modular(Store.obj("timestamp", System.currentTimeMillis(), "adverList", list));
        });

        // The new-member ad a login asks for: the newest of "memberMaskAds" for a signed-in member without orders (as
        // the mall's new-user popups judge it); none for anyone else.
        r.get("cms/homepage/v1/getMembersMaskAdv", q -> {
            JsonObject user = q.user();
            List<JsonObject> ads = s.all("memberMaskAds");
            if (user == null || ads.isEmpty() || !s.find("orders", "userId", user.get("id")).isEmpty()) return Response.modular(null);
            return Response.modular(ads.get(ads.size() - 1));
        });

        // The loading page's first-start report (eventType): recorded.
        r.get("cms/v1/cmsFront/todayHeadline", q -> {
            s.insert("startReports", Store.obj("eventType", q.param("eventType"), "device", q.param("uniqueIdentifier"),
                    "time", System.currentTimeMillis()));
            return Response.modular(null);
        });

        // The member's Higou (VIP) identity; activating it marks it active and no longer to remind.
        r.get("user/v1/identity/info", q -> higou(q, s, false));
        r.put("user/v1/identity/active", q -> higou(q, s, true));

        // Grants a coupon to the signed-in user (once per coupon).
        r.post("adapter/memberCoupon/memberCouponByCouponId", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String msg = grant(s, user, q.param("couponId", ""));
            return Response.modular(Store.obj("msg", msg));
        });

        // Grants the coupons of the given activities ("couponActivities") to the signed-in user.
        r.post("adapter/memberCoupon/memberCouponByActivityIds", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            int granted = 0;
            for (String id : q.param("activityIds", "").replaceAll("[\\[\\]\" ]", "").split(",")) {
                if (id.isEmpty()) continue;
                JsonObject act = s.first("couponActivities", "activityId", Long.parseLong(id));
                if (act == null) continue;
                for (JsonElement c : act.getAsJsonArray("couponIds")) {
                    if ("领取成功".equals(grant(s, user, c.getAsString()))) granted++;
                }
            }
            return Response.json(Store.obj("status", 0, "msg", granted > 0 ? "成功领取" + granted + "张优惠券" : "优惠券已领取", "data", null));
        });

        // Adds goods to the cart (body listPharmacy[].listCart[] of channelSkuId, itemQuantity): the signed-in
        // user's cart in "carts", or the guest's by their userKey cookie; a line of the same goods grows. A goods
        // pack's packId ("goodsPacks", the goods page's combination) adds its goods, each its count times.
        r.post("trade/shopcart/v1/shopcarts", q -> {
            JsonObject user = q.user();
            String owner = user != null ? "userId" : "userKey";
            JsonElement who = user != null ? user.get("id") : Store.json(q.cookie("userKey") == null ? "" : q.cookie("userKey"));
            JsonElement pharmacies = q.jsonObject().get("listPharmacy");
            if (pharmacies == null || !pharmacies.isJsonArray() || pharmacies.getAsJsonArray().size() == 0) {
                return Response.modularFail(1, "商品信息不完整");
            }
            int added = 0;
            for (JsonElement p : pharmacies.getAsJsonArray()) {
                long pharmacyId = p.getAsJsonObject().get("pharmacyId").getAsLong();
                List<JsonObject> lines = new java.util.ArrayList<>();
                for (JsonElement l : p.getAsJsonObject().getAsJsonArray("listCart")) {
                    JsonObject pack = s.first("goodsPacks", "packId", l.getAsJsonObject().get("channelSkuId"));
                    if (pack == null) lines.add(l.getAsJsonObject());
                    else for (JsonElement i : pack.getAsJsonArray("items")) lines.add(Store.obj("channelSkuId", i.getAsJsonObject().get("goodsId"),
                            "itemQuantity", i.getAsJsonObject().get("num").getAsInt() * l.getAsJsonObject().get("itemQuantity").getAsInt()));
                }
                for (JsonObject l : lines) {
                    long goodsId = l.getAsJsonObject().get("channelSkuId").getAsLong();
                    int num = l.getAsJsonObject().get("itemQuantity").getAsInt();
                    JsonObject goods = s.first("goods", "goodsId", goodsId);
                    if (goods == null) return Response.modularFail(1, "商品不存在");
                    boolean had = !s.where("carts", o -> who.equals(o.get(owner)) && o.get("goodsId").getAsLong() == goodsId).isEmpty();
                    if (had) {
                        s.update("carts", "goodsId", goodsId, o -> {
                            if (who.equals(o.get(owner))) o.addProperty("num", o.get("num").getAsInt() + num);
                        });
                    } else {
                        s.insert("carts", Store.obj("id", s.nextId("carts", "id"), owner, who, "goodsId", goodsId,
                                "pharmacyId", pharmacyId, "num", num, "checked", true, "price", goods.get("price")));
                    }
                    added += num;
                }
            }
            return Response.json(Store.obj("status", 0, "msg", "已加入购物车", "data", Store.obj("count", added)));
        });

        // The home page: its modules ("homeModules", by sort; their pages and pictures as addresses on this server); no
        // mask or float ad unless the store has one.
        r.get("cms/v1/front/homePage", q -> {
            List<JsonObject> modules = s.all("homeModules");
            modules.sort(java.util.Comparator.comparingInt(o -> o.get("sort").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject m : modules) {
                JsonObject copy = m.deepCopy();
                copy.remove("sort");
                list.add(copy);
            }
            return Response.modular(ShopRoutes.abs(q, Store.obj("moduleVoList", list, "maskAd", s.configJson("homeMaskAd"),
                    "floatAd", s.configJson("homeFloatAd"))));
        });

        // The home's parcel strip: the member's newest order on its way (awaiting receipt) with a package in its
        // delivery log ("orderPackages"), and the time that package is to arrive; an empty answer when none is.
        r.get("logistics/v3/logistics/pop", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            List<JsonObject> orders = s.where("orders", o -> o.get("userId").equals(user.get("id")) && o.get("status").getAsInt() == 3);
            orders.sort(java.util.Comparator.comparingLong((JsonObject o) -> o.get("created").getAsLong()).reversed());
            for (JsonObject o : orders) {
                for (JsonObject p : s.find("orderPackages", "orderId", o.get("orderId"))) {
                    if (p.has("deliveryTime")) return Response.modular(Store.obj("orderNumber", o.get("orderId"), "deliveryTime", p.get("deliveryTime")));
                }
            }
            return Response.modular(new JsonObject());
        });

        // The tabs of a recommended-goods module, and a page of a tab's goods (page, rows).
        r.get("cms/v1/front/homePage/goodRecommond/tab/{moduleId}", q -> {
            JsonArray tabs = new JsonArray();
            for (JsonObject t : s.find("homeRecommendTabs", "moduleId", Integer.parseInt(q.pathVar("moduleId")))) {
                tabs.add(Store.obj("tabId", t.get("tabId"), "moduleId", t.get("moduleId"), "tabTitle", t.get("tabTitle"),
                        "tabSubTitle", t.get("tabSubTitle")));
            }
            return Response.modular(tabs);
        });
        r.get("cms/v1/front/homePage/goodRecommond/goodList/{moduleId}/{tabId}", q -> {
            JsonObject tab = s.first("homeRecommendTabs", "tabId", Integer.parseInt(q.pathVar("tabId")));
            JsonArray ids = tab == null ? new JsonArray() : tab.getAsJsonArray("goodsIds");
            int page = Math.max(1, q.intParam("page", 1)), rows = Math.max(1, q.intParam("rows", 10));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * rows; i < Math.min(ids.size(), page * rows); i++) {
                JsonObject g = s.first("goods", "goodsId", ids.get(i).getAsLong());
                if (g != null) list.add(recommendGoods(g));
            }
            JsonObject body = Store.obj("status", 0, "msg", "成功", "data", list,
                    "pagination", Store.obj("page", page, "rows", rows, "total", ids.size(), "totalPage", (ids.size() + rows - 1) / rows));
            return Response.json(body);
        });

        // The signed-in member's profile as the mine tab and the personal info screen show it.
        r.get("user/v1/ucenter/userinfo", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            return Response.modular(MineRoutes.profile(s, user));
        });

        // How many of the member's orders wait for payment, receipt or a comment, and their after-sales.
        r.get("order/v3/orders/front-count", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            int paying = 0, receipting = 0, comment = 0;
            for (JsonObject o : s.find("orders", "userId", user.get("id"))) {
                int status = o.get("status").getAsInt();
                if (status == 1) paying++;
                else if (status == 3) receipting++;
                else if (status == 4 && s.find("orderComments", "orderId", o.get("orderId")).isEmpty() // not every line reviewed
                        && s.where("goodsComments", c -> c.has("orderId") && c.get("orderId").getAsString().equals(o.get("orderId").getAsString()))
                        .size() < o.getAsJsonArray("items").size()) comment++;
            }
            int afterSale = s.find("afterSales", "userId", user.get("id")).size();
            JsonArray counts = new JsonArray();
            counts.add(Store.obj("statusCode", "PAYING", "statusCount", paying));
            counts.add(Store.obj("statusCode", "WAIT_RECEIPTING", "statusCount", receipting));
            counts.add(Store.obj("statusCode", "WAIT_COMMENT", "statusCount", comment));
            counts.add(Store.obj("statusCode", "AFTER_SALE_STATUS_APPLY", "statusCount", afterSale));
            return Response.modular(counts);
        });

        // The tool buttons of the mine tab ("ucenterToolbar", by sort).
        r.get("cms/v1/cmsFront/ucenter/toolbar", q -> {
            List<JsonObject> buttons = s.all("ucenterToolbar");
            buttons.sort(java.util.Comparator.comparingInt(o -> o.get("sort").getAsInt()));
            JsonArray list = new JsonArray();
            buttons.forEach(list::add);
            return Response.modular(list);
        });

        // Points mall (Duiba) auto login: a one-time login address for the signed-in member.
        r.post("mobile/memPoint/duiba/autoLoginMemPoint", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            return Response.modular(Store.obj("loginUrl", host(q) + "h5/duiba/index.html?uid=" + user.get("memberId").getAsString()
                    + "&ts=" + System.currentTimeMillis()));
        });
    }

    static Response higou(Request q, Store s, boolean activate) {
        JsonObject user = q.user(); // the signed-in member's (the userId the app sends names the same member)
        JsonObject row = user == null ? null : s.first("higouIdentities", "userId", user.get("memberId"));
        if (row == null) return Response.modular(Store.obj("isHigou", 0, "isShow", 0));
        if (activate) {
            s.update("higouIdentities", "userId", row.get("userId"), o -> {
                o.addProperty("active", true);
                o.addProperty("remind", 0);
            });
            row = s.first("higouIdentities", "userId", row.get("userId"));
        }
        JsonObject info = Store.obj("expired_flag", row.get("expired_flag"), "expired_time", row.get("expired_time"),
                "display", row.get("display"), "remind", row.get("remind"), "user_type", row.get("user_type"));
        return Response.modular(Store.obj("isHigou", row.get("isHigou"), "isShow", row.get("isShow"),
                "identity_info", info, "app_purchased_url", host(q) + row.get("app_purchased_url").getAsString()));
    }

    /** Gives the user the coupon unless they hold it already or it is gone; the answer says which. */
    /** A goods row as the recommended-goods list shows it. */
    static JsonObject recommendGoods(JsonObject g) {
        return Store.obj("pharmacyId", g.get("pharmacyId"), "channelSkuId", g.get("goodsId"), "skuTitle", g.get("name"),
                "skuSubTitle", g.get("brief"), "smallPic", g.get("smallPic"), "specification", g.get("spec"),
                "isStock", g.get("stock").getAsInt() > 0 ? 1 : 0, "isPrescribed", g.get("rx").getAsBoolean() ? 1 : 0,
                "salePrice", g.get("price"), "guidePrice", g.get("marketPrice"), "purchasePrice", g.get("price"),
                "linkType", "6", "linkContent", g.get("goodsId").getAsString());
    }

    static String grant(Store s, JsonObject user, String couponId) {
        if (couponId.isEmpty()) return "优惠券不存在";
        long id = Long.parseLong(couponId);
        JsonObject coupon = s.first("coupons", "couponId", id);
        if (coupon == null) return "优惠券不存在";
        boolean held = !s.where("userCoupons", o -> o.get("userId").equals(user.get("id"))
                && o.get("couponId").getAsLong() == id).isEmpty();
        if (held) return "您已领取过该优惠券";
        if (coupon.get("received").getAsInt() >= coupon.get("total").getAsInt()) return "优惠券已领完";
        s.insert("userCoupons", Store.obj("id", s.nextId("userCoupons", "id"), "userId", user.get("id"), "couponId", id,
                "status", 0, "received", System.currentTimeMillis()));
        s.update("coupons", "couponId", id, o -> o.addProperty("received", o.get("received").getAsInt() + 1));
        return "领取成功";
    }

    /**
     * A compiled (binary XML) manifest: <manifest package=... android:versionCode=... android:versionName=.../>.
     */
    static byte[] binaryManifest(String pkg, int versionCode, String versionName) {
        String[] strings = {"versionCode", "versionName", "android", "http://schemas.android.com/apk/res/android",
                "package", "manifest", pkg, versionName};
        java.io.ByteArrayOutputStream pool = new java.io.ByteArrayOutputStream();
        int[] offsets = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            offsets[i] = pool.size();
            le16(pool, strings[i].length());
            for (char c : strings[i].toCharArray()) le16(pool, c);
            le16(pool, 0);
        }
        while (pool.size() % 4 != 0) pool.write(0);
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        int poolHeader = 28 + 4 * strings.length;
        le16(body, 0x0001); le16(body, 28); le32(body, poolHeader + pool.size());
        le32(body, strings.length); le32(body, 0); le32(body, 0); le32(body, poolHeader); le32(body, 0);
        for (int o : offsets) le32(body, o);
        body.write(pool.toByteArray(), 0, pool.size());
        le16(body, 0x0180); le16(body, 8); le32(body, 16); le32(body, 0x0101021b); le32(body, 0x0101021c); // attribute ids
        le16(body, 0x0100); le16(body, 16); le32(body, 24); le32(body, 1); le32(body, -1); le32(body, 2); le32(body, 3);
        le16(body, 0x0102); le16(body, 16); le32(body, 16 + 20 + 3 * 20); le32(body, 1); le32(body, -1);
        le32(body, -1); le32(body, 5); le16(body, 20); le16(body, 20); le16(body, 3); le16(body, 0); le16(body, 0); le16(body, 0);
        attr(body, 3, 0, -1, 0x10, versionCode);   // android:versionCode, an int
        attr(body, 3, 1, 7, 0x03, 7);              // android:versionName, a string
        attr(body, -1, 4, 6, 0x03, 6);             // package
        le16(body, 0x0103); le16(body, 16); le32(body, 24); le32(body, 1); le32(body, -1); le32(body, -1); le32(body, 5);
        le16(body, 0x0101); le16(body, 16); le32(body, 24); le32(body, 1); le32(body, -1); le32(body, 2); le32(body, 3);
        java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
        le16(file, 0x0003); le16(file, 8); le32(file, 8 + body.size());
        file.write(body.toByteArray(), 0, body.size());
        return file.toByteArray();
    }

    static void attr(java.io.ByteArrayOutputStream out, int ns, int name, int raw, int type, int data) {
        le32(out, ns); le32(out, name); le32(out, raw); le16(out, 8); out.write(0); out.write(type); le32(out, data);
    }

    static void le16(java.io.ByteArrayOutputStream out, int v) { out.write(v & 0xff); out.write((v >> 8) & 0xff); }

    static void le32(java.io.ByteArrayOutputStream out, int v) { le16(out, v & 0xffff); le16(out, (v >>> 16) & 0xffff); }

    static String host(Request q) {
        return "http://" + q.header("host") + "/";
    }
}
