/*
 * Same behaviour as TwoValueCallback: onTwoCallback packs both strings into {"value1": ...,
 * "value2": ...} and completes the dsbridge handler captured when the object was built.
 */
package com.garneno.kingpharmacist;

import com.jk.libbase.listener.TwoParamCallback;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

class TwoValueCallbackAlt implements TwoParamCallback<String, String> {
    final BrowserActivity$16 outer;
    final CompletionHandler handler;

    TwoValueCallbackAlt(BrowserActivity$16 outer, CompletionHandler completionHandler) {
        this.outer = outer;
        this.handler = completionHandler;
    }

    @Override // com.jk.libbase.listener.TwoParamCallback
    public void onTwoCallback(String value1, String value2) {
        JSONObject response = new JSONObject();
        try {
            // Key names must match what the JavaScript caller reads; a null value drops that key
            // from the object.
            response.put("value1", value1);
            response.put("value2", value2);
            this.handler.complete(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
