// Stand-in for AndroidIOC's JSON helper. JsonToBean: a JSON object as a bean of the class, a JSON array
// as a List of them (Gson). JsonToCollection: objects as HashMap<String, Object>, arrays as ArrayList,
// an empty array as the string "[]", and numbers and booleans as their text.
package com.android.pc.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Handler_Json {
    private static final Gson GSON = new Gson();

    public static Object JsonToBean(Class<?> type, String json) {
        if (json == null) return null;
        JsonElement e = JsonParser.parseString(json);
        if (e.isJsonArray()) return GSON.fromJson(e, TypeToken.getParameterized(List.class, type).getType());
        return GSON.fromJson(e, type);
    }

    public static Object JsonToCollection(String json) {
        if (json == null) return null;
        try {
            return convert(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            return null;
        }
    }

    private static Object convert(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, convert(o.get(k)));
            }
            return map;
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            if (a.length() == 0) return "[]";
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(convert(a.get(i)));
            return list;
        }
        if (v == JSONObject.NULL) return null;
        return v instanceof String ? v : String.valueOf(v);
    }
}
