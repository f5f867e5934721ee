/*
 * Types the response of the autoLogin request in StepHttpApi, whose DataBean carries a single
 * loginUrl string.
 */
package com.garneno.steptowinmodule.model;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;

public class StepDuibaModel extends BaseModel<StepDuibaModel.DataBean> {

    public static class DataBean implements Serializable {

        /**
         * Null until setLoginUrl or deserialization fills it.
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
