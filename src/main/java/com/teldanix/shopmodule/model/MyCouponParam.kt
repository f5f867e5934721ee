package com.teldanix.shopmodule.model

/**
 * Body of myCoupon: the count-only flag, the page, the coupon type (1 usable, 2 invalid), the
 * platform and an optional store id.
 */
data class MyCouponParam(
    val onlyCount: Int,
    val currentPage: Int,
    val type: Int,
    val platform: Int,
    val storeId: String?
)
