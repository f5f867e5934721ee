package com.garneno.support.webjs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of the JS bridge: a call of a handler (handlerName, data, callbackId) or the answer to one
 * (responseId, responseData). Sent and received as JSON.
 */
public class WJMessage {

    private String handlerName;
    private String data;
    private String callbackId;
    private String responseId;
    private String responseData;

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /** The messages of a JSON array (the page's message queue); empty for anything else. */
    public static List<WJMessage> toArrayList(String json) {
        try {
            List<WJMessage> list = new Gson().fromJson(json, new TypeToken<List<WJMessage>>() {
            }.getType());
            return list == null ? new ArrayList<WJMessage>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }
}
