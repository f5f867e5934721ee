// Stand-in for the app's backend (which can't be had): the one-hour delivery screen's pharmacy, the
// pharmacy nearest the delivery (or current) location when the request names none.
package standin.routes;

import com.google.gson.JsonObject;

import standin.Request;
import standin.Store;

public final class OneHourRoutes {
    private OneHourRoutes() {}

    /** Pharmacies farther than this from the address don't deliver within the hour. */
    static final double DELIVERY_RADIUS_KM = 5.0;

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
        double bestKm = DELIVERY_RADIUS_KM;
        for (JsonObject ph : s.all("pharmacies")) {
            double km = distanceKm(la, lo, ph.get("latitude").getAsDouble(), ph.get("longitude").getAsDouble());
            if (km <= bestKm) {
                best = ph;
                bestKm = km;
            }
        }
        return best;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
