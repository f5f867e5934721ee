/*
 * Only logs a line during App Startup; listing TingYunInitializer as its dependency makes that
 * initializer run before this log.
 */
package com.garneno.kingpharmacist.common.server

import android.content.Context
import androidx.startup.Initializer
import com.jk.libbase.utils.LogUtil

/** 依赖【听云sdk】，目前只打印日志 */
class LocationInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        LogUtil.i("LocationInitializer----")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(TingYunInitializer::class.java)
    }
}
