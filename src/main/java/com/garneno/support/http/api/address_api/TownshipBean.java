/*
 * Reply whose data is a flat list of one district's townships, each a code and a name, both
 * settable.
 */
package com.garneno.support.http.api.address_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The townships of a district (code and name each).
 */
public class TownshipBean extends BaseModel<List<TownshipBean.DataBean>> {

    /**
     * Has no child list, so each township is a leaf.
     */
    public static class DataBean implements Serializable {
        private String areaCode;
        private String areaName;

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
    }
}
