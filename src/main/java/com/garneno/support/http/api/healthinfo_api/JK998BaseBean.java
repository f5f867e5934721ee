package com.garneno.support.http.api.healthinfo_api;

import com.garneno.support.constants.BaseModel;

/**
 * Reply of an article action (collect, like, comment, browse); code is the answer's flag for the
 * screen (1: the article is collected).
 */
public class JK998BaseBean extends BaseModel<Object> {

    private int code;

    public boolean isSuccess() {
        return status == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
