// Stand-in for the app's backend (which can't be had): entries of the modular version's mine tab and the
// screens it opens (settings, personal info, safe center, promotion codes, collections, messages),
// envelope {"status":0,"msg":...,"data":...}.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class MineRoutes {
    private MineRoutes() {}

    public static void register(Routes r, Store s) {
        // How many of the member's push messages ("pushMessages") are unread.
        r.get("membercenter/v1/push/unreadmessageNums", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            return Response.modular(s.where("pushMessages", o -> o.get("userId").equals(user.get("id"))
                    && !o.get("read").getAsBoolean()).size());
        });

        // How many of the member's coupons can still be used (status 0).
        r.get("adapter/memberCoupon/couponCount", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            return Response.modular(s.where("userCoupons", o -> o.get("userId").equals(user.get("id"))
                    && o.get("status").getAsInt() == 0).size());
        });

        // Changes the member's profile: the fields sent (gender, weight, year/month/day, userName, headImg).
        r.post("user/v1/ucenter/userinfo", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            s.update("users", "id", user.get("id"), o -> {
                if (q.param("gender") != null) o.addProperty("gender", q.intParam("gender", 0));
                if (q.param("weight") != null) o.addProperty("weight", q.intParam("weight", 0));
                if (q.param("userName") != null) o.addProperty("nickName", q.param("userName"));
                if (q.param("headImg") != null) o.addProperty("headImg", q.param("headImg"));
                if (q.param("year") != null) o.addProperty("birthday", String.format("%04d-%02d-%02d",
                        q.intParam("year", 0), q.intParam("month", 0), q.intParam("day", 0)));
            });
            return Response.modular(profile(s, s.first("users", "id", user.get("id"))));
        });

        // The member's new avatar (multipart "file"): kept in "uploads" (served at files/upload/{id}); answers its address.
        r.post("user/v1/ucenter/avatar", q -> upload(s, q, "avatar"));

        // Signs the caller out: the token it sent is no longer valid.
        r.post("user/v1/user/logout", q -> {
            if (q.user() == null) return Response.modularFail(1, "请先登录");
            for (Store.TokenSource t : s.tokenSources()) {
                String token = t.token(q);
                if (token != null && !token.isEmpty()) s.revokeToken(token);
            }
            return Response.modular(null);
        });

        // The member's collected goods ("goodsCollections", newest first), page "currentRows" of "needsRows".
        r.post("user/v1/userCollection/list", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            List<JsonObject> rows = s.find("goodsCollections", "userId", user.get("id"));
            rows.sort(Comparator.comparingLong((JsonObject o) -> o.has("time") ? o.get("time").getAsLong() : 0).reversed());
            return ContentRoutes.goodsPage(s, q, rows);
        });
        r.post("user/v1/userCollection/delete/all", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            s.remove("goodsCollections", "userId", user.get("id"));
            return Response.modular(null);
        });

        // The phone and third-party bindings of the member (safe center).
        r.post("user/v1/thirdpartyFront/security", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            return Response.modular(Store.obj("userName", user.get("username"), "mobile", user.get("mobile"),
                    "isBindWechat", user.has("wechatUnionId") ? 1 : 0, "isBindSina", user.has("sinaUnionId") ? 1 : 0,
                    "isBindQQ", user.has("qqUnionId") ? 1 : 0));
        });

        // Third-party accounts on the member (loginType 1 WeChat, 2 Weibo, 3 QQ; user field wechat/sina/qqUnionId):
        // binding one that another member holds answers isBindMobile 1; rebinding moves it here; unbinding drops it.
        r.post("user/v1/thirdpartyFront/noMobileLogin", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String field = unionField(q.intParam("loginType", 0)), unionId = q.param("unionId", "");
            if (field == null || unionId.isEmpty()) return Response.modularFail(1, "授权信息不完整");
            JsonObject holder = s.first("users", field, unionId);
            boolean elsewhere = holder != null && !holder.get("id").equals(user.get("id"));
            if (!elsewhere) s.update("users", "id", user.get("id"), o -> o.addProperty(field, unionId));
            return Response.modular(Store.obj("username", user.get("username"), "mobile", user.get("mobile"),
                    "memberId", user.get("memberId"), "unionId", unionId, "isBindMobile", elsewhere ? 1 : 0));
        });
        r.post("user/v1/thirdpartyFront/unionId/rebind", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String field = unionField(q.intParam("loginType", 0)), unionId = q.param("unionId", "");
            if (field == null || unionId.isEmpty()) return Response.modularFail(1, "授权信息不完整");
            for (JsonObject other : s.find("users", field, unionId)) s.update("users", "id", other.get("id"), o -> o.remove(field));
            s.update("users", "id", user.get("id"), o -> o.addProperty(field, unionId));
            return Response.modular(null);
        });
        r.post("user/v1/thirdpartyFront/unionId/unbind", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String field = unionField(q.intParam("loginType", 0));
            if (field == null) return Response.modularFail(1, "解绑类型错误");
            s.update("users", "id", user.get("id"), o -> o.remove(field));
            return Response.modular(null);
        });

        // Changes the password, given the old one.
        r.post("user/v1/ucenter/password/update", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            if (!user.get("password").getAsString().equals(q.param("oldPassword"))) return Response.modularFail(1, "原密码错误");
            String password = q.param("newPassword", "");
            if (password.length() < 6) return Response.modularFail(1, "密码不能少于6位");
            s.update("users", "id", user.get("id"), o -> o.addProperty("password", password));
            return Response.modular(null);
        });

        // Cancels the member's account (reason kept): it is marked cancelled and its sessions end.
        r.post("user/v1/ucenter/cancellation", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            s.insert("accountCancellations", Store.obj("userId", user.get("id"), "mobile", q.param("mobile"),
                    "reason", q.param("reason"), "time", System.currentTimeMillis()));
            s.update("users", "id", user.get("id"), o -> o.addProperty("cancelled", true));
            s.remove("tokens", "userId", user.get("id"));
            return Response.modular(null);
        });

        // The member's invite code and their orders that can take a promotion code (page, num).
        r.get("adapter/members/invitecodes", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject code = s.first("inviteCodes", "userId", user.get("id"));
            List<JsonObject> orders = s.find("orders", "userId", user.get("id"));
            int page = Math.max(1, q.intParam("page", 1)), rows = Math.max(1, q.intParam("num", 20));
            JsonArray list = new JsonArray();
            for (JsonObject o : orders.subList(Math.min(orders.size(), (page - 1) * rows), Math.min(orders.size(), page * rows))) {
                JsonObject ph = s.first("pharmacies", "pharmacyId", o.get("pharmacyId"));
                JsonObject bound = s.first("orderPromoCodes", "orderId", o.get("orderId"));
                JsonArray images = new JsonArray();
                int number = 0;
                for (com.google.gson.JsonElement it : o.getAsJsonArray("items")) {
                    JsonObject g = s.first("goods", "goodsId", it.getAsJsonObject().get("goodsId"));
                    if (g != null) images.add(g.get("smallPic"));
                    number += it.getAsJsonObject().get("num").getAsInt();
                }
                list.add(Store.obj("orderId", o.get("orderId"), "orderPrice", o.get("totalAmount"), "goodsNumber", number,
                        "goodsImages", images, "pharmacyName", ph == null ? "" : ph.get("name"),
                        "createOrderTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(o.get("created").getAsLong())),
                        "promoCode", bound == null ? null : bound.get("code")));
            }
            return Response.json(Store.obj("status", 0, "msg", "", "data", Store.obj("appPromoCode", code == null ? null : code.get("code"),
                    "listPromoGoods", list), "pagination", Store.obj("page", page, "rows", rows, "total", orders.size(),
                    "totalPage", (orders.size() + rows - 1) / rows)));
        });
        r.post("adapter/members/invitecodes", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String code = q.jsonObject().has("inviteCode") ? q.jsonObject().get("inviteCode").getAsString() : "";
            if (code.isEmpty()) return Response.modularFail(1, "请输入推广码");
            if (s.first("inviteCodes", "userId", user.get("id")) != null) return Response.modularFail(1, "推广码已设置");
            s.insert("inviteCodes", Store.obj("userId", user.get("id"), "code", code));
            return Response.json(Store.obj("status", 0, "msg", "推广码设置成功", "data", null));
        });
        r.post("adapter/members/invitecode/binding", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String orderId = q.jsonObject().has("orderId") ? q.jsonObject().get("orderId").getAsString() : "";
            JsonObject order = s.first("orders", "orderId", orderId);
            if (order == null || !order.get("userId").equals(user.get("id"))) return Response.modularFail(1, "订单不存在");
            s.remove("orderPromoCodes", "orderId", orderId);
            s.insert("orderPromoCodes", Store.obj("orderId", orderId, "code", q.jsonObject().get("code")));
            return Response.json(Store.obj("status", 0, "msg", "推广码绑定成功", "data", null));
        });

        // The message center (older modules' paths): a row per kind ("pushMessageTypes") that the member has
        // messages of, with its latest text and time and the unread count.
        r.post("mds/api/app/apiv3_0/getMessageType.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonArray list = new JsonArray();
            for (JsonObject kind : s.all("pushMessageTypes")) {
                List<JsonObject> mine = s.where("pushMessages", o -> o.get("userId").equals(user.get("id")) && o.get("type").equals(kind.get("type")));
                if (mine.isEmpty()) continue;
                mine.sort(Comparator.comparingLong((JsonObject o) -> o.get("time").getAsLong()).reversed());
                list.add(Store.obj("type", kind.get("type"), "title", kind.get("title"), "imageUrl", kind.get("imageUrl"),
                        "des", mine.get(0).get("content"), "messageTime", time(mine.get(0).get("time").getAsLong()),
                        "currTime", time(System.currentTimeMillis()),
                        "noread", mine.stream().filter(o -> !o.get("read").getAsBoolean()).count()));
            }
            return Response.modular(list);
        });
        // The member's messages of a kind (type), newest first; reading them marks them read.
        r.post("mds/api/app/apiv3_0/getMessageList_version.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            int type = q.intParam("type", 0);
            List<JsonObject> mine = s.where("pushMessages", o -> o.get("userId").equals(user.get("id")) && o.get("type").getAsInt() == type);
            mine.sort(Comparator.comparingLong((JsonObject o) -> o.get("time").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject o : mine) {
                list.add(Store.obj("type", type, "title", o.get("title"), "content", o.get("content"), "sendTime", time(o.get("time").getAsLong()),
                        "imageUrl", o.get("imageUrl"), "linkUrl", o.get("linkUrl"), "url", o.get("url"), "isEnd", o.get("isEnd")));
                s.update("pushMessages", "id", o.get("id"), m -> m.addProperty("read", true));
            }
            return Response.modular(list);
        });
        // Deletes the member's messages of a kind (type; 0 = all of them).
        r.post("mds/api/app/apiv3_0/deleteMessageType.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            int type = q.intParam("type", 0);
            s.removeIf("pushMessages", o -> o.get("userId").equals(user.get("id")) && (type == 0 || o.get("type").getAsInt() == type));
            return Response.modular(null);
        });

        // The member's collected health articles ("articleCollections" of "healthArticles"), page "page" of "rows".
        r.post("user/v1/mobile/homePage/getEhaoyaoCollect.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            List<JsonObject> mine = s.find("articleCollections", "userId", user.get("id"));
            int page = Math.max(1, q.intParam("page", 1)), rows = Math.max(1, q.intParam("rows", 10));
            JsonArray list = new JsonArray();
            for (JsonObject c : mine.subList(Math.min(mine.size(), (page - 1) * rows), Math.min(mine.size(), page * rows))) {
                JsonObject a = s.first("healthArticles", "id", c.get("articleId"));
                if (a == null) continue;
                long published;
                try {
                    published = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(a.get("publishTime").getAsString()).getTime();
                } catch (java.text.ParseException e) {
                    published = 0;
                }
                list.add(Store.obj("id", a.get("id").getAsString(), "title", a.get("title"), "titleImg", a.get("titleImg"),
                        "publishTime", published, "browsingNum", a.get("browsingNum"),
                        "absoluteUrl", ModStartRoutes.host(q) + a.get("absoluteUrl").getAsString()));
            }
            return Response.json(Store.obj("status", 0, "msg", "", "data", list, "pagination", Store.obj("page", page, "rows", rows,
                    "total", mine.size(), "totalPage", (mine.size() + rows - 1) / rows)));
        });
        // Removes collected articles (articleIds, a comma list).
        r.post("user/v1/mobile/homePage/batchDeleteCollects.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            List<String> ids = java.util.Arrays.asList(q.param("articleIds", "").split(","));
            s.removeIf("articleCollections", o -> o.get("userId").equals(user.get("id")) && ids.contains(o.get("articleId").getAsString()));
            return Response.modular(null);
        });

        // The member's balance.
        r.get("user/v1/amount/summary", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            return Response.modular(Store.obj("totalAmount", String.format("%.2f", user.get("balance").getAsDouble())));
        });
        // The member's balance changes ("balanceEvents") of a month (queryTime yyyy-MM), newest first.
        r.get("user/v1/amount/list", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String month = q.param("queryTime", "");
            List<JsonObject> events = s.where("balanceEvents", o -> o.get("userId").equals(user.get("id"))
                    && new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date(o.get("createTime").getAsLong())).equals(month));
            events.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            events.forEach(list::add);
            return Response.modular(Store.obj("amountEventList", list));
        });
        // Recharges the balance with a card ("rechargeCards": cardNum, password, value, used once).
        r.post("adapter/recharge/rechargeCard", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject body = q.jsonObject();
            String cardNum = body.has("cardNum") ? body.get("cardNum").getAsString() : "";
            JsonObject card = s.first("rechargeCards", "cardNum", cardNum);
            if (card == null || !card.get("password").getAsString().equals(body.has("password") ? body.get("password").getAsString() : "")) {
                return Response.modularFail(1, "卡号或密码错误");
            }
            if (card.get("used").getAsBoolean()) return Response.modularFail(1, "该充值卡已使用");
            s.update("rechargeCards", "cardNum", cardNum, o -> o.addProperty("used", true));
            credit(s, user, card.get("value").getAsDouble(), "充值卡", "充值卡充值", cardNum);
            return Response.json(Store.obj("status", 0, "msg", "充值成功", "data", null));
        });
        // Starts an online recharge (payType alipay|wechat, amount): an unpaid order ("rechargeOrders") and
        // what the payment SDK opens with.
        r.post("payadapter/recharge/pay", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject body = q.jsonObject();
            double amount;
            try {
                amount = Double.parseDouble(body.has("amount") ? body.get("amount").getAsString() : "");
            } catch (NumberFormatException e) {
                return Response.modularFail(1, "请输入充值金额");
            }
            if (amount <= 0) return Response.modularFail(1, "请输入充值金额");
            String payType = body.has("payType") ? body.get("payType").getAsString() : "";
            String orderSn = "RC" + System.currentTimeMillis() + s.nextId("rechargeOrders", "id");
            s.insert("rechargeOrders", Store.obj("id", s.nextId("rechargeOrders", "id"), "orderSn", orderSn, "userId", user.get("id"),
                    "payType", payType, "amount", amount, "paid", false));
            if ("wechat".equals(payType)) {
                // The WeChat Pay parameters are fixed or built locally here: the appid, partnerId
                // and sign are constant strings, and prepayId is just the order number. The WeChat
                // Pay app flow instead takes prepayId from the unified order call and signs the
                // parameters with the merchant key.
                return Response.modular(Store.obj("orderSn", orderSn, "appid", "wx-standin", "partnerId", "standin", "prepayId", orderSn,
                        "packageValue", "Sign=WXPay", "nonceStr", Long.toHexString(System.nanoTime()),
                        "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "standin"));
            }
            // The Alipay orderInfo carries only out_trade_no and total_amount and has no app id,
            // biz_content or sign. An Alipay app payment instead opens with a full order string
            // signed by the merchant.
            return Response.modular(Store.obj("orderSn", orderSn, "orderInfo", "out_trade_no=" + orderSn + "&total_amount=" + amount));
        });
        // The app's report that the payment SDK said the recharge order was paid: it is paid and credited once.
        r.post("payadapter/recharge/paycallback", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String orderSn = q.jsonObject().has("orderSn") ? q.jsonObject().get("orderSn").getAsString() : "";
            JsonObject order = s.first("rechargeOrders", "orderSn", orderSn);
            if (order == null || !order.get("userId").equals(user.get("id"))) return Response.modularFail(1, "订单不存在");
            if (!order.get("paid").getAsBoolean()) {
                s.update("rechargeOrders", "orderSn", orderSn, o -> o.addProperty("paid", true));
                credit(s, user, order.get("amount").getAsDouble(), "wechat".equals(order.get("payType").getAsString()) ? "微信支付" : "支付宝",
                        "在线充值", orderSn);
            }
            return Response.modular(null);
        });
    }

    /** The signed-in member's picture (multipart "file") of the type kept in "uploads"; answers its address. */
    static Response upload(Store s, Request q, String type) {
        if (q.user() == null) return Response.modularFail(1, "请先登录");
        byte[] file = q.files().get("file");
        if (file == null || file.length == 0) return Response.modularFail(1, "请选择图片");
        long id = s.nextId("uploads", "id");
        s.insert("uploads", Store.obj("id", id, "type", type, "size", file.length,
                "data", java.util.Base64.getEncoder().encodeToString(file)));
        return Response.modular(Store.obj("originalUrl", ModStartRoutes.host(q) + "files/upload/" + id));
    }

    /** Adds to the member's balance and records the change. */
    static void credit(Store s, JsonObject user, double value, String payModeName, String memo, String business) {
        s.update("users", "id", user.get("id"), o -> o.addProperty("balance", o.get("balance").getAsDouble() + value));
        s.insert("balanceEvents", Store.obj("userId", user.get("id"), "createTime", System.currentTimeMillis(), "eventType", "+",
                "value", value, "payModeName", payModeName, "memo", memo, "linkedBusiness", business));
    }

    static String unionField(int loginType) {
        return loginType == 1 ? "wechatUnionId" : loginType == 2 ? "sinaUnionId" : loginType == 3 ? "qqUnionId" : null;
    }

    static String time(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(millis));
    }

    /** The member's profile as the mine tab and the personal info screen read it. */
    static JsonObject profile(Store s, JsonObject user) {
        JsonObject p = Store.obj("userName", user.get("nickName"), "headImg", user.get("headImg"),
                "point", user.get("points"), "balance", user.get("balance"), "currentLevelId", user.get("level"),
                "currentLevelName", "V" + user.get("level").getAsInt(),
                "goodsCollectionCount", s.find("goodsCollections", "userId", user.get("id")).size(),
                "weight", user.has("weight") ? user.get("weight") : Store.json(0));
        if (user.has("gender")) {
            p.addProperty("gender", user.get("gender").getAsString());
            p.addProperty("genderName", user.get("gender").getAsInt() == 1 ? "女" : "男");
        }
        if (user.has("birthday")) {
            String[] ymd = user.get("birthday").getAsString().split("-");
            p.addProperty("birthday", user.get("birthday").getAsString());
            p.addProperty("year", Integer.parseInt(ymd[0]));
            p.addProperty("month", Integer.parseInt(ymd[1]));
            p.addProperty("day", Integer.parseInt(ymd[2]));
        }
        return p;
    }
}
