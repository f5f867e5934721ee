/*
 * Reply whose data is a list of areas; each area may nest more areas of the same type, forming a
 * tree.
 */
package com.garneno.support.http.api.address_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The areas of the area-selection file (provinces, their cities and districts).
 */
public class AddrSelectFileBean extends BaseModel<ArrayList<AddrSelectFileBean.DataBean>> {

    public static class DataBean implements Serializable {
        private String areaCode;
        private String areaName;
        /**
         * Same type as its parent, so the tree's depth is set by the data; it has no setter and
         * stays null unless filled.
         */
        private ArrayList<DataBean> child;
        private String parentId;

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public ArrayList<DataBean> getChild() {
            return child;
        }

        public String getParentId() {
            return parentId;
        }
    }
}
