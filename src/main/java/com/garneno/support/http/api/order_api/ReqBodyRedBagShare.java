package com.garneno.support.http.api.order_api;

import com.garneno.support.http.ReqBodyBase;

/**
 * Request body: a shared red packet (uuid, key, where it was shared).
 */
public class ReqBodyRedBagShare extends ReqBodyBase {

    private String uuid;
    private String key;
    private String shareTo;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setShareTo(String shareTo) {
        this.shareTo = shareTo;
    }
}
