/*
 * Creates the two service proxies once, when the class is first initialised, and builds string
 * request bodies from parallel key and value lists, optionally tagged with a channel code.
 */
package com.teldanix.shopmodule.http;

import com.teldanix.shopmodule.http.server.MainApiService;
import com.teldanix.shopmodule.http.server.OdyApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiFactory {

    /**
     * Each static field holds one proxy per client singleton that every caller shares.
     */
    public static final MainApiService MAIN_API_SERVICE = ApiClient.getInstance().getApiService(MainApiService.class);

    public static final OdyApiService ODY_API_SERVICE = OdyApiClient.getInstance().getApiService(OdyApiService.class);

    /** A request body from parallel key and value lists: keys[i] → values[i]. */
    public static Map<String, String> getBody(List<String> keys, List<String> values) {
        Map<String, String> map = new HashMap<>();
        // The loop stops at the shorter list, so extra keys or values are dropped, and a repeated
        // key keeps its last value. Example: keys [a, b, c] with values [1, 2] gives {a=1, b=2}.
        for (int i = 0; i < keys.size() && i < values.size(); i++) {
            map.put(keys.get(i), values.get(i));
        }
        return map;
    }

    /** The same body with the shop's channel added. */
    public static Map<String, String> getPublicMap(List<String> keys, List<String> values) {
        Map<String, String> map = getBody(keys, values);
        // This put overwrites any channelCode already supplied in the lists.
        map.put("channelCode", "1001210003");
        return map;
    }
}
