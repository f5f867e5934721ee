/*
 * Describes the version-check reply as a BaseModel whose payload is a VersionBean. VersionBean is
 * Serializable and exposes its fields only through getters, with no setters or constructor shown.
 */
package com.garneno.support.version;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * Reply of the version check: the newest version and where to get it.
 */
public class VersionModel extends BaseModel<VersionModel.VersionBean> {

    /**
     * Being Serializable, a bean can be written with Java serialization, for example through
     * FileIOUtils.saveObject.
     */
    public static class VersionBean implements Serializable {
        private int version;
        private String versionName;
        private String url;
        /**
         * Only the value 1 has a documented meaning; any other value is passed through
         * uninterpreted.
         */
        private int isUpdate;
        private String msg;
        private String updateImgPath;

        public int getVersion() {
            return version;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getUrl() {
            return url;
        }

        /** 1: the update is required. */
        public int getIsUpdate() {
            return isUpdate;
        }

        public String getMsg() {
            return msg;
        }

        public String getUpdateImgPath() {
            return updateImgPath;
        }
    }
}
