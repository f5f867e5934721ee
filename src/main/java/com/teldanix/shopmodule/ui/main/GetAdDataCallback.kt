/*
 * Passes ad list responses to an optional callback. A null success body triggers nothing, while an
 * error passes an empty list after the base handling.
 */
package com.teldanix.shopmodule.ui.main

import com.teldanix.shopmodule.http.OdyHttpResponse
import com.teldanix.shopmodule.model.AdRespModel

class GetAdDataCallback(
    private val callback: ((List<AdRespModel>) -> Unit)?,
) : OdyHttpResponse<List<AdRespModel>>() {
    override fun onSuccess(dataBean: List<AdRespModel>?) {
        dataBean?.let {
            callback?.invoke(it)
        }

    }

    override fun onError(message: String?) {
        super.onError(message)
        callback?.invoke(ArrayList())
    }
}
