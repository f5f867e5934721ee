/*
 * Converts DefAddress to and from JSON by hand, mapping its address id, address, receiver mobile
 * and receiver name to the keys addrId, addr, mobile and name.
 */
package com.garneno.support.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.garneno.support.constants.PrepareOrderModel;

import java.lang.reflect.Type;

public class PrepareOderAdapter implements JsonSerializer<PrepareOrderModel.DataBean.DefAddress>, JsonDeserializer<PrepareOrderModel.DataBean.DefAddress> {
    @Override
    public PrepareOrderModel.DataBean.DefAddress deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A JSON value that is not an object, such as null or an array, deserializes to null
        // rather than to an empty address.
        PrepareOrderModel.DataBean.DefAddress address = null;
        if (json.isJsonObject()) {
            address = new PrepareOrderModel.DataBean.DefAddress();
            JsonObject jsonObject = json.getAsJsonObject();

            address.setAddrId(getString(jsonObject, "addrId"));
            address.setAddress(getString(jsonObject, "addr"));
            address.setReceiverMobile(getString(jsonObject, "mobile"));
            address.setReceiverName(getString(jsonObject, "name"));
        }
        return address;
    }

    private static String getString(JsonObject jsonObject, String key) {
        JsonElement element = jsonObject.get(key);
        // A missing key and an explicit JSON null both yield a null field; other primitives come
        // back in their string form.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    @Override
    public JsonElement serialize(PrepareOrderModel.DataBean.DefAddress src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        // A null source gives an empty object, and addProperty writes null fields as JSON null.
        if (src != null) {
            jsonObject.addProperty("addrId", src.getAddrId());
            jsonObject.addProperty("addr", src.getAddress());
            jsonObject.addProperty("mobile", src.getReceiverMobile());
            jsonObject.addProperty("name", src.getReceiverName());
        }
        return jsonObject;
    }
}
