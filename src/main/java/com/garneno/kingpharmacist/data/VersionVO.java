/*
 * Holds the result of an update check: a float version number, a message and a URL.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class VersionVO extends Base {

    private static final long serialVersionUID = 1L;

    /** 版本号，与本机 versionCode 按数值比较 */
    private float version;
    private String msg;
    /**
     * Returned as given; nothing here checks that it is well formed.
     */
    private String url;

    public float getVersion() {
        return version;
    }

    public void setVersion(float version) {
        this.version = version;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
