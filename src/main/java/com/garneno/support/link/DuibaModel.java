package com.garneno.support.link;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * Reply of the points-mall login: the address that opens the mall signed in.
 */
public class DuibaModel extends BaseModel<DuibaModel.DataBean> {

    public static class DataBean implements Serializable {
        private String loginUrl;

        public String getLoginUrl() {
            return loginUrl;
        }
    }
}
