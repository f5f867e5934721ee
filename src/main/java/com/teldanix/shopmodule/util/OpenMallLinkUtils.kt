/*
 * Builds signed links into an external mall and hands each link to a caller-supplied callback; one
 * action instead opens a local order screen. Each linking method follows the same two-step chain:
 * it fills a map with appKey, the user's phone and a millisecond timestamp, asks getMd5Sign for a
 * sign over that map, then adds the sign, an apiType and action-specific fields to the same map
 * and sends it to thirdUnionLink. Both requests run on the IO scheduler and deliver results on the
 * main thread, so the callbacks can touch the activity directly. A loading dialog is shown only
 * when the context is a HealthBaseActivity and show is true, and every success or error path of
 * the second request dismisses it.
 */
package com.teldanix.shopmodule.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.teldanix.shopmodule.http.ApiFactory
import com.teldanix.shopmodule.http.OdyHttpResponse
import com.teldanix.shopmodule.ui.order.OrderDetailActivity
import com.jk.libbase.http.getOpenMallAppKey
import com.jk.libbase.http.getOpenMallDomainType
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The callbacks read the context property when the response arrives, not when the request starts,
 * so reassigning context before a response lands changes which activity the destroyed check and
 * the dialog cast look at.
 */
class OpenMallLinkUtils(var context: Context) {

    //优惠券
    fun coupon(show: Boolean, onSuccess: (data: String) -> Unit) {
        // Gets the coupon-page link; apiType "myCoupon" is the only field added after signing
        // besides domainType and sign, and the resulting link string is passed to onSuccess.
        val dialog: HealthBaseActivity? = context as? HealthBaseActivity
        // The dialog is shown and dismissed under the same condition (dialog != null && show), so
        // with show false or a context that is not a HealthBaseActivity no dialog is ever touched.
        if (dialog != null && show) dialog.showLoadingDialog(context)
        // One map object serves both requests: the sign request sees only the first keys, and the
        // link request sees those same keys plus everything added in the success callback.
        val map: HashMap<String, Any> = HashMap()
        map["appKey"] = getOpenMallAppKey()
        // A missing AppConfig instance or a null phone both fall back to an empty string, so the
        // key is always present in the map that gets signed.
        map["mobile"] = AppConfig.getInstance()?.userPhone ?: ""
        // The timestamp is a Long in epoch milliseconds, taken once here and reused unchanged in
        // the link request so that it matches the value the sign was computed over.
        map["time"] = System.currentTimeMillis()
        // First step: the server returns the sign string for the current map contents; the link
        // cannot be requested until this succeeds.
        ApiFactory.ODY_API_SERVICE.getMd5Sign(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : OdyHttpResponse<String?>() {
                override fun onSuccess(data: String?) {
                    super.onSuccess(data)
                    // A destroyed activity ends the chain here, so no link request is made for a
                    // screen that is already gone.
                    if ((context as? Activity)?.isDestroyed == true) return
                    // A null sign means there is nothing to continue with, so the dialog is closed
                    // here instead of by the second request.
                    if (data == null && dialog != null && show) dialog.dismissDialog()
                    if (data != null) {
                        // These keys are added only after the sign has come back, so the sign
                        // covers appKey, mobile and time but not apiType, domainType or the sign
                        // itself.
                        map["apiType"] = "myCoupon"
                        map["domainType"] = getOpenMallDomainType()
                        map["sign"] = data
                        // Second step: the same map, now with the sign and apiType, is sent to get
                        // the final link string.
                        ApiFactory.ODY_API_SERVICE.thirdUnionLink(map).subscribeOn(
                            Schedulers.io()
                        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            object : OdyHttpResponse<String?>() {
                                override fun onSuccess(data: String?) {
                                    super.onSuccess(data)
                                    // The dialog is dismissed before the destroyed check so that
                                    // the check gates only the caller's callback, not the cleanup.
                                    if (dialog != null && show) dialog.dismissDialog()
                                    if ((context as? Activity)?.isDestroyed == true) return
                                    // A null link is silently dropped; onSuccess only ever
                                    // receives a non-null string.
                                    if (data != null) onSuccess.invoke(data)
                                }

                                // A failed link request closes the dialog and does not call
                                // onSuccess, so callers get no signal on failure beyond whatever
                                // the OdyHttpResponse base does.
                                override fun onError(message: String?) {
                                    super.onError(message)
                                    if (dialog != null && show) dialog.dismissDialog()
                                }
                            }
                        )
                    }
                }

                // A failed sign request closes the dialog and stops the chain before any link
                // request.
                override fun onError(message: String?) {
                    super.onError(message)
                    if (dialog != null && show) dialog.dismissDialog()
                }
            })
    }

    //订单列表
    fun orderList(show: Boolean, onSuccess: (data: String) -> Unit) {
        // Same two-step chain as coupon, differing only in apiType "orderList"; the link string
        // reaches onSuccess on the main thread.
        val dialog: HealthBaseActivity? = context as? HealthBaseActivity
        if (dialog != null && show) dialog.showLoadingDialog(context)
        val map: HashMap<String, Any> = HashMap()
        map["appKey"] = getOpenMallAppKey()
        map["mobile"] = AppConfig.getInstance()?.userPhone ?: ""
        map["time"] = System.currentTimeMillis()
        ApiFactory.ODY_API_SERVICE.getMd5Sign(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : OdyHttpResponse<String?>() {
                override fun onSuccess(data: String?) {
                    super.onSuccess(data)
                    if ((context as? Activity)?.isDestroyed == true) return
                    if (data == null && dialog != null && show) dialog.dismissDialog()
                    if (data != null) {
                        map["apiType"] = "orderList"
                        map["domainType"] = getOpenMallDomainType()
                        map["sign"] = data
                        ApiFactory.ODY_API_SERVICE.thirdUnionLink(map).subscribeOn(
                            Schedulers.io()
                        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            object : OdyHttpResponse<String?>() {
                                override fun onSuccess(data: String?) {
                                    super.onSuccess(data)
                                    if (dialog != null && show) dialog.dismissDialog()
                                    if ((context as? Activity)?.isDestroyed == true) return
                                    if (data != null) onSuccess.invoke(data)
                                }

                                override fun onError(message: String?) {
                                    super.onError(message)
                                    if (dialog != null && show) dialog.dismissDialog()
                                }
                            }
                        )
                    }
                }

                override fun onError(message: String?) {
                    super.onError(message)
                    if (dialog != null && show) dialog.dismissDialog()
                }
            })
    }

    //订单详情
    fun orderDetail(show: Boolean, orderNumber: String, onSuccess: (data: String) -> Unit) {
        // Makes no network request: it starts OrderDetailActivity directly through ActivityUtils,
        // passing orderNumber as the "orderCode" extra and 0 as "tabIndex".
        ActivityUtils.startActivity(
            Intent(context, OrderDetailActivity::class.java).putExtra("orderCode", orderNumber)
                .putExtra("tabIndex", 0)
        )
    }

    //防疫登记
    fun epidemic(
        show: Boolean,
        edipemicId: String,
        sysSource: String,
        businessType: Int,
        onSuccess: (data: String) -> Unit
    ) {
        // Same sign-then-link chain with apiType "edipemicRegister", plus three registration
        // fields that are added only after signing.
        val dialog: HealthBaseActivity? = context as? HealthBaseActivity
        if (dialog != null && show) dialog.showLoadingDialog(context)
        val map: HashMap<String, Any> = HashMap()
        map["appKey"] = getOpenMallAppKey()
        map["mobile"] = AppConfig.getInstance()?.userPhone ?: ""
        map["time"] = System.currentTimeMillis()
        ApiFactory.ODY_API_SERVICE.getMd5Sign(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : OdyHttpResponse<String?>() {
                override fun onSuccess(data: String?) {
                    super.onSuccess(data)
                    if ((context as? Activity)?.isDestroyed == true) return
                    if (data == null && dialog != null && show) dialog.dismissDialog()
                    if (data != null) {
                        map["apiType"] = "edipemicRegister"
                        map["domainType"] = getOpenMallDomainType()
                        map["sign"] = data
                        // edipemicId, sysSource and businessType are added after the sign is
                        // obtained, so they travel with the link request but are not part of the
                        // signed map; businessType stays an Int in the map.
                        map["edipemicId"] = edipemicId
                        map["sysSource"] = sysSource
                        map["businessType"] = businessType

                        ApiFactory.ODY_API_SERVICE.thirdUnionLink(map).subscribeOn(
                            Schedulers.io()
                        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            object : OdyHttpResponse<String?>() {
                                override fun onSuccess(data: String?) {
                                    super.onSuccess(data)
                                    if (dialog != null && show) dialog.dismissDialog()
                                    if ((context as? Activity)?.isDestroyed == true) return
                                    if (data != null) onSuccess.invoke(data)
                                }

                                override fun onError(message: String?) {
                                    super.onError(message)
                                    if (dialog != null && show) dialog.dismissDialog()
                                }
                            }
                        )
                    }
                }

                override fun onError(message: String?) {
                    super.onError(message)
                    if (dialog != null && show) dialog.dismissDialog()
                }
            })
    }

    //申请发票
    fun invoice(
        show: Boolean,
        invoiceTitle: String,
        payerRegisterNo: String,
        invoiceEmail: String,
        bankAccount: String,
        bankDeposit: String,
        invoiceAddress: String,
        invoiceMobile: String,
        invoiceTitleType: Int,
        onSuccess: (data: String) -> Unit
    ) {
        // Same chain with apiType "orderInvoice"; all invoice fields are attached only to the link
        // request, after the sign has been obtained.
        val dialog: HealthBaseActivity? = context as? HealthBaseActivity
        if (dialog != null && show) dialog.showLoadingDialog(context)
        val map: HashMap<String, Any> = HashMap()
        map["appKey"] = getOpenMallAppKey()
        map["mobile"] = AppConfig.getInstance()?.userPhone ?: ""
        map["time"] = System.currentTimeMillis()
        ApiFactory.ODY_API_SERVICE.getMd5Sign(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : OdyHttpResponse<String?>() {
                override fun onSuccess(data: String?) {
                    super.onSuccess(data)
                    if ((context as? Activity)?.isDestroyed == true) return
                    if (data == null && dialog != null && show) dialog.dismissDialog()
                    if (data != null) {
                        map["apiType"] = "orderInvoice"
                        map["domainType"] = getOpenMallDomainType()
                        map["sign"] = data
                        // source is fixed to "app" here; addAllergy and addPatient set the same
                        // value, while coupon, orderList, epidemic and goods do not send it.
                        map["source"] = "app"
                        map["invoiceTitle"] = invoiceTitle
                        map["payerRegisterNo"] = payerRegisterNo
                        map["invoiceEmail"] = invoiceEmail
                        map["bankAccount"] = bankAccount
                        map["bankDeposit"] = bankDeposit
                        map["invoiceAddress"] = invoiceAddress
                        map["invoiceMobile"] = invoiceMobile
                        // invoiceTitleType is stored as an Int while every other invoice field is
                        // a String, so the map mixes value types and the serializer sees each as
                        // given.
                        map["invoiceTitleType"] = invoiceTitleType

                        ApiFactory.ODY_API_SERVICE.thirdUnionLink(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                object : OdyHttpResponse<String?>() {
                                    // As in the other methods, the dialog is closed before the
                                    // destroyed check so it never stays open after a response.
                                    override fun onSuccess(data: String?) {
                                        super.onSuccess(data)
                                        if (dialog != null && show) dialog.dismissDialog()
                                        if ((context as? Activity)?.isDestroyed == true) return
                                        if (data != null) onSuccess.invoke(data)
                                    }

                                    override fun onError(message: String?) {
                                        super.onError(message)
                                        if (dialog != null && show) dialog.dismissDialog()
                                    }
                                }
                            )
                    }
                }

                override fun onError(message: String?) {
                    super.onError(message)
                    if (dialog != null && show) dialog.dismissDialog()
                }
            })
    }

    //商品详情
    fun goods(show: Boolean, mpId: String, onSuccess: (data: String) -> Unit) {
        // Gets the product-detail link for mpId; unlike the other methods, this one adds a field
        // before signing.
        val dialog: HealthBaseActivity? = context as? HealthBaseActivity
        if (dialog != null && show) dialog.showLoadingDialog(context)
        val map: HashMap<String, Any> = HashMap()
        map["appKey"] = getOpenMallAppKey()
        map["mobile"] = AppConfig.getInstance()?.userPhone ?: ""
        map["time"] = System.currentTimeMillis()
        // loginType "2" is put into the map before getMd5Sign is called, so it is covered by the
        // sign, unlike mpId, which is added afterwards.
        map["loginType"] = "2"
        ApiFactory.ODY_API_SERVICE.getMd5Sign(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : OdyHttpResponse<String?>() {
                override fun onSuccess(data: String?) {
                    super.onSuccess(data)
                    if ((context as? Activity)?.isDestroyed == true) return
                    if (data == null && dialog != null && show) dialog.dismissDialog()
                    if (data != null) {
                        map["apiType"] = "goodDetail"
                        map["domainType"] = getOpenMallDomainType()
                        map["sign"] = data
                        // mpId is passed through unchanged; an empty string is still sent as an
                        // empty value.
                        map["mpId"] = mpId
                        ApiFactory.ODY_API_SERVICE.thirdUnionLink(map).subscribeOn(
                            Schedulers.io()
                        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            object : OdyHttpResponse<String?>() {
                                override fun onSuccess(data: String?) {
                                    super.onSuccess(data)
                                    if (dialog != null && show) dialog.dismissDialog()
                                    if ((context as? Activity)?.isDestroyed == true) return
                                    if (data != null) onSuccess.invoke(data)
                                }

                                override fun onError(message: String?) {
                                    super.onError(message)
                                    if (dialog != null && show) dialog.dismissDialog()
                                }
                            }
                        )
                    }
                }

                override fun onError(message: String?) {
                    super.onError(message)
                    if (dialog != null && show) dialog.dismissDialog()
                }
            })
    }

    //添加过敏源
    fun addAllergy(
        show: Boolean,
        idNumber: String,
        patientId: String,
        onSuccess: (data: String) -> Unit
    ) {
        // Same chain with apiType "allergy"; idNumber and patientId are attached after signing
        // together with source and a fixed channelCode.
        val dialog: HealthBaseActivity? = context as? HealthBaseActivity
        if (dialog != null && show) dialog.showLoadingDialog(context)
        val map: HashMap<String, Any> = HashMap()
        map["appKey"] = getOpenMallAppKey()
        map["mobile"] = AppConfig.getInstance()?.userPhone ?: ""
        map["time"] = System.currentTimeMillis()
        ApiFactory.ODY_API_SERVICE.getMd5Sign(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : OdyHttpResponse<String?>() {
                override fun onSuccess(data: String?) {
                    super.onSuccess(data)
                    if ((context as? Activity)?.isDestroyed == true) return
                    if (data == null && dialog != null && show) dialog.dismissDialog()
                    if (data != null) {
                        map["apiType"] = "allergy"
                        map["domainType"] = getOpenMallDomainType()
                        map["sign"] = data
                        map["source"] = "app"
                        map["patientId"] = patientId
                        map["idNumber"] = idNumber
                        // channelCode is stored as an Int constant, not a String, and is not part
                        // of the signed fields.
                        map["channelCode"] = 1001210003
                        ApiFactory.ODY_API_SERVICE.thirdUnionLink(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                object : OdyHttpResponse<String?>() {
                                    override fun onSuccess(data: String?) {
                                        super.onSuccess(data)
                                        if (dialog != null && show) dialog.dismissDialog()
                                        if ((context as? Activity)?.isDestroyed == true) return
                                        // The link string reaches the caller only if the activity
                                        // still exists and the response carried data.
                                        if (data != null) onSuccess.invoke(data)
                                    }

                                    override fun onError(message: String?) {
                                        super.onError(message)
                                        if (dialog != null && show) dialog.dismissDialog()
                                    }
                                }
                            )
                    }
                }

                override fun onError(message: String?) {
                    super.onError(message)
                    if (dialog != null && show) dialog.dismissDialog()
                }
            })
    }

    //我的健康
    fun addPatient(show: Boolean, patientId: String, onSuccess: (data: String) -> Unit) {
        // Same chain with apiType "myHealth"; the patient id is optional, as the check below
        // shows.
        val dialog: HealthBaseActivity? = context as? HealthBaseActivity
        if (dialog != null && show) dialog.showLoadingDialog(context)
        val map: HashMap<String, Any> = HashMap()
        map["appKey"] = getOpenMallAppKey()
        map["mobile"] = AppConfig.getInstance()?.userPhone ?: ""
        map["time"] = System.currentTimeMillis()
        ApiFactory.ODY_API_SERVICE.getMd5Sign(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : OdyHttpResponse<String?>() {
                override fun onSuccess(data: String?) {
                    super.onSuccess(data)
                    if ((context as? Activity)?.isDestroyed == true) return
                    if (data == null && dialog != null && show) dialog.dismissDialog()
                    if (data != null) {
                        map["apiType"] = "myHealth"
                        map["domainType"] = getOpenMallDomainType()
                        map["sign"] = data
                        map["source"] = "app"
                        // An empty patientId leaves the key out of the map entirely instead of
                        // sending an empty value, so the server sees no patientId at all in that
                        // case.
                        if (patientId.isNotEmpty()) map["patientId"] = patientId
                        ApiFactory.ODY_API_SERVICE.thirdUnionLink(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                object : OdyHttpResponse<String?>() {
                                    override fun onSuccess(data: String?) {
                                        super.onSuccess(data)
                                        if (dialog != null && show) dialog.dismissDialog()
                                        if ((context as? Activity)?.isDestroyed == true) return
                                        // Only a non-null link is forwarded, on the main thread,
                                        // after the dialog has already been dismissed.
                                        if (data != null) onSuccess.invoke(data)
                                    }

                                    override fun onError(message: String?) {
                                        super.onError(message)
                                        if (dialog != null && show) dialog.dismissDialog()
                                    }
                                }
                            )
                    }
                }

                // Sign failure for addPatient ends the same way as in the other methods: the
                // dialog is closed and onSuccess is never called.
                override fun onError(message: String?) {
                    super.onError(message)
                    if (dialog != null && show) dialog.dismissDialog()
                }
            })
    }
}
