package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The evaluation of an order.
 */
public class EvaluateDetialModel extends BaseModel<EvaluateDetialModel.DataBean> {

    public static class DataBean implements Serializable {
    }
}
