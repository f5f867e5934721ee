package com.teldanix.shopmodule.model

/**
 * Body of the coupon goods search: the coupon, the page (from 1), the sort (type 1 综合, 2 价格
 * with descs "asc"/"desc", 3 销量), the business (0 O2O, 1 B2C) and the coupon's theme type.
 */
data class CouponGoodsParams(
    val couponId: String?,
    val themeId: String?,
    val page: Int,
    val type: Int,
    val descs: String,
    val businessType: Int,
    val themeType: Int?
)
