package com.jk.libbase.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a map app at a place (a geo: link the installed map apps answer). */
object JumpMapUtil {

    @JvmStatic
    fun jump(context: Context, address: String?, latitude: Double, longitude: Double) {
        val label = Uri.encode(address ?: "")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude($label)"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            ToastUtil.showCenterToast("未找到可用的地图应用")
        }
    }
}
