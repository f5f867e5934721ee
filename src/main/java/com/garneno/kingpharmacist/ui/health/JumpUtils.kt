package com.garneno.kingpharmacist.ui.health

import android.app.Activity
import android.content.Intent
import com.garneno.kingpharmacist.BrowserActivity
import com.jk.libbase.utils.CommonUrlConstants
import com.jk.libbase.utils.DsUtils
import com.garneno.kingpharmacist.common.constants.Constants

/** Where the health page's columns lead, by their position (MyHealthFragment.initColumn's order). */
object JumpUtils {
    /**
     * 0 symptoms, 1 health records, 2 mood, 3 my doctors; the prescription and case book columns
     * (4, 5) open the person's own page, which lists them.
     */
    @JvmStatic
    fun JumpToDetail(activity: Activity, position: Int, id: String?, name: String?) {
        val url = when (position) {
            0 -> CommonUrlConstants.SYMPTOM_DETAIL + "?patientId=" + id + "&patientName=" + (name ?: "")
            1 -> DsUtils.getHealthIndexH5UrlAddRecord(id)
            2 -> CommonUrlConstants.MOOD_DETAIL + "?patientId=" + id
            3 -> CommonUrlConstants.TEAM_DISEASE
            else -> CommonUrlConstants.MY_HEALTH_QUERY_PATIENT + id
        }
        activity.startActivityForResult(Intent(activity, BrowserActivity::class.java).putExtra("url", url), Constants.REFRESH_HEALTH)
    }
}
