/*
 * Builds a lookup table from link route strings to actions that run when a matching link is
 * opened. initValue puts each action into the table under a path fragment. The actions capture the
 * given activity and uri, and none of them runs until the caller invokes doAction. The browser
 * routes read query parameters from the uri and open BrowserActivity with an address built on
 * h5Url. The two diagnose routes first check that the link's userId matches the logged-in userId,
 * then either open order screens or clear the session and show the login screen.
 */
package com.garneno.kingpharmacist.common.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.teldanix.lib.http.HttpResponse
import com.jk.libbase.http.h5Url
import com.jk.libbase.utils.AppConfig
import com.jk.libbase.utils.Constants
import com.jk.libbase.utils.ToastUtil
import com.jk.libbase.utils.cleanToken
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.SecondOrderStatusEntity
import com.garneno.kingpharmacist.ui.activity.order.SecondaryTreatmentOrderDetailActivity
import com.garneno.kingpharmacist.ui.activity.order.SecondaryTreatmentOrderListActivity
import com.garneno.kingpharmacist.ui.activity.order.secondaryTreatment.SecondaryTreatmentUploadData
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holds no state of its own, so each initValue call builds a fresh table bound to the activity and
 * uri it is given.
 */
class SchemeMap {


    /**
     * The returned map does not resolve uri against the keys; the caller must pick the entry and
     * call doAction.
     */
    fun initValue(activity: Activity, uri: Uri?): LinkedHashMap<String, SchemeAction> {
        // LinkedHashMap keeps keys in insertion order, so iterating the result visits routes in
        // the order they are registered below.
        val map = LinkedHashMap<String, SchemeAction>()


        // If uri is null, every parameter is null and Kotlin string templates write it as the text
        // "null" in the built address.
        map["cPatientHome/#/healthIndex_app"] = object : SchemeAction {
            override fun doAction() {
                val healthAccountId = uri?.getQueryParameter("healthAccountId")
                val userId = uri?.getQueryParameter("userId")
                val userType = uri?.getQueryParameter("userType")
                val intent = Intent(activity, BrowserActivity::class.java)
                // The "_app" suffix is dropped in the target path, and the parameter order differs
                // from the read order. For example, healthAccountId=5, userType=2, userId=7 gives
                // h5Url +
                // "client/cPatientHome/#/healthIndex?healthAccountId=5&userType=2&userId=7".
                intent.putExtra("url", h5Url + "client/cPatientHome/#/healthIndex?healthAccountId=$healthAccountId&userType=$userType&userId=$userId")
                activity.startActivity(intent)
            }
        }

        map["cPatientHome/#/index_app"] = object : SchemeAction {
            override fun doAction() {
                val id = uri?.getQueryParameter("id")
                val intent = Intent(activity, BrowserActivity::class.java)
                // For example, id=12 opens h5Url + "client/cPatientHome/#/index?id=12".
                intent.putExtra("url", h5Url + "client/cPatientHome/#/index?id=$id")
                activity.startActivity(intent)
            }
        }
        map["diseaseCenter/#/special-department"] = object : SchemeAction {
            override fun doAction() {
                val diseaseCenterId = uri?.getQueryParameter("diseaseCenterId")
                val intent = Intent(activity, BrowserActivity::class.java)
                // Braces are needed around h5Url here because "client" follows directly and would
                // otherwise be read as part of the variable name.
                intent.putExtra("url", "${h5Url}client/diseaseCenter/#/special-department?diseaseCenterId=$diseaseCenterId")
                activity.startActivity(intent)
            }
        }

        map["diagnose/#/upload-message"] = object : SchemeAction {
            override fun doAction() {
                val userId = AppConfig.getInstance().userId
                val eczlUserId = uri?.getQueryParameter("userId")

                // The link's userId is stored before the comparison, so it is saved even when the
                // check fails and the session is cleared.
                AppConfig.getInstance().eczlUserId = eczlUserId

                if (eczlUserId == userId) {
                    val orderId = uri?.getQueryParameter("orderId")
                    // The order query runs on the io scheduler, and results come back on the main
                    // thread, so starting an activity or showing a toast in the callbacks happens
                    // on the UI thread.
                    ApiFactory.ORDER_API_SERVICE.queryByOrderId(orderId).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : HttpResponse<SecondOrderStatusEntity>() {
                                override fun onSuccess(data: SecondOrderStatusEntity) {
                                    // Only the combination orderStatus 20 with sessionStatus 0
                                    // opens the upload screen; any other status pair falls through
                                    // to the order list.
                                    if (data.orderStatus == 20 && data.sessionStatus == 0) {
                                        val intent = Intent(activity, SecondaryTreatmentUploadData::class.java)
                                        // This screen reads the id under the key "orderId",
                                        // whereas the detail route below uses "order_id".
                                        intent.putExtra("orderId", orderId).putExtra(Constants.Login.IS_BACK_TO_DETAIL, true)
                                        activity.startActivity(intent)
                                    } else {
                                        // ActivityUtils.startActivity launches from its own notion
                                        // of the current activity rather than the captured
                                        // activity.
                                        ActivityUtils.startActivity(SecondaryTreatmentOrderListActivity::class.java)
                                    }
                                }

                                override fun onError(message: String) {
                                    ToastUtil.showCenterToast(message)
                                }
                            })
                } else {
                    // On a user mismatch, all activities are finished first, then the token and IM
                    // session are cleared, and only then is login opened. If the class lookup
                    // fails, the exception is only printed and the session stays cleared.
                    try {
                        ActivityUtils.finishAllActivities()
                        cleanToken()
                        NIMClient.getService(AuthService::class.java).logout()
                        AppConfig.getInstance().imAccount = ""
                        AppConfig.getInstance().imToken = ""
                        //跳转登录授权界面
                        @Suppress("UNCHECKED_CAST")
                        val loginActivityClass = Class.forName("com.jk.modulelogin.activitys.LoginGetNetActivity") as Class<Activity>
                        ActivityUtils.startActivity(loginActivityClass)
                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Uses the same identity check as upload-message, but opens the detail screen directly
        // without querying order status first.
        map["diagnose/#/detail-message"] = object : SchemeAction {
            override fun doAction() {
                val userId = AppConfig.getInstance().userId
                val eczlUserId = uri?.getQueryParameter("userId")
                AppConfig.getInstance().eczlUserId = eczlUserId
                if (eczlUserId == userId) {
                    val orderId = uri?.getQueryParameter("orderId")
                    val intent = Intent(activity, SecondaryTreatmentOrderDetailActivity::class.java)
                        intent.putExtra("order_id", orderId)
                    activity.startActivity(intent)
                } else {
                    // Runs the same logout sequence as upload-message, except that the IM account
                    // and token are blanked before the IM logout call rather than after it.
                    try {
                        ActivityUtils.finishAllActivities()
                        cleanToken()
                        AppConfig.getInstance().imAccount = ""
                        AppConfig.getInstance().imToken = ""
                        NIMClient.getService(AuthService::class.java).logout()
                        @Suppress("UNCHECKED_CAST")
                        val loginActivityClass = Class.forName("com.jk.modulelogin.activitys.LoginGetNetActivity") as Class<Activity>
                        ActivityUtils.startActivity(loginActivityClass)
                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace();
                    }

                }

            }
        }

        //动态详情


        map["dynamicDetails"] = object : SchemeAction {
            // doAction has an empty body, so a lookup finds this key but invoking it does nothing.
            override fun doAction() {
            }
        }
        // Each later assignment to "A" replaces the previous value. LinkedHashMap keeps the key at
        // its first insertion position, so the table ends with one "A" entry holding the last
        // action assigned.
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        map["A"] = object : SchemeAction {
            override fun doAction() {
            }
        }
        // The map holds the routes above plus "dynamicDetails" and the single "A" entry, all bound
        // to this call's activity and uri.
        return map
    }


}
