// Stand-in for the map screens' services (which can't be had here). The place (POI) service the AMap search
// SDK asks: the AMap PoiSearch stand-in (com.amap.api.services.poisearch) asks these entries. Places live
// in the store's "places" (name, address, latitude/longitude, adCode of their district); district, city
// and province names come from "areas". Answer: {"status":"1","count":n,"pois":[{id,name,address,
// location:"lon,lat",pname,cityname,citycode,adname,adcode,distance}]}, one page (page from 0, offset per
// page). And the modular version's courier position of an order (logistics map).
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class MapRoutes {
    private MapRoutes() {}

    public static void register(Routes r, Store s) {
        // The places within radius metres of location ("lon,lat") whose name or address holds keywords,
        // nearest first.
        r.get("amap/v3/place/around", q -> {
            String[] at = q.param("location", "0,0").split(",");
            double lon = Double.parseDouble(at[0]), lat = Double.parseDouble(at[1]);
            int radius = q.intParam("radius", 3000);
            String keywords = q.param("keywords", "").toLowerCase(Locale.ROOT);
            List<JsonObject> rows = s.where("places", p -> metres(p, lat, lon) <= radius && holds(p, keywords));
            rows.sort(Comparator.comparingDouble(p -> metres(p, lat, lon)));
            return page(s, q, rows, lat, lon);
        });

        // The places whose name or address holds keywords, in city (a city's name or code, or a district's
        // code; empty: anywhere), in the store's order.
        r.get("amap/v3/place/text", q -> {
            String keywords = q.param("keywords", "").toLowerCase(Locale.ROOT);
            String city = q.param("city", "");
            List<JsonObject> rows = s.where("places", p -> holds(p, keywords) && (city.isEmpty() || inCity(s, p, city)));
            return page(s, q, rows, Double.NaN, Double.NaN);
        });
        // Where the courier of an order is ("deliveryTracks": the courier's last position, the delivery address
        // it goes to) and that address's position, in the modular envelope.
        r.get("order/v3/orders/logistics-map", q -> {
            JsonObject track = s.first("deliveryTracks", "orderId", q.param("orderId", "-"));
            JsonObject to = track == null ? null : s.first("addresses", "id", track.get("addressId"));
            if (to == null) return Response.modularFail(1, "暂无物流信息");
            return Response.modular(Store.obj("latitude", track.get("latitude").getAsString(), "longitude", track.get("longitude").getAsString(),
                    "memberAddsLatitude", to.get("latitude").getAsString(), "memberAddsLongitude", to.get("longitude").getAsString()));
        });
    }

    private static Response page(Store s, Request q, List<JsonObject> rows, double lat, double lon) {
        int size = Math.max(1, q.intParam("offset", 20)), from = Math.max(0, q.intParam("page", 0)) * size;
        JsonArray pois = new JsonArray();
        for (JsonObject p : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))) {
            JsonObject district = s.first("areas", "areaCode", p.get("adCode").getAsString());
            JsonObject city = district == null ? null : s.first("areas", "areaCode", district.get("parentCode").getAsString());
            JsonObject province = city == null ? null : s.first("areas", "areaCode", city.get("parentCode").getAsString());
            pois.add(Store.obj("id", p.get("id"), "name", p.get("name"), "address", p.get("address"),
                    "location", p.get("longitude").getAsDouble() + "," + p.get("latitude").getAsDouble(),
                    "pname", name(province), "cityname", name(city), "citycode", city == null ? "" : city.get("areaCode").getAsString(),
                    "adname", name(district), "adcode", p.get("adCode"),
                    "distance", Double.isNaN(lat) ? "" : String.valueOf(Math.round(metres(p, lat, lon)))));
        }
        return Response.json(Store.obj("status", "1", "count", rows.size(), "pois", pois));
    }

    private static boolean holds(JsonObject place, String keywords) {
        return place.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keywords)
                || place.get("address").getAsString().toLowerCase(Locale.ROOT).contains(keywords);
    }

    private static boolean inCity(Store s, JsonObject place, String city) {
        JsonObject district = s.first("areas", "areaCode", place.get("adCode").getAsString());
        JsonObject c = district == null ? null : s.first("areas", "areaCode", district.get("parentCode").getAsString());
        return city.equals(place.get("adCode").getAsString())
                || c != null && (city.equals(c.get("areaCode").getAsString()) || city.equals(c.get("areaName").getAsString()));
    }

    private static String name(JsonObject area) {
        return area == null ? "" : area.get("areaName").getAsString();
    }

    /** Great-circle distance in metres from the place to (lat, lon). */
    private static double metres(JsonObject p, double lat, double lon) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(p.get("latitude").getAsDouble());
        double dLa = la2 - la1, dLo = Math.toRadians(p.get("longitude").getAsDouble() - lon);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
