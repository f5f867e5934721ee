package com.teldanix.shopmodule.util

import android.app.Activity
import android.content.Intent
import com.jk.libbase.http.getOpenH5Url
import com.teldanix.shopmodule.model.BuyNowToSubmitOrderModel

/**
 * Goes on from a cart or a buy-now to submitting the order on the mall's order page.
 */
class PostOrderUtil {
    companion object {
        /**
         * The O2O order page for the model's stores and items: type is the kind of purchase,
         * fromPage the page it started from, prescriptionCenterNo/prescriptionNo/patientId/
         * inquiryNo tie a prescription order to its prescription.
         */
        fun toO2OSubmitOrder(
            activity: Activity, model: BuyNowToSubmitOrderModel, type: Int, fromPage: String?,
            prescriptionCenterNo: String?, prescriptionNo: String?, patientId: Long, inquiryNo: String?
        ) {
            val url = StringBuilder(getOpenH5Url()).append("client/mall/#/hys/submitOrder?channel=O2O")
                .append("&storeIds=").append(model.storeIds?.joinToString(",") ?: "")
                .append("&skus=").append(model.skus ?: "")
                .append("&type=").append(type)
            if (!prescriptionCenterNo.isNullOrEmpty()) url.append("&prescriptionCenterNo=").append(prescriptionCenterNo)
            if (!prescriptionNo.isNullOrEmpty()) url.append("&prescriptionNo=").append(prescriptionNo)
            if (patientId > 0) url.append("&patientId=").append(patientId)
            if (!inquiryNo.isNullOrEmpty()) url.append("&inquiryNo=").append(inquiryNo)
            val intent = Intent().setClassName(activity, "com.garneno.kingpharmacist.BrowserActivity")
            intent.putExtra("url", url.toString())
            activity.startActivity(intent)
        }
    }
}
