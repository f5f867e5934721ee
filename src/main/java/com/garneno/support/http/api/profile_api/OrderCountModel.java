package com.garneno.support.http.api.profile_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * How many orders the user has in each state.
 */
public class OrderCountModel extends BaseModel<List<OrderCountModel.DataBean>> {

    public static class DataBean implements Serializable {
        private int statusCode;
        private int statusCount;

        public int getStatusCode() {
            return statusCode;
        }

        public int getStatusCount() {
            return statusCount;
        }
    }
}
