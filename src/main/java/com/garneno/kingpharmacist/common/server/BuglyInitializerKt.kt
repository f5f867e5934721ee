/*
 * Configures and starts the Sensors Analytics SDK, then registers a fixed set of super properties
 * that the SDK attaches to every tracked event. The properties step relies on the SDK already
 * being started by the calls above it.
 */
@file:JvmName("BuglyInitializerKt")

package com.garneno.kingpharmacist.common.server

import android.content.Context
import com.jk.libbase.utils.ApkUtil
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

/** 神策sdk初始化 */
fun initSAC(context: Context) {
    val sensorsDataConfigOptions =
        SAConfigOptions(
            "https://collect.analytics.example/sa?project=production"
        )
    // The auto-track event types are bit flags, so or combines click, start, end and screen-view
    // tracking into one mask.
    sensorsDataConfigOptions.setAutoTrackEventType(
        SensorsAnalyticsAutoTrackEventType.APP_CLICK or
                SensorsAnalyticsAutoTrackEventType.APP_START or
                SensorsAnalyticsAutoTrackEventType.APP_END or
                SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN
    ).enableLog(true)
    sensorsDataConfigOptions.enableTrackAppCrash()
    sensorsDataConfigOptions.enableJavaScriptBridge(true)
    // Must come before registerSuperProperties below, which works on the started shared instance.
    SensorsDataAPI.startWithConfigOptions(context, sensorsDataConfigOptions)

    //设置公有属性
    try {
        val jsonObject = JSONObject().apply {
            put(
                "platform_type",
                "app"
            ) //平台类型（app、h5、小程序）
            put(
                "user_role",
                "3"
            )
            put(
                "download_channel_name",
                ApkUtil.getChannel(context)
            )
            put(
                "\$app_id",
                "152"
            )
            put(
                "app_id",
                "152"
            )
            put(
                "application_name",
                "好药师"
            )
            put(
                "channel_code",
                "100121"
            )
            put(
                "main_channel_id",
                "100121"
            )
            put(
                "middle_station_system_code",
                "YW04"
            )
            put("\$screen_orientation", "portrait")
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}
