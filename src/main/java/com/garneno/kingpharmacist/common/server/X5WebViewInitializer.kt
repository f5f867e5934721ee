package com.garneno.kingpharmacist.common.server

import android.content.Context
import androidx.startup.Initializer
import com.jk.libbase.utils.LogUtil
import com.tencent.smtt.sdk.QbSdk

/** X5内核初始化，无依赖；BuglyInitializer 依赖它 */
class X5WebViewInitializer : Initializer<Unit> {

    /**
     * Starts loading the X5 web core in the background; until it is ready (or when it cannot be
     * had) the web views run on the system WebView.
     */
    override fun create(context: Context) {
        LogUtil.i("X5WebViewInitializer----")
        QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
            }

            override fun onViewInitFinished(isX5: Boolean) {
                LogUtil.i("X5 core in use: $isX5")
            }
        })
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
