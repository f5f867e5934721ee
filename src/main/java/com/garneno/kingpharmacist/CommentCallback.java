/*
 * Sends a string chosen in native UI back to a waiting JavaScript call. onClick wraps the value as
 * {"comment": value} and completes the dsbridge CompletionHandler captured when the object was
 * built.
 */
package com.garneno.kingpharmacist;

import com.jk.libbase.listener.OnBeanCallback;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

class CommentCallback implements OnBeanCallback<String> {
    final BrowserActivity$16 outer;
    final CompletionHandler handler;

    CommentCallback(BrowserActivity$16 outer, CompletionHandler completionHandler) {
        this.outer = outer;
        this.handler = completionHandler;
    }

    @Override // com.jk.libbase.listener.OnBeanCallback
    public void onClick(String comment) {
        JSONObject response = new JSONObject();
        try {
            // The key is a literal, so put does not fail for a String value; a null comment
            // removes the key, and the JS side then gets an empty object.
            response.put("comment", comment);
            this.handler.complete(response);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }
}
