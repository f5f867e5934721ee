package com.jk.modulelogin.model;

/**
 * The signed-in user's IM account (user/im/customer/query): MainActivity logs the IM client in with it.
 */
public class ImAccountModel {
    private String imAccid;
    private String imToken;

    public String getImAccid() {
        return imAccid;
    }

    public String getImToken() {
        return imToken;
    }
}
