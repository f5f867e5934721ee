/*
 * Response model whose data carries one numeric code, read back through getCityId.
 */
package com.garneno.support.http.api.address_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

public class CityIdBean extends BaseModel<CityIdBean.DataBean> {
    public class DataBean implements Serializable {
        private long parentCode;

        /**
         * Returns the parentCode field, so the city id a caller gets is the parent code from the
         * response.
         */
        public long getCityId() {
            return parentCode;
        }

        public void setParentCode(long parentCode) {
            this.parentCode = parentCode;
        }
    }
}
