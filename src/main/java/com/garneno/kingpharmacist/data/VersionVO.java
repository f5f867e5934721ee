package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class VersionVO extends Base {

    private static final long serialVersionUID = 1L;

    private String version;
    private String msg;
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
