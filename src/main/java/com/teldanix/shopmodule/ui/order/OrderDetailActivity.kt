/*
 * Fetches one order on the IO scheduler while a loading dialog is shown. Back on the main thread,
 * it either fills the state, store name, order number and amount, or toasts the error message.
 * Both paths dismiss the dialog first.
 */
package com.teldanix.shopmodule.ui.order

const val channelCodeB2C = "1001210001"//货主编码 B2C
const val channelCodeO2O = "1001210003"//货主编码 o2o

/**
 * One order of the user (extra "orderCode"): its state, store, number and amount.
 */
class OrderDetailActivity : com.teldanix.shopmodule.base.BaseShopActivity() {

    override fun getContentLayoutId(): Int = com.teldanix.shopmodule.R.layout.activity_shop_order_detail

    override fun getHeaderTitle(): Int = com.teldanix.shopmodule.R.string.shop_order_detail

    override fun initView() {
    }

    override fun setDataToView() {
        // A missing extra becomes an empty code that is still sent to the server.
        val orderCode = intent.getStringExtra("orderCode") ?: ""
        showLoadingDialog(this)
        com.teldanix.shopmodule.http.ApiFactory.ODY_API_SERVICE.orderDetail(orderCode)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : com.teldanix.shopmodule.http.OdyHttpResponse<com.teldanix.shopmodule.model.OrderBean>() {
                override fun onSuccess(data: com.teldanix.shopmodule.model.OrderBean?) {
                    dismissDialog()
                    // A null body, or an activity already destroyed, leaves the views as laid out.
                    if (data == null || isDestroyed) return
                    // State codes 1 to 5 map to labels, and any other code, for example 6, shows
                    // an empty text.
                    findViewById<android.widget.TextView>(com.teldanix.shopmodule.R.id.tv_state).text =
                        mapOf(1 to "待付款", 2 to "待发货", 3 to "待收货", 4 to "已完成", 5 to "已取消")[data.state] ?: ""
                    findViewById<android.widget.TextView>(com.teldanix.shopmodule.R.id.tv_store_name).text = data.storeName
                    findViewById<android.widget.TextView>(com.teldanix.shopmodule.R.id.tv_order_code).text = "订单号：" + data.orderCode
                    com.teldanix.shopmodule.util.NumberUtils.setFormatPrice(
                        findViewById(com.teldanix.shopmodule.R.id.tv_amount),
                        "¥" + com.teldanix.shopmodule.util.NumberUtils.subZeroAndDot(data.paymentAmount)
                    )
                }

                override fun onError(message: String?) {
                    dismissDialog()
                    // A null or empty message closes the dialog without a toast.
                    if (!message.isNullOrEmpty()) com.jk.libbase.utils.ToastUtil.showCenterToast(message)
                }
            })
    }
}
