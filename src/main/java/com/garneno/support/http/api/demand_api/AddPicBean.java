/*
 * Wraps one DataBean as BaseModel's data. Its only field, originalUrl, is the uploaded picture's
 * URL and has a getter but no setter.
 */
package com.garneno.support.http.api.demand_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Reply to uploading a picture (prescription, head image).
 */
public class AddPicBean extends BaseModel<AddPicBean.DataBean> {

    public static class DataBean implements Serializable {
        private String originalUrl;

        public String getOriginalUrl() {
            return originalUrl;
        }
    }
}
