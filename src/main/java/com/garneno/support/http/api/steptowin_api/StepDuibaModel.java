/*
 * Reply type of StepHttpApi.stepDuibaLoder; its DataBean holds only a login URL string, exposed
 * through getLoginUrl and setLoginUrl.
 */
package com.garneno.support.http.api.steptowin_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

public class StepDuibaModel extends BaseModel<StepDuibaModel.DataBean> {


    public static class DataBean implements Serializable {

        /**
         * Kept as a plain string; the bean does no checking or parsing of it.
         */
        private String loginUrl;

        @Override
        public String toString() {
            return "DataBean{" +
                    "loginUrl='" + loginUrl + '\'' +
                    '}';
        }

        public String getLoginUrl() {
            return loginUrl;
        }

        public void setLoginUrl(String loginUrl) {
            this.loginUrl = loginUrl;
        }

    }
}
