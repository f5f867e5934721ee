/*
 * Holds the latest prescription's times, product ids, store model and order parameters; isO2O is
 * true only when storeBusinessModel equals "1".
 */
package com.teldanix.shopmodule.ui.inquire4medicine

import com.teldanix.shopmodule.model.BuyNowToSubmitOrderModel

data class ResponseLatestPrescriptionInfo(
        var currentTime: String,
        var expireTime: String,
        var mpIds: List<Long>?,
        var storeBusinessModel: String? = "0",
        var getOrderParamInfo: BuyNowToSubmitOrderModel
) {
    val isO2O:Boolean
        get() = storeBusinessModel == "1"
}
