package com.garneno.kingpharmacist.ui.fragments

import android.content.Intent
import com.jk.libbase.http.getOpenH5Url
import com.jk.libbase.utils.ToastUtil
import com.teldanix.shopmodule.http.OdyHttpResponse
import com.teldanix.shopmodule.model.VerifyModel

/**
 * Answer of the checkout check. validResult -1: say why and reload. Otherwise go on to the
 * mall's order page: the cart tab submits the checked stores' order, the demand list asks a
 * doctor for the prescription first.
 */
class CartVerifyCallback(private val host: Main3rdCartFragment) : OdyHttpResponse<VerifyModel>() {
    override fun onSuccess(data: VerifyModel?) {
        host.dismissDialog()
        if (data == null) return
        if (data.validResult == -1) {
            if (!data.message.isNullOrEmpty()) ToastUtil.showCenterToast(data.message)
            host.getData()
            return
        }
        val url = if (host.currentTabIndex == 0) {
            val result = data.b2C ?: data.o2O
            val storeIds = result?.detailList?.joinToString(",") { it.storeId.toString() } ?: ""
            getOpenH5Url() + "client/mall/#/hys/submitOrder?storeIds=" + storeIds
        } else {
            getOpenH5Url() + "client/mall/#/hys/inquire4medicine?storeId=" + (data.demandStoreInfo?.storeId ?: "")
        }
        val context = host.context ?: return
        val intent = Intent().setClassName(context, "com.garneno.kingpharmacist.BrowserActivity")
        intent.putExtra("url", url)
        host.startActivity(intent)
    }

    override fun onError(message: String?) {
        host.dismissDialog()
        if (!message.isNullOrEmpty()) ToastUtil.showCenterToast(message)
    }
}
