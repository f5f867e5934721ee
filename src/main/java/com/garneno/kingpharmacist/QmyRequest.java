package com.garneno.kingpharmacist;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One form request of the older code: the URL and its parameters (WrappedHttpRequest posts it).
 */
public class QmyRequest {
    private final String uri;
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();

    public QmyRequest(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public QmyRequest addParam(String name, Object value) {
        params.put(name, value);
        return this;
    }
}
