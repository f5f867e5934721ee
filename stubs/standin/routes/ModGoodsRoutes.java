// Stand-in for the app's backend (which can't be had): the modular goods page's spec and arrival notice, the
// promotions a cart line may take ("cartActivities"), the change of an order's pay way, the order success page's
// recommendations and prize draw ("prizeDraws"), an order's red bag to share ("orderShares"), and a goods' evaluations
// (the order comments of orders holding it and its own comments); envelope {"status":0,"msg":...,"data":...}.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import standin.Response;
import standin.Routes;
import standin.Store;

public final class ModGoodsRoutes {
    private ModGoodsRoutes() {}

    public static void register(Routes r, Store s) {
        // One spec of a goods (path: its goodsId) as the spec panel reads it: price, stock, picture.
        r.get("item/adapter/v1/pharmacy/sku/specification/{id}", q -> {
            JsonObject g = s.first("goods", "goodsId", q.pathVar("id"));
            if (g == null) return Response.modularFail(1, "商品不存在");
            int rx = g.get("rx").getAsBoolean() ? 1 : 0;
            return Response.modular(Store.obj("channelSkuId", g.get("goodsId"), "pharmacyId", g.get("pharmacyId"), "goodsName", g.get("name"),
                    "spec", g.get("spec"), "price", g.get("price"), "oldPrice", g.get("marketPrice"), "store", g.get("stock"),
                    "thumbnailPic", g.get("smallPic"), "bn", g.get("approvalNo"), "marketable", 0, "isAllowToCart", 1,
                    "isPrescription", rx, "isPrescribed", rx));
        });
        // Keeps an arrival notice of a goods out of stock (path: goodsId; reminderPhone/Email/Weixin, reqCount), the member's if signed in.
        r.get("item/adapter/v1/addarrivalnotice/{id}", q -> {
            JsonObject g = s.first("goods", "goodsId", q.pathVar("id"));
            if (g == null) return Response.modularFail(1, "商品不存在");
            if (g.get("stock").getAsInt() > 0) return Response.modularFail(1, "商品有货，无需到货通知");
            s.insert("arrivalNotices", Store.obj("goodsId", g.get("goodsId"), "userId", q.user() == null ? null : q.user().get("id"),
                    "phone", q.param("reminderPhone", ""), "email", q.param("reminderEmail", ""), "weixin", q.param("reminderWeixin", ""),
                    "count", q.intParam("reqCount", 1)));
            return Response.modular(null);
        });

        // The promotions of the ids asked (activityIds, comma list) at a pharmacy (pharmacyId).
        r.get("adapter/activities", q -> {
            List<String> ids = List.of(q.param("activityIds", "").split(","));
            JsonArray list = new JsonArray();
            for (JsonObject a : s.find("cartActivities", "pharmacyId", q.param("pharmacyId", "")))
                if (ids.contains(a.get("activityId").getAsString())) list.add(activity(a));
            return Response.modular(Store.obj("activityList", list));
        });
        r.alias("POST", "mds/api/app/apiv3_0/getActivityInfo.json", "GET", "adapter/activities");
        // The older cart's change of a line's promotion (cartId, activityId): the whole cart after it.
        r.post("mds/api/app/apiv3_0/updateCartActivity3_2.json", q -> {
            if (!setActivity(s, q, Long.parseLong(q.param("cartId", "0")), q.param("activityId", "0"))) return Response.modularFail(1, "活动不存在");
            return MiscRoutes.wholeCart(q, s);
        });

        // The pay page's change to cash on delivery is the older API's.
        r.alias("PUT", "trade/order/v1/orders/pay-type", "POST", "mds/api/app/apiv2_4/changeOrderAPP2_8.json");

        // A draw after paying at a pharmacy (pharmacyId) that runs one ("prizeDraws"): status 0 and its words for a member
        // with a paid order there, else 1.
        r.get("adapter/prize/getPrizeQualification", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject draw = s.first("prizeDraws", "pharmacyId", q.param("pharmacyId", ""));
            boolean paid = draw != null && !s.where("orders", o -> o.get("userId").equals(user.get("id"))
                    && o.get("pharmacyId").equals(draw.get("pharmacyId")) && FeaturesRoutes.paid(s, o)).isEmpty();
            return Response.modular(Store.obj("status", paid ? 0 : 1, "message", paid ? draw.get("message") : null));
        });
        // The older success page's goods to recommend (page, num): the goods not in the member's cart.
        r.post("mds/api/app/apiv3_0/getGoodsrecomd3_0.json", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : s.all("goods")) {
                if (!s.where("carts", o -> FeaturesRoutes.mine(q, o) && o.get("goodsId").equals(g.get("goodsId"))).isEmpty()) continue;
                rows.add(Store.obj("goodsId", g.get("goodsId"), "pharmacyId", g.get("pharmacyId"), "name", g.get("name"), "spec", g.get("spec"),
                        "smallPic", g.get("smallPic"), "price", g.get("price"), "shipping", 0));
            }
            JsonObject page = JsonParser.parseString(FeaturesRoutes.paged(rows, q.intParam("page", 1), q.intParam("num", 20)).bodyText()).getAsJsonObject();
            page.add("data", Store.obj("goodList", page.get("data")));
            return Response.json(page);
        });

        // ---- an order's red bag to share ("orderShares": orderId, uuid, key, its words), shared once
        // The member shared it (uuid, key, shareTo): it is kept as shared, and the order offers it no more.
        r.post("trade/order/v1/orders/sharesuccess", q -> {
            JsonObject share = myShare(s, q);
            if (share == null) return Response.modularFail(1, "分享不存在");
            s.update("orderShares", "uuid", share.get("uuid"), o -> { o.addProperty("shared", true); o.addProperty("shareTo", q.param("shareTo", "")); });
            return Response.modular(null);
        });
        // A share that failed or was cancelled (uuid): the red bag stays to share.
        r.post("trade/order/v1/orders/sharefailed", q -> myShare(s, q) == null ? Response.modularFail(1, "分享不存在") : Response.modular(null));
        r.alias("POST", "mds/api/app/apiv2_4/shareCallback4.json", "POST", "trade/order/v1/orders/sharesuccess");
        r.alias("POST", "mds/api/app/apiv2_4/shareFail4.json", "POST", "trade/order/v1/orders/sharefailed");

        // ---- a goods' evaluations (goodsId): the tags given with them and their count, and a page of them (tagId -1 all)
        r.get("common/app/v1/getGoodsEvaluateTags", q -> {
            JsonArray tags = new JsonArray();
            for (JsonObject t : s.all("orderCommentTags")) {
                long n = comments(s, q.param("goodsId", "")).stream().filter(c -> hasTag(c, t.get("tagId").getAsString())).count();
                if (n > 0) tags.add(Store.obj("tagId", t.get("tagId"), "tagName", t.get("name"), "tagNum", n));
            }
            return Response.modular(tags);
        });
        r.post("common/app/v1/getGoodsComments", q -> {
            String tagId = q.param("tagId", "-1");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : comments(s, q.param("goodsId", "")))
                if ("-1".equals(tagId) || hasTag(c, tagId)) rows.add(c);
            return FeaturesRoutes.paged(rows, q.intParam("page", 1), q.intParam("rows", 20));
        });
        r.alias("POST", "mds/api/app/apiv3_0/getGoodsEvaluateTags.json", "GET", "common/app/v1/getGoodsEvaluateTags");
        r.alias("POST", "mds/api/app/apiv3_0/findGoodsComments.json", "POST", "common/app/v1/getGoodsComments");
        // The submit form's tags and the submit are the older API's.
        r.alias("GET", "common/app/v1/getEvaluate", "POST", "mds/api/app/apiv3_0/getEvaluateInfo.json");
        r.alias("POST", "common/app/v1/addComments", "POST", "mds/api/app/apiv3_0/addComments.json");
    }

    /** The signed-in member's red bag of the request's uuid, or null. */
    static JsonObject myShare(Store s, standin.Request q) {
        JsonObject share = s.first("orderShares", "uuid", q.param("uuid", ""));
        return share == null || FeaturesRoutes.myOrder(q, s, share.get("orderId").getAsString()) == null ? null : share;
    }

    /** An order's red bag as the order page reads it (shareFlag 1 while it is still to share, its words and link). */
    static void share(Store s, JsonObject order, JsonObject data) {
        JsonObject share = s.where("orderShares", o -> o.get("orderId").getAsString().equals(order.get("orderId").getAsString())
                && !o.get("shared").getAsBoolean()).stream().findFirst().orElse(null);
        data.addProperty("shareFlag", share == null ? 0 : 1);
        if (share != null) for (String[] f : new String[][] {{"uuid", "uuid"}, {"key", "key"}, {"shareTitle", "title"}, {"shareText", "text"},
                {"shareUrl", "url"}, {"imgPath", "img"}}) data.add(f[0], share.get(f[1]));
    }

    /** The store's promotions a goods may take at its pharmacy, as a cart line lists them. */
    static JsonArray activities(Store s, JsonObject g) {
        JsonArray list = new JsonArray();
        for (JsonObject a : s.find("cartActivities", "pharmacyId", g.get("pharmacyId")))
            if (a.getAsJsonArray("goodsIds").contains(g.get("goodsId"))) list.add(activity(a));
        return list;
    }

    /** A goods' promotions as its page reads them (listPmtGoods): each its kind, its name and its rule as the condition. */
    static JsonArray promotions(Store s, JsonObject g) {
        JsonArray list = new JsonArray();
        for (JsonElement e : activities(s, g)) {
            JsonObject a = e.getAsJsonObject();
            list.add(Store.obj("activityType", a.get("activityType"), "activityName", a.get("activityTypeString"), "listActivity", List.of(Store.obj(
                    "activityId", a.get("activityId"), "activityName", a.get("activityName"), "listCondition", List.of(Store.obj("condition", a.get("roleDoc")))))));
        }
        return list;
    }

    /** Puts a line (cartId) of the caller's cart into a promotion it may take (activityId; 0 none); false if it may not. */
    static boolean setActivity(Store s, standin.Request q, long cartId, String activityId) {
        JsonObject row = s.first("carts", "id", cartId);
        JsonObject g = row == null || !FeaturesRoutes.mine(q, row) ? null : s.first("goods", "goodsId", row.get("goodsId"));
        if (g == null || !"0".equals(activityId) && s.where("cartActivities", a -> a.get("activityId").getAsString().equals(activityId)
                && a.get("pharmacyId").equals(g.get("pharmacyId")) && a.getAsJsonArray("goodsIds").contains(g.get("goodsId"))).isEmpty()) return false;
        s.update("carts", "id", cartId, o -> o.addProperty("activityId", Long.parseLong(activityId)));
        return true;
    }

    static JsonObject activity(JsonObject a) {
        return Store.obj("activityId", a.get("activityId"), "activityType", a.get("activityType"), "activityTypeString", a.get("activityTypeString"),
                "activityName", a.get("activityName"), "activityNameString", a.get("activityName"), "roleDoc", a.get("roleDoc"));
    }

    /** A goods' comments, newest first: the order comments of the orders holding it (their tags by level and place) and its own. */
    static List<JsonObject> comments(Store s, String goodsId) {
        List<JsonObject> out = new ArrayList<>();
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonObject c : s.all("orderComments")) {
            JsonObject o = s.first("orders", "orderId", c.get("orderId"));
            boolean holds = false;
            if (o != null) for (JsonElement i : o.getAsJsonArray("items")) holds |= goodsId.equals(i.getAsJsonObject().get("goodsId").getAsString());
            if (!holds) continue;
            List<JsonObject> levelTags = s.find("orderCommentTags", "level", c.get("level"));
            JsonArray tags = new JsonArray();
            if (c.has("labels") && c.get("labels").isJsonArray()) for (JsonElement l : c.getAsJsonArray("labels")) {
                int i = l.getAsJsonObject().get("labelId").getAsInt();
                if (i < levelTags.size()) tags.add(Store.obj("tagId", levelTags.get(i).get("tagId"), "tagName", levelTags.get(i).get("name")));
            }
            out.add(0, view(s, c, c.get("level"), c.get("comment"), day.format(new java.util.Date(c.get("time").getAsLong())), tags));
        }
        for (JsonObject c : s.find("goodsComments", "goodsId", goodsId)) // the modular review's (star, content) or Gen B's (commentLevel, comment)
            out.add(0, view(s, c, c.has("star") ? c.get("star") : c.get("commentLevel"), c.has("content") ? c.get("content") : c.get("comment"),
                    c.has("createTime") ? c.get("createTime").getAsString() : "", new JsonArray()));
        return out;
    }

    /** A comment row (its member by userId, else its nickname) as the evaluation list reads it. */
    static JsonObject view(Store s, JsonObject row, JsonElement level, JsonElement text, String time, JsonArray tags) {
        JsonObject u = row.has("userId") ? s.first("users", "id", row.get("userId")) : null;
        JsonElement name = u != null ? u.get("nickName") : row.get("nickname");
        return Store.obj("nickname", name, "uname", name, "headImg", u == null ? "" : u.get("headImg"),
                "commentLevel", level, "comment", text, "createTime", time, "tags", tags, "reply", null);
    }

    static boolean hasTag(JsonObject comment, String tagId) {
        for (JsonElement t : comment.getAsJsonArray("tags")) if (tagId.equals(t.getAsJsonObject().get("tagId").getAsString())) return true;
        return false;
    }
}
