// Stand-in for the app's backend (which can't be had): entries of the modular version's base layer
// (com.garneno.support / httpmodule), envelope {"status":0,"msg":...,"data":...}. A request whose sid
// cookie is no longer a valid session gets HTTP 302, as the backend answers an expired login.
package standin.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class ModularRoutes {
    private ModularRoutes() {}

    public static void register(Routes r, Store s) {
        // Login with mobile (or user name) and password: a fresh sid; the account as the app stores it.
        Routes.Handler login = q -> {
            String name = q.param("username", ""), password = q.param("password", "");
            JsonObject user = s.first("users", "mobile", name);
            if (user == null) user = s.first("users", "username", name);
            if (user == null || !password.equals(user.get("password").getAsString())) {
                return Response.modularFail(1, "用户名或密码错误");
            }
            String sid = s.issueToken(user.get("id"));
            return Response.modular(Store.obj(
                    "username", user.get("username"), "password", password, "mobile", user.get("mobile"),
                    "accountId", user.get("id"), "memberId", user.get("memberId"), "name", user.get("nickName"),
                    "level", user.get("level"), "loginType", 1, "ucenter_member_id", ucenterId(s, user),
                    "headImg", user.get("headImg"), "sid", sid));
        };
        r.post("user/v1/user/login", login);
        r.post("mobile/account/login.json", login);

        // Binds this device to the signed-in member (or to nobody): one row per device in "appDevices".
        r.post("membercenter/v1/push/appDevices", q -> {
            if (expired(q, s)) return Response.redirect("/login");
            JsonObject user = q.user();
            String device = q.param("uniqueIdentifier", q.param("imei", ""));
            s.removeIf("appDevices", o -> device.equals(o.get("device").getAsString()));
            s.insert("appDevices", Store.obj("device", device, "imei", q.param("imei"), "androidId", q.param("androidId"),
                    "memberId", user == null ? null : user.get("memberId"), "time", System.currentTimeMillis()));
            return Response.modular(null);
        });

        // Cart badge: kinds of goods in the user's cart, in all and split into OTC and prescription goods.
        r.get("trade/shopcart/v1/shopcarts/item/catalog/count", q -> {
            if (expired(q, s)) return Response.redirect("/login");
            JsonObject user = q.user();
            int otc = 0, rx = 0;
            if (user != null) {
                for (JsonObject row : s.find("carts", "userId", user.get("id"))) {
                    JsonObject goods = s.first("goods", "goodsId", row.get("goodsId"));
                    if (goods != null && goods.has("rx") && goods.get("rx").getAsBoolean()) rx++;
                    else otc++;
                }
            }
            String userKey = q.cookie("userKey");
            if (userKey == null || userKey.isEmpty() || "null".equals(userKey)) {
                userKey = user == null ? "guest-" + Long.toHexString(System.nanoTime()) : "member-" + user.get("id").getAsString();
            }
            return Response.modular(Store.obj("userKey", userKey, "itemCatalogTotal", otc + rx,
                    "itemCatalogOTCCart", otc, "itemCatalogRxCart", rx));
        });
        // Step-to-win (the step page and the step service) at the modular addresses: the member's days as the older
        // version's entries answer them.
        for (String step : new String[] {"getHomePageMemberStep", "receiveGold", "memberToDayStep", "memberStepRecord2_8_1"}) {
            r.alias("POST", "user/v1/stepToWin/" + step + ".json", "POST", "stepToWin/" + step + ".json");
        }
    }

    /** The member's ucenter id, from its row; a member registered since the seed gets "U" and its id at its first sign-in. */
    static JsonElement ucenterId(Store s, JsonObject user) {
        if (!user.has("ucenterMemberId")) {
            s.update("users", "id", user.get("id"), row -> row.addProperty("ucenterMemberId", "U" + row.get("id").getAsString()));
        }
        return user.get("ucenterMemberId");
    }

    /** A sid cookie that names no current session. */
    static boolean expired(Request q, Store s) {
        String sid = q.cookie("sid");
        if (sid == null || sid.isEmpty() || "null".equals(sid)) return false;
        JsonElement known = s.first("tokens", "token", sid) == null ? null : s.first("tokens", "token", sid).get("userId");
        return known == null;
    }
}
