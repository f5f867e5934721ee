package com.garneno.support.http.api.cart_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The promotions a cart line can take part in.
 */
public class CartPromotionModel extends BaseModel<CartPromotionModel.DataBean> {

    public static class DataBean implements Serializable {
    }
}
