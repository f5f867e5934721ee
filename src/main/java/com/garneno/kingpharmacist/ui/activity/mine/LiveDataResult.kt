package com.garneno.kingpharmacist.ui.activity.mine

/**
 * 请求结果
 */
data class LiveDataResult<T>(
    var success: Boolean,
    var data: T
)
