// Stand-in for the app's backend (which can't be had): entries of the older Gen B code (form posts to
// WEB_DOMAIN + path through WrappedHttpRequest, session in the "sid" cookie), envelope {"status":0,"msg":...,"data":...}.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.Response;
import standin.Routes;
import standin.Store;

public final class LegacyRoutes {
    private LegacyRoutes() {}

    public static void register(Routes r, Store s) {
        // The signed-in user's delivery addresses, as the address list shows them; for an order's shop (pharmacyId) an
        // address is shipped to when it lies within config o2oDeliveryKm of the shop.
        r.post("mds/api/app/apiv2_4/getUserAddressListF.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject shop = s.first("pharmacies", "pharmacyId", q.param("pharmacyId", "-"));
            JsonArray list = new JsonArray();
            for (JsonObject a : s.find("addresses", "userId", user.get("id"))) list.add(address(s, a, shop));
            return Response.modular(list);
        });
        // Saves (addrId given: changes) one of the signed-in user's delivery addresses from the new-address form (the place
        // picked on the map, its point, the rest of the address); the answer is the saved address as the list shows it.
        r.post("mds/api/app/apiv2_4/addOrUpdateUserAddress.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String addrId = q.param("addrId", "");
            JsonObject row = addrId.isEmpty() ? null : AddressRoutes.own(s, user, addrId);
            if (!addrId.isEmpty() && row == null) return Response.modularFail(1, "地址不存在");
            if (!q.param("mobile", "").matches("1\\d{10}")) return Response.modularFail(1, "请填写正确的手机号");
            JsonObject city = s.first("areas", "areaName", q.param("city", ""));
            JsonObject saved = row != null ? row : s.insert("addresses", Store.obj("userId", user.get("id"), "addrType", "0"));
            String[][] fields = {{"name", "name"}, {"mobile", "mobile"}, {"province", "province"}, {"city", "city"},
                    {"district", "district"}, {"detailedAddress", "detail"}, {"addr", "positionAddress"}};
            for (String[] f : fields) saved.addProperty(f[1], q.param(f[0], ""));
            saved.addProperty("cityId", city == null ? "0" : city.get("areaCode").getAsString());
            saved.addProperty("longitude", Double.parseDouble(q.param("gdxcoord", "0")));
            saved.addProperty("latitude", Double.parseDouble(q.param("gdycoord", "0")));
            return Response.modular(address(s, saved, s.first("pharmacies", "pharmacyId", q.param("pharmacyId", "-"))));
        });
        // Deletes one of the signed-in user's delivery addresses (addrId).
        r.post("mds/api/app/apiv2_4/deleteAddr.json", q ->
                q.user() == null ? Response.modularFail(1, "请先登录") : AddressRoutes.delete(s, q.user(), q.param("addrId", "")));
        // Gen B's home page: served city ("legacyHomeIsService"), the function buttons four a row (the store's
        // "legacyHomeButtons", then the first-level categories, each opening its goods by category) under the title module
        // ("legacyHomeTitle"); no bottom icons or ads.
        r.post("mobile/homePage/homePage_2_8.json", q -> {
            JsonArray buttons = s.configJson("legacyHomeButtons") == null ? new JsonArray() : s.configJson("legacyHomeButtons").deepCopy().getAsJsonArray();
            for (JsonObject c : s.find("categories", "parentId", 0))
                buttons.add(Store.obj("moduleType", 2, "title", c.get("name"), "imgPath", c.get("icon"), "linkType", 10, "width", 180, "height", 180,
                        "categoryId", c.get("id")));
            JsonArray modules = new JsonArray();
            if (s.configJson("legacyHomeTitle") != null) modules.add(s.configJson("legacyHomeTitle").deepCopy());
            modules.add(Store.obj("moduleType", 2, "funcbtnNum", 4, "width", 720, "height", 180 * ((buttons.size() + 3) / 4), "modules", buttons));
            return Response.modular(Store.obj("isService", s.configJson("legacyHomeIsService"), "homeModules", modules));
        });
        // The older versions' open ad: the open-screen ad of "autoAds" (module 16) that the modular loading page shows,
        // as their openAd (its picture, link type and content, and the page's address on this server); none when the
        // store has none.
        r.post("mds/api/app/apiv2_4/getAdvertisement.json", q -> {
            JsonObject ad = s.first("autoAds", "moduleId", 16);
            return Response.modular(Store.obj("openAd", ad == null ? null : Store.obj("imgPath", ad.get("adImgUrl"), "linkType", ad.get("linkType"),
                    "linkContent", ad.get("linkContent"), "linkUrl", ShopRoutes.base(q) + ad.get("linkContent").getAsString())));
        });
        // Gen B's category tab: the category tree, first level → second → third (with its picture).
        r.post("mds/api/app/apiv2_4/thirdLevelCategory.json", q -> {
            JsonArray tree = new JsonArray();
            for (JsonObject f : s.find("categories", "parentId", 0)) {
                JsonArray second = new JsonArray();
                for (JsonObject c : s.find("categories", "parentId", f.get("id"))) {
                    JsonArray third = new JsonArray();
                    for (JsonObject t : s.find("categories", "parentId", c.get("id")))
                        third.add(Store.obj("TLid", t.get("id"), "TLname", t.get("name"), "TLiamgeUrl", t.get("icon")));
                    second.add(Store.obj("SLid", c.get("id"), "SLname", c.get("name"), "SLlist", third));
                }
                tree.add(Store.obj("FLid", f.get("id"), "FLname", f.get("name"), "FLlist", second));
            }
            return Response.modular(tree);
        });
        // Step-to-win profile (sex 0 male / 1 female, weight in kg, Gen B's nickname userName) saved on the signed-in user.
        r.post("stepToWin/memberInformation.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            s.update("users", "id", user.get("id"), u -> {
                if (q.param("gender") != null) u.addProperty("gender", q.intParam("gender", 1));
                if (q.param("weight") != null) u.addProperty("weight", q.intParam("weight", 60));
                if (q.param("userName") != null) u.addProperty("nickName", q.param("userName"));
            });
            JsonObject saved = s.first("users", "id", user.get("id"));
            return Response.modular(Store.obj("gender", saved.get("gender"), "weight", saved.get("weight")));
        });
        // Step ranking (older and modular paths): users ordered by their total steps (stepDays), a page of rows at a time.
        Routes.Handler ranking = q -> {
            java.util.Map<Integer, int[]> sums = new java.util.TreeMap<>();
            for (JsonObject d : s.all("stepDays")) {
                int[] v = sums.computeIfAbsent(d.get("userId").getAsInt(), k -> new int[2]);
                v[0] += d.get("step").getAsInt();
                v[1] += d.get("coin").getAsInt();
            }
            java.util.List<java.util.Map.Entry<Integer, int[]>> order = new java.util.ArrayList<>(sums.entrySet());
            order.sort((a, b) -> b.getValue()[0] - a.getValue()[0]);
            int rows = q.intParam("rows", 20), page = q.intParam("page", 1);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * rows; i < Math.min(order.size(), page * rows); i++) {
                JsonObject u = s.first("users", "id", order.get(i).getKey());
                list.add(Store.obj("num", i + 1, "memberId", u.get("memberId"), "headImg", u.get("headImg"), "userName", u.get("nickName"),
                        "step", order.get(i).getValue()[0], "coin", order.get(i).getValue()[1]));
            }
            return Response.json(Store.obj("status", 0, "msg", "", "data", Store.obj("rankList", list),
                    "pagination", Store.obj("page", page, "rows", rows, "total", order.size(), "totalPage", (order.size() + rows - 1) / rows)));
        };
        r.post("stepToWin/ranking.json", ranking);
        r.post("user/v1/stepToWin/ranking.json", ranking);
        // The friends a member has invited to step-to-win (older and modular paths), and whether each has activated.
        Routes.Handler invites = q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonArray list = new JsonArray();
            for (JsonObject i : s.find("stepInvites", "inviterId", user.get("id"))) list.add(i);
            return Response.modular(Store.obj("adviseList", list));
        };
        r.post("stepToWin/inviteUserList.json", invites);
        r.post("user/v1/stepToWin/inviteUserList.json", invites);
        // Step-to-win pages (the rules, step_rule.html, are one of the store's "pages"): the invite page for a member
        // (its invite and inviteList buttons call the app's JS bridge).
        r.get("stepToWin/invitePageRule.html", q -> {
            JsonObject u = s.first("users", "memberId", q.intParam("userId", -1));
            return Response.html("<html><body><h3>邀请好友一起走</h3><p>" + (u == null ? "登录后邀请好友" : u.get("nickName").getAsString() + " 邀请你加入步步为赢")
                    + "</p><button onclick=\"WebViewJavascriptBridge.callHandler('invite')\">立即邀请</button>"
                    + "<button onclick=\"WebViewJavascriptBridge.callHandler('inviteList')\">邀请明细</button></body></html>");
        });
    }

    /** A delivery address as Gen B reads it; shipped to when there is no shop, or it lies within config o2oDeliveryKm of the shop. */
    private static JsonObject address(Store s, JsonObject a, JsonObject shop) {
        return Store.obj("addrId", a.get("id"), "name", a.get("name"), "mobile", a.get("mobile"),
                "province", a.get("province"), "city", a.get("city"), "cityId", a.get("cityId").getAsLong(), "district", a.get("district"),
                "addr", a.get("province").getAsString() + a.get("city").getAsString() + a.get("district").getAsString(),
                "detailedAddress", a.get("detail"), "gdXcoord", a.get("longitude"), "gdYcoord", a.get("latitude"),
                "isShipping", shop == null || AddressRoutes.within(shop, a, OneHourRoutes.deliveryRadiusKm(s)) ? 1 : 0);
    }
}
