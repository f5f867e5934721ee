package com.garneno.support.http.api.coupon_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * Answer of the goods a coupon can be used on. Its fields come with the screens that read them.
 */
public class CouponGoodsBean extends BaseModel<CouponGoodsBean.DataBean> {

    public static class DataBean implements Serializable {
    }
}
