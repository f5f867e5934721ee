/*
 * Opens the BrowserActivity class, loaded by name, with the path as its "url" extra; a missing
 * class is only printed.
 */
package com.jk.modulelogin.activitys

import android.content.Context
import android.content.Intent

private fun jumpH5(mContext: Context, path: String) {
    try {
        val intent = Intent(
            mContext,
            Class.forName("com.garneno.kingpharmacist.BrowserActivity")
        )
        intent.putExtra("url", path)
        mContext.startActivity(intent)
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
    }
}
