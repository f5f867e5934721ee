package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The payment methods of an order.
 */
public class PaymentModel extends BaseModel<PaymentModel.DataBean> {

    public static class DataBean implements Serializable {
    }
}
