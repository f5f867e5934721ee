// Stand-in for the app's backend (which can't be had): entries of the modular version's address
// screens (address list and save, regions, service cities), envelope {"status":0,"msg":...,"data":...}.
// Addresses live in the store's "addresses" (a row without addrType serves both kinds), regions in
// "areas" (level 1 province, 2 city, 3 district, 4 township; cities carry their index letter and centre).
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class AddressRoutes {
    private AddressRoutes() {}

    public static void register(Routes r, Store s) {
        // The signed-in user's addresses of one kind (addrType 0: located delivery addresses, 1: mail
        // addresses), the default first; for an order's shop (pharmacyId) a located address is shipped to
        // when it lies within config o2oDeliveryKm of the shop. The default address is the checked one.
        r.get("user/v1/address/list", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String type = q.param("addrType", "0");
            JsonObject shop = "0".equals(type) ? s.first("pharmacies", "pharmacyId", q.param("pharmacyId", "-")) : null;
            List<JsonObject> rows = s.where("addresses", a -> a.get("userId").equals(user.get("id"))
                    && (!a.has("addrType") || a.get("addrType").getAsString().equals(type)));
            rows.sort(Comparator.comparing((JsonObject a) -> !isDefault(a)));
            JsonArray list = new JsonArray();
            for (JsonObject a : rows) list.add(view(a, shop == null || within(shop, a, Double.parseDouble(s.config("o2oDeliveryKm")))));
            return Response.modular(list);
        });

        // Saves (addrId given: changes) or, with isDelete, deletes one of the user's addresses. A saved
        // default address makes the user's other addresses of its kind not default. The answer is the
        // saved address itself, beside the envelope's status and msg.
        r.post("user/v1/address/upsert", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String addrId = q.param("addrId", "");
            JsonObject row = addrId.isEmpty() ? null : own(s, user, addrId);
            if (!addrId.isEmpty() && row == null) return Response.modularFail(1, "地址不存在");
            if (q.param("isDelete") != null) {
                s.removeIf("addresses", a -> a == row);
                return Response.modular(null);
            }
            String name = q.param("receiverName", row == null ? "" : row.get("name").getAsString());
            String mobile = q.param("receiverMobile", row == null ? "" : row.get("mobile").getAsString());
            if (name.trim().isEmpty()) return Response.modularFail(1, "请填写收货人");
            if (!mobile.matches("1\\d{10}")) return Response.modularFail(1, "请填写正确的手机号");
            JsonObject saved = row != null ? row : s.insert("addresses", Store.obj("userId", user.get("id"), "addrType", q.param("addrType", "0")));
            saved.addProperty("name", name);
            saved.addProperty("mobile", mobile);
            String[][] fields = {{"province", "province"}, {"provinceId", "provinceId"}, {"city", "city"}, {"cityId", "cityId"},
                    {"district", "district"}, {"districtId", "districtId"}, {"town", "town"}, {"townId", "townId"},
                    {"address", "detail"}, {"positionAddress", "positionAddress"}};
            for (String[] f : fields) if (q.param(f[0]) != null) saved.addProperty(f[1], q.param(f[0]));
            if (q.param("xcoord") != null && q.param("ycoord") != null) {
                saved.addProperty("longitude", Double.parseDouble(q.param("xcoord")));
                saved.addProperty("latitude", Double.parseDouble(q.param("ycoord")));
            }
            if (q.param("isDefault") != null) saved.addProperty("isDefault", "1".equals(q.param("isDefault")));
            if (isDefault(saved)) {
                for (JsonObject a : s.find("addresses", "userId", user.get("id"))) {
                    if (a != saved && (!a.has("addrType") || !saved.has("addrType") || a.get("addrType").equals(saved.get("addrType")))) {
                        a.addProperty("isDefault", false);
                    }
                }
            }
            JsonObject answer = view(saved, true);
            answer.addProperty("status", 0);
            answer.addProperty("msg", "成功");
            return Response.json(answer);
        });

        // The region tree of the address picker: provinces, their cities, their districts.
        r.get("common/v1/commonFront/getCityJson", q -> Response.modular(children(s, "0", 3)));

        // One region by code (cityCode or cityId; a district also by the other code it goes by, aliasCode, as the
        // README's location names 东湖区): its parent's code and its child regions (a district's townships).
        r.get("common/v1/commonFront/getCity", q -> {
            String code = q.param("cityCode", q.param("cityId", ""));
            JsonObject area = s.first("areas", "areaCode", code);
            if (area == null) area = s.first("areas", "aliasCode", code);
            if (area == null) return Response.modularFail(1, "没有该地区");
            return Response.modular(Store.obj("areaCode", area.get("areaCode"), "areaName", area.get("areaName"),
                    "parentCode", Long.parseLong(area.get("parentCode").getAsString()), "child", children(s, area.get("areaCode").getAsString(), 1)));
        });

        // The cities the service covers, grouped under their index letters in order.
        r.get("common/v1/commonFront/getServerCity", q -> {
            TreeMap<String, JsonArray> groups = new TreeMap<>();
            for (JsonObject c : s.find("areas", "level", 2)) {
                groups.computeIfAbsent(c.get("initial").getAsString(), k -> new JsonArray()).add(Store.obj(
                        "cityId", Long.parseLong(c.get("areaCode").getAsString()), "cityName", c.get("areaName"),
                        "cityInitial", c.get("initial"), "latitude", c.get("latitude").getAsString(),
                        "longitude", c.get("longitude").getAsString(), "state", 1));
            }
            JsonArray out = new JsonArray();
            groups.forEach((letter, cities) -> out.add(Store.obj("indexName", letter, "cityList", cities)));
            return Response.modular(out);
        });
    }

    /** The member's own address of that id, or null. */
    static JsonObject own(Store s, JsonObject user, String addrId) {
        return s.where("addresses", a -> a.get("id").getAsString().equals(addrId)
                && a.get("userId").equals(user.get("id"))).stream().findFirst().orElse(null);
    }

    /** Deletes the member's own address of that id. */
    static Response delete(Store s, JsonObject user, String addrId) {
        return s.removeIf("addresses", a -> a.get("userId").equals(user.get("id")) && a.get("id").getAsString().equals(addrId)) == 0
                ? Response.modularFail(1, "地址不存在") : Response.modular(null);
    }

    static boolean isDefault(JsonObject a) {
        return a.has("isDefault") && a.get("isDefault").getAsBoolean();
    }

    /** Whether the located address lies within km of the shop (an address with no point does not). */
    static boolean within(JsonObject shop, JsonObject a, double km) {
        if (!a.has("latitude") || !a.has("longitude")) return false;
        double lat1 = Math.toRadians(shop.get("latitude").getAsDouble()), lat2 = Math.toRadians(a.get("latitude").getAsDouble());
        double dLat = lat2 - lat1, dLon = Math.toRadians(a.get("longitude").getAsDouble() - shop.get("longitude").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h)) <= km;
    }

    /** The child regions of parentCode, each with its own children down to depth levels. */
    private static JsonArray children(Store s, String parentCode, int depth) {
        JsonArray out = new JsonArray();
        for (JsonObject a : s.find("areas", "parentCode", parentCode)) {
            JsonObject node = Store.obj("areaCode", a.get("areaCode"), "areaName", a.get("areaName"), "parentId", parentCode);
            if (depth > 1) node.add("child", children(s, a.get("areaCode").getAsString(), depth - 1));
            out.add(node);
        }
        return out;
    }

    /** An address as the app reads it (DeliveryAddress / DeliveryAddressB2C). */
    private static JsonObject view(JsonObject a, boolean shipping) {
        String province = text(a, "province"), city = text(a, "city"), district = text(a, "district");
        double lon = a.has("longitude") ? a.get("longitude").getAsDouble() : 0, lat = a.has("latitude") ? a.get("latitude").getAsDouble() : 0;
        String cityId = text(a, "cityId");
        return Store.obj("addrId", a.get("id").getAsString(), "name", a.get("name"), "mobile", a.get("mobile"),
                "province", province, "provinceCode", text(a, "provinceId"), "city", city, "cityCode", cityId,
                "cityId", cityId.matches("\\d+") ? Long.parseLong(cityId) : 0, "district", district, "area", district,
                "areaCode", text(a, "districtId"), "township", text(a, "town"), "townshipCode", text(a, "townId"),
                "addr", a.has("positionAddress") ? text(a, "positionAddress") : province + city + district,
                "detailedAddress", text(a, "detail"), "xcoord", lon, "ycoord", lat, "gdXcoord", lon, "gdYcoord", lat,
                "defAddr", isDefault(a) ? 1 : 0, "isShipping", shipping ? 1 : 0, "checked", isDefault(a));
    }

    static String text(JsonObject a, String field) {
        JsonElement e = a.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
