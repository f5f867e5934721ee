/*
 * Builds the feedback request body from the text and a contact mobile; both stay null until set.
 */
package com.garneno.support.http.api.profile_api;

import com.garneno.support.http.ReqBodyBase;

/**
 * Request body: feedback text and contact mobile.
 */
public class ReqBodyAddFeek extends ReqBodyBase {

    private String content;
    private String mobile;

    public void setContent(String content) {
        this.content = content;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
