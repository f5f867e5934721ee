package com.garneno.support.http.model;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * Reply to a verify-code request: the session the code was sent in.
 */
public class VCodeModel extends BaseModel<VCodeModel.DataBean> {

    public static class DataBean implements Serializable {
        private String sid;

        public String getSid() {
            return sid;
        }
    }
}
