/*
 * A dialog fragment for one home-page ad popup. newInstance stores the ad, the media url and two
 * flags in the arguments. onCreateDialog builds the view in code: a fixed-height picture tinted by
 * user type, either loaded from the url or covered by a looping PAG animation from that file, plus
 * a × in the top end corner. Tapping the picture dispatches the ad and closes the dialog.
 * onDismiss notifies the listener on every close.
 */
package com.teldanix.shopmodule.ui.main

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.teldanix.shopmodule.model.AdModel
import com.teldanix.shopmodule.util.GlideHelper
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * An ad popup of the home: the ad's picture (or the downloaded video file), a tap opens the ad,
 * the × closes it. The listener hears when it closes.
 */
class PopupDialog : DialogFragment() {

    interface OnDismissListener {
        fun onDismiss()
    }

    private var onDismissListener: OnDismissListener? = null

    fun setOnDismissListener(listener: OnDismissListener?) {
        onDismissListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ad = arguments?.getSerializable("ad") as? AdModel
        val url = arguments?.getString("url")
        // Both flags default to false when arguments are missing.
        val isPag = arguments?.getBoolean("isPag") ?: false
        val isNewUser = arguments?.getBoolean("isNewUser") ?: false
        val context = requireContext()
        val root = FrameLayout(context)
        val image = ImageView(context)
        // A pink tint for new users and a green tint otherwise, shown until or behind the media.
        image.setBackgroundColor(if (isNewUser) Color.parseColor("#FFE8E8") else Color.parseColor("#E8F6F1"))
        image.contentDescription = ad?.name
        // Picture and animation share the same full-width, 360 dp height.
        root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(360)))
        if (isPag) {
            // url is the downloaded PAG file: it plays over the picture, which still takes the taps
            val pag = PAGView(context)
            pag.setComposition(PAGFile.Load(url))
            // libpag treats a repeat count of 0 as endless looping, so the animation plays until
            // the dialog goes.
            pag.setRepeatCount(0)
            pag.play()
            // Added after the picture, so it is drawn over it.
            root.addView(pag, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(360)))
        } else {
            GlideHelper.setImage(image, url)
        }
        // The ad is dispatched with the page name "商城首页" and the slot "弹窗". A null ad still closes
        // the dialog.
        image.setOnClickListener {
            ad?.dispatch(context, "商城首页", "弹窗")
            // The state-loss variant still closes when the tap comes after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }
        val close = TextView(context)
        close.text = "×"
        close.textSize = 24f
        close.setOnClickListener { dismissAllowingStateLoss() }
        // FrameLayout places children at the top unless told otherwise, so Gravity.END puts the ×
        // in the top end corner.
        root.addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END))
        // A plain Dialog, so there is no title or button bar around the custom root.
        val dialog = Dialog(context)
        dialog.setContentView(root)
        return dialog
    }

    /**
     * Truncates toward zero: 360 at density 2.0 gives 720 px, and 3 at density 1.5 gives 4 px from
     * 4.5.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires for the picture tap, the × and back press alike, after the framework's own
        // dismissal.
        onDismissListener?.onDismiss()
    }

    companion object {
        fun newInstance(ad: AdModel?, url: String?, isPag: Boolean, isNewUser: Boolean): PopupDialog {
            val dialog = PopupDialog()
            dialog.arguments = Bundle().apply {
                putSerializable("ad", ad)
                putString("url", url)
                putBoolean("isPag", isPag)
                putBoolean("isNewUser", isNewUser)
            }
            return dialog
        }
    }
}
