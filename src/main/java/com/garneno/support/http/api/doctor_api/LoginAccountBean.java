/*
 * Wraps one DataBean as BaseModel's data, holding the IM account's accid and token. Both are
 * Strings with getters only, so neither can be replaced on the held object.
 */
package com.garneno.support.http.api.doctor_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The video-doctor IM account of the user.
 */
public class LoginAccountBean extends BaseModel<LoginAccountBean.DataBean> {

    public static class DataBean implements Serializable {
        private String accid;
        private String token;

        public String getAccid() {
            return accid;
        }

        public String getToken() {
            return token;
        }
    }
}
