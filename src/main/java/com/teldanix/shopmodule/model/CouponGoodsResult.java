package com.teldanix.shopmodule.model;

/**
 * Goods a coupon can be used on, O2O and B2C pages apart.
 */
public class CouponGoodsResult {
    public BaseModel<GoodsModel> o2oPageResp;
    public BaseModel<GoodsModel> b2cPageResp;
}
