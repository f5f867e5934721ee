package com.garneno.support.http.api.coupon_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Coupons to give out.
 */
public class CouponListBean extends BaseModel<CouponListBean.DataBean> {

    public static class DataBean implements Serializable {
    }
}
