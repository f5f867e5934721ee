/*
 * Gson TypeToken subclass for Map<String, Object>; the subclass keeps the generic argument
 * available at runtime so Gson can parse JSON objects into maps with string keys.
 */
package com.garneno.kingpharmacist;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, Object>> {
    final BrowserActivity$7 outer;

    MapTypeToken(BrowserActivity$7 outer) {
        this.outer = outer;
    }
}
