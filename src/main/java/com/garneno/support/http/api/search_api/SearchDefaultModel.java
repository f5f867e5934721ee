/*
 * Response model for the hot-word query in SearchHttpApi; its payload is a list of entries that
 * each hold one keyword string in keysValue.
 */
package com.garneno.support.http.api.search_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

public class SearchDefaultModel extends BaseModel<List<SearchDefaultModel.DataBean>> {


    public class DataBean implements Serializable {

        /**
         * keysValue : 阿莫西林
         */

        private String keysValue;

        public String getKeysValue() {
            return keysValue;
        }

        public void setKeysValue(String keysValue) {
            this.keysValue = keysValue;
        }
    }
}
