/*
 * Collects dialog settings through chainable setters; create then inflates the layout into a new
 * Dialog and sizes its window. The Holder it returns shows, dismisses and looks up the views of
 * that one dialog. setLayout must come before create, because the default id 0 names no layout.
 */
package com.teldanix.shopmodule.widget

import android.app.Activity
import android.app.Dialog
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Builds a plain dialog from a layout: width as a share of the screen, height in pixels (or a
 * LayoutParams constant), dim and gravity. The holder finds the layout's views.
 */
class DialogFactory private constructor(private val activity: Activity) {
    private var layoutId = 0
    /**
     * This is a share of the screen width, not pixels; 1f fills the whole width.
     */
    private var width = 1f
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT
    private var dimAmount = 0.5f
    private var gravity = android.view.Gravity.CENTER

    fun setLayout(layoutId: Int) = apply { this.layoutId = layoutId }
    fun setWidth(width: Float) = apply { this.width = width }
    fun setHeight(height: Int) = apply { this.height = height }
    fun setDimAmount(dimAmount: Float) = apply { this.dimAmount = dimAmount }
    fun setGravity(gravity: Int) = apply { this.gravity = gravity }

    fun create(): Holder {
        val view = LayoutInflater.from(activity).inflate(layoutId, null)
        val dialog = Dialog(activity)
        dialog.setContentView(view)
        dialog.window?.let { w ->
            val lp = w.attributes
            // For example, 0.8f on a 1080 px wide screen gives 864 px.
            lp.width = (activity.resources.displayMetrics.widthPixels * width).toInt()
            lp.height = height
            lp.gravity = gravity
            lp.dimAmount = dimAmount
            w.attributes = lp
            // Without this flag the window does not dim, whatever dimAmount holds.
            w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return Holder(dialog, view)
    }

    class Holder(private val dialog: Dialog, private val root: View) {
        private val views = SparseArray<View>()

        /**
         * Looks each id up once and caches the view. The cast to T is unchecked, so a wrong type
         * fails where the caller uses the result.
         */
        fun <T : View> getView(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            var v = views.get(id) as T?
            if (v == null) {
                v = root.findViewById(id)
                views.put(id, v)
            }
            // An id missing from the layout leaves v null, so this line throws.
            return v!!
        }

        fun show() = dialog.show()
        fun dismiss() = dialog.dismiss()
    }

    companion object {
        fun newBuild(activity: Activity): DialogFactory = DialogFactory(activity)
    }
}
