/*
 * Holds a status, msg and data envelope; JsonAdapter lets Gson build it by re-parsing the element
 * with org.json.
 */
package com.garneno.support.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper {

	public int status;
	public String msg;
	public Object data;

	public static class JsonAdapter implements JsonDeserializer<JsonWrapper> {
		public JsonWrapper deserialize(JsonElement json, Type typeOfT,
				JsonDeserializationContext context) throws JsonParseException {
			// getInt, getString and get throw JSONException on a missing key, which is rethrown as
			// JsonParseException. data keeps the org.json value, such as a JSONObject, JSONArray
			// or JSONObject.NULL. A non-object root fails earlier, in getAsJsonObject, with an
			// uncaught IllegalStateException.
			try {
				String jsonRoot = json.getAsJsonObject().toString();
				JsonWrapper wrapper = new JsonWrapper();

				JSONObject jsobRespData = new JSONObject(jsonRoot);
				wrapper.status = jsobRespData.getInt("status");
				wrapper.msg = jsobRespData.getString("msg");
				wrapper.data = jsobRespData.get("data");
				return wrapper;
			} catch (JSONException e) {
				throw new JsonParseException(e);
			}
		}
	}
}
