package com.jk.libbase.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garneno.kingpharmacist.R

/**
 * A title bar: back arrow (finishes the screen), centred title and an optional "more" menu icon.
 */
class TitleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val density = context.resources.displayMetrics.density
    private val back = ImageView(context)
    private val title = TextView(context)
    private val menu = TextView(context)
    private var showMenu = false

    init {
        val size = (48 * density).toInt()
        back.setImageResource(R.drawable.libbase_ic_back)
        back.setPadding(size / 4, size / 4, size / 4, size / 4)
        back.contentDescription = "返回"
        back.setOnClickListener { (context as? Activity)?.finish() }
        addView(back, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        title.setTextColor(Color.parseColor("#FF333333"))
        title.textSize = 17f
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        menu.text = "···"
        menu.textSize = 20f
        menu.gravity = Gravity.CENTER
        menu.setTextColor(Color.parseColor("#FF333333"))
        menu.visibility = View.GONE
        addView(menu, LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun setTitle(text: String) {
        title.text = text
    }

    fun setShowMenu(show: Boolean) {
        showMenu = show
        menu.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setShowMenuIcon(show: Boolean) {
        menu.visibility = if (show && showMenu) View.VISIBLE else View.GONE
    }

    fun setMenu(onMenu: (View) -> Unit) {
        menu.setOnClickListener { onMenu(it) }
    }
}
