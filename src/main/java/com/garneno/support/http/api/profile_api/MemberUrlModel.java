/*
 * Wraps the answer holding the member centre page address as BaseModel's payload; url is a string,
 * null when absent.
 */
package com.garneno.support.http.api.profile_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The address of the member centre page.
 */
public class MemberUrlModel extends BaseModel<MemberUrlModel.DataBean> {

    public static class DataBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
