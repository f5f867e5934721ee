/*
 * Builds the health-index page addresses on top of getH5Url() by joining strings, and sends the
 * follow event through SensorsOperaUtil. A null argument becomes an empty string, not the text
 * "null". Values are appended without URL encoding.
 */
package com.jk.libbase.utils

import com.jk.libbase.http.getH5Url
import org.json.JSONObject

/** Addresses of the health-index pages, and the follow event of health accounts. */
object DsUtils {

    @JvmStatic
    fun getHealthIndexH5UrlPunchIn(patientId: Any?): String =
        getH5Url() + "client/cPatientHome/#/healthIndex/punchIn?patientId=" + (patientId ?: "")

    @JvmStatic
    fun getHealthIndexH5UrlAddRecord(patientId: Any?): String =
        getH5Url() + "client/cPatientHome/#/healthIndex/addRecord?patientId=" + (patientId ?: "")

    /**
     * The five query values are appended in this fixed order. For example, a null name makes the
     * address end with "&name=".
     */
    @JvmStatic
    fun getHealthIndexH5UrlDetail(checkItemCode: Any?, patientId: Any?, entityModelCode: Any?, isIndicators: Any?, name: Any?): String =
        getH5Url() + "client/cPatientHome/#/healthIndex/detail?checkItemCode=" + (checkItemCode ?: "") +
                "&patientId=" + (patientId ?: "") + "&entityModelCode=" + (entityModelCode ?: "") +
                "&isIndicators=" + (isIndicators ?: "") + "&name=" + (name ?: "")

    /** Tracks a follow (1) or unfollow (0) of a health account from a page (source) and position (type). */
    @JvmStatic
    fun initFollowSensors(followStatus: Int, source: String?, type: String?, accountId: Any?, accountName: String?) {
        // Every property is put even when empty, so the event always carries all five keys.
        // accountId is sent as its toString() text.
        val props = JSONObject()
        props.put("follow_status", followStatus)
        props.put("source", source ?: "")
        props.put("type", type ?: "")
        props.put("account_id", accountId?.toString() ?: "")
        props.put("account_name", accountName ?: "")
        SensorsOperaUtil.track("ClickFollow", props)
    }
}
