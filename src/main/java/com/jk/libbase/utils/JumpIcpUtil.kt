package com.jk.libbase.utils

import android.app.Activity
import android.content.Intent

/** Opens the ICP filing site (the record number on the About screen) in the app's browser. */
class JumpIcpUtil {
    companion object {
        private const val ICP_URL = "https://beian.miit.gov.cn/"

        fun toIcpUrl(activity: Activity) {
            val intent = Intent().setClassName(activity, "com.garneno.kingpharmacist.BrowserActivity")
            intent.putExtra(Constants.Login.URL, ICP_URL)
            activity.startActivity(intent)
        }
    }
}
