package com.garneno.support.constants;

import java.io.Serializable;

/**
 * A coupon offered for an order.
 */
public class CouponBean implements Serializable {
}
