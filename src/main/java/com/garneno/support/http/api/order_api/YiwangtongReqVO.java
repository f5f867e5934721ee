/*
 * Response wrapper whose DataBean holds one JSON string, jsonRequestData; nothing here parses it,
 * so callers get the raw text.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

public class YiwangtongReqVO extends BaseModel<YiwangtongReqVO.DataBean> {


    public class DataBean implements Serializable {
        private String jsonRequestData;

        public String getJsonRequestData() {
            return jsonRequestData;
        }

        public void setJsonRequestData(String jsonRequestData) {
            this.jsonRequestData = jsonRequestData;
        }
    }


}
