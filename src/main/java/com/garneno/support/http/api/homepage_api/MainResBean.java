package com.garneno.support.http.api.homepage_api;

import java.io.Serializable;
import com.garneno.support.constants.BaseModel;

/**
 * The home page's bottom-bar resources.
 */
public class MainResBean extends BaseModel<MainResBean.DataBean> {

    /** When the resources were last changed (empty: none in force) and the zip holding them. */
    public static class DataBean implements Serializable {
        private String operationTime;
        private String zipUrl;

        public String getOperationTime() {
            return operationTime;
        }

        public String getZipUrl() {
            return zipUrl;
        }
    }
}
