package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Reply to a paid or submitted order.
 */
public class OrderSuccModel extends BaseModel<OrderSuccModel.DataBean> {

    public static class DataBean implements Serializable {
    }

    public static class Order implements Serializable {
    }
}
