package com.garneno.constantresmodule.constants;

/**
 * A coupon offered for an order, in the older modules (support's CouponBean).
 */
public class CouponBean extends com.garneno.support.constants.CouponBean {
}
