/*
 * Serializable order record: code, payment amount, store name, countdown seconds, an
 * elapsed-realtime reading, and a state that defaults to -1.
 */
package com.teldanix.shopmodule.model

import java.io.Serializable

data class OrderBean @JvmOverloads constructor(
        var orderCode: String = "",
        var countDownSeconds: Long = 0L,
        var paymentAmount: String = "",
        var elapsedRealtime: Long = 0L,
        var storeName: String = "",
        var state: Int = -1
) : Serializable
