package com.garneno.kingpharmacist.ui.fragments

import com.jk.libbase.utils.ToastUtil
import com.teldanix.shopmodule.http.OdyHttpResponse

/**
 * Answer of deleting the checked cart items: reload the cart, or close the loading dialog and
 * show why it failed.
 */
class CartDeleteCallback(private val host: Main3rdCartFragment) : OdyHttpResponse<Any?>() {
    override fun onSuccess(data: Any?) {
        host.getData(true, "删除成功")
    }

    override fun onError(message: String?) {
        host.dismissDialog()
        if (!message.isNullOrEmpty()) ToastUtil.showCenterToast(message)
    }
}
