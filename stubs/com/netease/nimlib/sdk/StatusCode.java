// Stand-in for the NetEase NIM SDK's StatusCode: the IM connection states this stand-in passes through.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN("未登录"),
    LOGINING("正在登录"),
    LOGINED("已登录"),
    PWD_ERROR("帐号或密码错误");

    private final String desc;

    StatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /** True for states the SDK does not leave by logging in again on its own (a refused login). */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }
}
