/*
 * Returns two strings from native code to a pending dsbridge call as one JSON object {"value1":
 * ..., "value2": ...}, completing the handler captured when the object was built.
 */
package com.garneno.kingpharmacist;

import com.jk.libbase.listener.TwoParamCallback;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

class TwoValueCallback implements TwoParamCallback<String, String> {
    final BrowserActivity$16 outer;
    final CompletionHandler handler;

    TwoValueCallback(BrowserActivity$16 outer, CompletionHandler completionHandler) {
        this.outer = outer;
        this.handler = completionHandler;
    }

    @Override // com.jk.libbase.listener.TwoParamCallback
    public void onTwoCallback(String value1, String value2) {
        JSONObject response = new JSONObject();
        try {
            // A null argument removes that key, so JavaScript may get only one of the two fields.
            response.put("value1", value1);
            response.put("value2", value2);
            this.handler.complete(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
