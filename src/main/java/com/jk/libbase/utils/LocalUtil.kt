/*
 * Passes LocationUtil's one-shot fix to a single Kotlin callback, which may be set before or after
 * the fix arrives. deliver() keeps the values in result until getLocationInfo() supplies a
 * callback, then hands them over.
 */
package com.jk.libbase.utils

import android.content.Context
import com.amap.api.location.AMapLocation

/**
 * One location fix for a screen: startLocation(), then getLocationInfo's callback receives
 * (longitude, latitude, location, address, errorMsg); the fix is also kept in AppConfig.
 */
class LocalUtil(private val context: Context) {

    private var callback: ((String?, String?, AMapLocation?, String?, String?) -> Unit)? = null
    /**
     * Holds a fix that arrived before any callback was set. It is cleared on delivery, so each fix
     * is handed over at most once.
     */
    private var result: Array<Any?>? = null

    fun startLocation() {
        LocationUtil.getInstance().getLocationDataSingle(object : LocationUtil.LocationCallback {
            override fun locationFailed() {
                deliver(arrayOf(null, null, null, null, "定位失败"))
            }

            override fun locationSuccess(aMapLocation: AMapLocation) {
                deliver(arrayOf(aMapLocation.longitude.toString(), aMapLocation.latitude.toString(),
                    aMapLocation, aMapLocation.address, null))
            }
        })
    }

    fun getLocationInfo(callback: (String?, String?, AMapLocation?, String?, String?) -> Unit) {
        this.callback = callback
        result?.let { deliver(it) }
    }

    private fun deliver(values: Array<Any?>) {
        val cb = callback
        if (cb == null) {
            result = values
            return
        }
        result = null
        // The values are in the order longitude, latitude, location, address, error message. On
        // failure only the message is set.
        cb(values[0] as String?, values[1] as String?, values[2] as AMapLocation?, values[3] as String?, values[4] as String?)
    }
}
