package com.teldanix.shopmodule.model;

import java.util.List;

/**
 * One popup of the home's popup queue: popType USER_NEW_FLOATING, USER_NEW_AD, USER_NEW_PROMOTION,
 * GXH, USER_COUPON or USER_INTERNAL_PURCHASE, with what that popup shows.
 */
public class MainPopModel {
    public String popType;
    public AdModel adModel;
    public List<CouponBean> couponList;
    public InternalPurchaseModel internalPurchase;
}
