package com.garneno.support.http.api.coupon_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The goods a coupon can be used on.
 */
public class CouponGoodsBean extends BaseModel<CouponGoodsBean.DataBean> {

    public static class DataBean implements Serializable {
    }
}
