/*
 * Holds version data as three strings (url, version, msg) with plain getters and setters.
 */
package com.garneno.kingpharmacist.bean;

import java.util.List;
import java.util.ArrayList;


public class Version extends SerializableI {

    private static final long serialVersionUID = 1L;

    private String url;
    /**
     * Plain text; no comparison of versions is done here.
     */
    private String version;
    private String msg;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
