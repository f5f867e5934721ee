package com.jk.modulelogin.activitys

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.jk.libbase.http.getH5Url

/**
 * A clickable 《…》 in the agreement texts: opens the named agreement page (the privacy policy when the
 * title speaks of privacy, else the service agreement) of the given side ("客户端" or "服务端") in the
 * app's browser.
 */
class TextClick(private val title: String, private val side: String, private val context: Context) : ClickableSpan() {

    override fun onClick(widget: View) {
        val page = if (title.contains("隐私")) "privacy" else "agreement"
        val client = if (side == "客户端") "appClient=100&" else ""
        try {
            val intent = Intent(context, Class.forName("com.garneno.kingpharmacist.BrowserActivity"))
            intent.putExtra("url", getH5Url() + "server/staticPage/#/" + page + "?" + client + "platform=1")
            context.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#FF3A30")
        ds.isUnderlineText = false
    }
}
