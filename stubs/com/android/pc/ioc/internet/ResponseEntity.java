// Stand-in for AndroidIOC's HTTP response: status 0 when the server answered 2xx, 1 otherwise (the HTTP
// code is getIis_status()), the body, the request's key, url and params, and the cookies it set.
package com.android.pc.ioc.internet;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ResponseEntity {
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;

    private final String url;
    private final int key;
    private final LinkedHashMap<String, String> params;
    private int status = FAILURE;
    private int iisStatus;
    private String content;
    private final HashMap<String, String> cookies = new HashMap<>();

    ResponseEntity(String url, int key, LinkedHashMap<String, String> params) {
        this.url = url;
        this.key = key;
        this.params = params;
    }

    void setResult(int iisStatus, String content) {
        this.iisStatus = iisStatus;
        this.content = content;
        this.status = iisStatus >= 200 && iisStatus < 300 ? SUCCESS : FAILURE;
    }

    HashMap<String, String> cookieMap() {
        return cookies;
    }

    public String getUrl() {
        return url;
    }

    public int getKey() {
        return key;
    }

    public LinkedHashMap<String, String> getParams() {
        return params;
    }

    public int getStatus() {
        return status;
    }

    public int getIis_status() {
        return iisStatus;
    }

    public String getContentAsString() {
        return content;
    }

    public HashMap<String, String> getCookies() {
        return cookies;
    }
}
