/*
 * Starts the Bugly crash reporter through AndroidX App Startup, which runs X5WebViewInitializer
 * first because dependencies lists it.
 */
package com.garneno.kingpharmacist.common.server

import android.content.Context
import androidx.startup.Initializer
import com.jk.libbase.utils.LogUtil
import com.tencent.bugly.crashreport.CrashReport

/** Bugly初始化，依赖X5WebViewInitializer */
class BuglyInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        LogUtil.i("BuglyInitializer----")
        CrashReport.initCrashReport(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // App Startup initializes each listed class before it calls create here.
        return listOf(X5WebViewInitializer::class.java)
    }
}
