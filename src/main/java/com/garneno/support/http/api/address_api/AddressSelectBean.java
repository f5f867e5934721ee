package com.garneno.support.http.api.address_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * Reply naming the current area-selection file: its version and where to download it.
 */
public class AddressSelectBean extends BaseModel<AddressSelectBean.DataBean> {

    public static class DataBean implements Serializable {
        private int version;
        private String fileUrl;

        public int getVersion() {
            return version;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
