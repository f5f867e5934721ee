package com.garneno.kingpharmacist.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A health record's degree bar: one segment per value level (0 normal, 1 a little off, 2 high or
 * low, 3 far off), each in its level's colour.
 */
class DsHealthDegreeColorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val levels = ArrayList<Int>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setColorList(list: List<Int>?) {
        levels.clear()
        list?.let { levels.addAll(it) }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (levels.isEmpty()) return
        val gap = height / 2f
        val w = (width - gap * (levels.size - 1)) / levels.size
        for ((i, level) in levels.withIndex()) {
            paint.color = COLORS[level.coerceIn(0, COLORS.size - 1)]
            val left = i * (w + gap)
            canvas.drawRect(left, 0f, left + w, height.toFloat(), paint)
        }
    }

    private companion object {
        val COLORS = intArrayOf(0xFF3CBE8C.toInt(), 0xFFF5B83D.toInt(), 0xFFFF7A45.toInt(), 0xFFE53935.toInt())
    }
}
