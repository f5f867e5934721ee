/*
 * Carries a quick-buy request: patient id, product list, source type, OCR picture name and URL,
 * and prescription image name and URL lists, defaulting to zero, null or empty.
 */
package com.teldanix.shopmodule.model

class QuickBuyToB2CModel @JvmOverloads constructor(
    var ocrPicName: Any? = null,
    var ocrPicUrl: Any? = null,
    var patientId: Int = 0,
    var productList: List<Product> = emptyList(),
    var rxImgNameList: List<Any> = emptyList(),
    var rxImgUrlList: List<Any> = emptyList(),
    var sourceType: Int = 0
)
