package com.garneno.support.http.api.profile_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * How many orders the user has in each state (statusCode PAYING, WAIT_RECEIPTING, WAIT_COMMENT, AFTER_SALE_STATUS_APPLY).
 */
public class OrderCountModel extends BaseModel<List<OrderCountModel.DataBean>> {

    public static class DataBean implements Serializable {
        private String statusCode;
        private int statusCount;

        public String getStatusCode() {
            return statusCode;
        }

        public int getStatusCount() {
            return statusCount;
        }
    }
}
