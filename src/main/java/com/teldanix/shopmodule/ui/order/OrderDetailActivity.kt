package com.teldanix.shopmodule.ui.order

/**
 * These are strings, so compare them as text, not as numbers.
 */
const val channelCodeB2C = "1001210001"//货主编码 B2C
const val channelCodeO2O = "1001210003"//货主编码 o2o
