package com.garneno.support.http.api.coupon_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodModel;

import java.util.List;

/**
 * Answer of the goods a coupon can be used on.
 */
public class CouponGoodsBean extends BaseModel<List<GoodModel.DataBean.GoodBean>> {
}
