/*
 * Starts the TingYun agent during App Startup with a license key from Constants; having no
 * dependencies, it needs nothing else initialized first.
 */
package com.garneno.kingpharmacist.common.server

import android.content.Context
import androidx.startup.Initializer
import com.jk.libbase.utils.Constants
import com.jk.libbase.utils.LogUtil
import com.networkbench.agent.impl.NBSAppAgent

/** 听云sdk初始化，无依赖 */
class TingYunInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        LogUtil.i("TingYunInitializer----")
        NBSAppAgent.setLicenseKey(Constants.Login.getTING_YUN_APP_KEY())
            .startInApplication(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // An empty list means App Startup runs nothing before this initializer.
        return emptyList()
    }
}
