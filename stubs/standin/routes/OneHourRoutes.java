// Stand-in for the app's backend (which can't be had): the one-hour delivery screen's pharmacy, the
// pharmacy nearest the delivery (or current) location when the request names none.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class OneHourRoutes {
    private OneHourRoutes() {}

    public static void register(Routes r, Store s) {
        // The one-hour promotion page's scene (seckillTypeId: a flash-sale scene) with its sale times.
        r.get("adapter/purchaseArea/purchaseLGoodsList", q -> {
            JsonObject scene = s.first("flashSaleScenes", "sceneId", Long.parseLong(q.param("seckillTypeId", "0")));
            if (scene == null) return Response.modularFail(1, "活动不存在");
            JsonObject type = asSeckillType(scene.deepCopy());
            JsonArray info = new JsonArray();
            info.add(activity(scene));
            return Response.modular(Store.obj("seckillTypeId", type.get("seckillTypeId"), "seckillTypeName", type.get("seckillTypeName"),
                    "displayMode", 0, "mobileImage", scene.get("imgPath"), "purchaseInfo", info));
        });
    }

    /** A flash-sale scene under the names the one-hour promotion page reads (its tabs). */
    static JsonObject asSeckillType(JsonObject scene) {
        scene.add("seckillTypeId", scene.get("sceneId"));
        scene.add("seckillTypeName", scene.get("sceneName"));
        scene.addProperty("displayMode", 0);
        scene.add("mobileLogo", scene.get("imgPath"));
        scene.add("mobileLogoNot", scene.get("imgPath"));
        return scene;
    }

    /** A scene as the promotion page's sale (seckillActivityId): its times, started or not, by the server's clock. */
    private static JsonObject activity(JsonObject scene) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        boolean started = now.compareTo(scene.get("purchaseBeginTime").getAsString()) >= 0;
        return Store.obj("seckillActivityId", scene.get("sceneId"), "seckillActivityName", scene.get("sceneName"),
                "seckillTypeId", scene.get("sceneId"), "seckillTypeName", scene.get("sceneName"),
                "activityStartTime", scene.get("purchaseBeginTime"), "activityEndTime", scene.get("purchaseEndTime"),
                "nowdate", now, "isStart", started ? 1 : 0, "displayMode", 0, "itemInfo", new JsonArray());
    }

    /**
     * "adapter/purchase/purchaseGoodsList" as the promotion page asks it (seckillActivityId, page, rows): the sale
     * with a page of its goods (price, stock left, sold, the member's reminder) and the page info.
     */
    static Response activityGoods(Store s, Request q) {
        JsonObject scene = s.first("flashSaleScenes", "sceneId", Long.parseLong(q.param("seckillActivityId", "0")));
        if (scene == null) return Response.modularFail(1, "活动不存在");
        JsonObject user = q.user();
        List<JsonObject> rows = s.find("flashSaleGoods", "sceneId", scene.get("sceneId"));
        int page = q.intParam("page", 1), size = q.intParam("rows", 10);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            JsonObject fg = rows.get(i);
            JsonObject g = s.first("goods", "goodsId", fg.get("goodsId"));
            if (g == null) continue;
            boolean warn = user != null && !s.where("flashSaleReminders", o -> o.get("userId").equals(user.get("id"))
                    && o.get("goodsId").equals(fg.get("goodsId"))).isEmpty();
            int store = fg.get("store").getAsInt(), sold = fg.get("sold").getAsInt();
            items.add(Store.obj("channelSkuId", g.get("goodsId"), "goodsId", g.get("goodsId"), "pharmacyId", g.get("pharmacyId"),
                    "itemName", g.get("name"), "itemImage", g.get("smallPic"), "mobileImage", g.get("smallPic"),
                    "specification", g.get("spec"), "lableName", "", "itemPrice", fg.get("price"), "itemOriginalPrice", g.get("marketPrice"),
                    "stock", store - sold, "freebieStore", sold, "fictitiousStockRate", 100,
                    "isAppointment", warn ? 1 : 0,
                    "appointmentCount", s.find("flashSaleReminders", "goodsId", fg.get("goodsId")).size()));
        }
        JsonObject data = activity(scene);
        data.add("itemInfo", items);
        return Response.json(Store.obj("status", 0, "msg", "成功", "data", data,
                "pagination", Store.obj("page", page, "rows", size, "total", rows.size(), "totalPage", (rows.size() + size - 1) / size)));
    }

    /** Pharmacies farther than this (config o2oDeliveryKm) from the address don't deliver within the hour. */
    static double deliveryRadiusKm(Store s) {
        return Double.parseDouble(s.config("o2oDeliveryKm"));
    }

    /**
     * The pharmacy of "item/adapter/v1/pharmacies" without pharmacyId: the nearest one within the
     * delivery radius of selLatitude/selLongitude (the delivery address), else lat/lon or
     * latitude/longitude (the current fix); null when there is no location or none is near.
     */
    static JsonObject nearestPharmacy(Store s, Request q) {
        String lat = q.param("selLatitude", q.param("lat", q.param("latitude", "")));
        String lon = q.param("selLongitude", q.param("lon", q.param("longitude", "")));
        double la, lo;
        try {
            la = Double.parseDouble(lat);
            lo = Double.parseDouble(lon);
        } catch (NumberFormatException e) {
            return null;
        }
        JsonObject best = null;
        double bestKm = deliveryRadiusKm(s);
        for (JsonObject ph : s.all("pharmacies")) {
            double km = distanceKm(la, lo, ph.get("latitude").getAsDouble(), ph.get("longitude").getAsDouble());
            if (km <= bestKm) {
                best = ph;
                bestKm = km;
            }
        }
        return best;
    }

    /**
     * A pharmacy's categories as its screen shows them: the first level of each category its goods are
     * filed under, each with its second level and that one's third level (cid, categoryName, count:
     * the pharmacy's goods in or under it), in their sort order.
     */
    static JsonArray categoryTree(Store s, List<JsonObject> goods) {
        JsonArray top = new JsonArray();
        for (JsonObject c : sorted(s.where("categories", o -> o.get("parentId").getAsLong() == 0))) {
            JsonObject first = node(s, c, goods);
            if (first.get("count").getAsLong() == 0) continue;
            for (JsonObject c2 : sorted(s.find("categories", "parentId", c.get("id")))) {
                JsonObject second = node(s, c2, goods);
                if (second.get("count").getAsLong() == 0) continue;
                for (JsonObject c3 : sorted(s.find("categories", "parentId", c2.get("id")))) {
                    JsonObject third = node(s, c3, goods);
                    if (third.get("count").getAsLong() > 0) second.getAsJsonArray("categoryList").add(third);
                }
                first.getAsJsonArray("categoryList").add(second);
            }
            top.add(first);
        }
        return top;
    }

    private static List<JsonObject> sorted(List<JsonObject> categories) {
        categories.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
        return categories;
    }

    private static JsonObject node(Store s, JsonObject category, List<JsonObject> goods) {
        long count = goods.stream().filter(g -> under(s, g.get("categoryId").getAsLong(), category.get("id").getAsLong())).count();
        return Store.obj("cid", category.get("id"), "categoryName", category.get("name"), "count", count, "categoryList", new JsonArray());
    }

    /** Whether category id is cid or lies under it. */
    private static boolean under(Store s, long id, long cid) {
        for (JsonObject c = s.first("categories", "id", id); c != null; c = s.first("categories", "id", c.get("parentId").getAsLong())) {
            if (c.get("id").getAsLong() == cid) return true;
        }
        return false;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
