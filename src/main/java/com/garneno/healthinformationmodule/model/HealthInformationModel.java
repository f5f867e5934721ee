/*
 * Holds the category list returned by HealthInformationApi.getClassification: the BaseModel data
 * is a list of DataBean, each describing one category with an id, a parent id, a name, an image
 * path and state flags, all read-only. Field names match the keys in the sample below.
 */
package com.garneno.healthinformationmodule.model;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

public class HealthInformationModel extends BaseModel<List<HealthInformationModel.DataBean>> {

    public static class DataBean implements Serializable{
        /**
         * id : 58
         * createTime : 1493007796000
         * createUser : null
         * modifyTime : 1493007796000
         * modifyUser : null
         * parentId : 0
         * name : 个人计划
         * state : 1
         * description :
         * type : 0
         * imgUrl : upload/category/201704/3eb542e9a71c484383690b6983a2bfe0.png
         * isShow : 1
         */

        private int id;
        /**
         * long because sample values like 1493007796000 exceed int's maximum of 2147483647;
         * modifyTime is long for the same reason.
         */
        private long createTime;
        private int createUser;
        private long modifyTime;
        private int modifyUser;
        private int parentId;
        private String name;
        private int state;
        private String description;
        private int type;
        /**
         * In the sample this is a relative path with no scheme or host.
         */
        private String imgUrl;
        private int isShow;

        public int getId() {
            return id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getCreateUser() {
            return createUser;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public int getModifyUser() {
            return modifyUser;
        }

        public int getParentId() {
            return parentId;
        }

        public String getName() {
            return name;
        }

        public int getState() {
            return state;
        }

        public String getDescription() {
            return description;
        }

        public int getType() {
            return type;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsShow() {
            return isShow;
        }
    }
}
