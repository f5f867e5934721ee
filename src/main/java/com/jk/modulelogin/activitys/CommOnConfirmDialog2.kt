package com.jk.modulelogin.activitys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.jk.modulelogin.R

/**
 * A two-button confirm dialog: a message, an optional image above it (-1 for none), a left and a right
 * button (the right one on the given background). A tap reports "leftClick" or "rightClick" to the
 * listener set with setOnSelect; the caller decides whether to close. The listener is not saved, so a
 * dialog restored after its screen is recreated has none and closes itself.
 */
class CommOnConfirmDialog2 : AppCompatDialogFragment() {

    private var onSelect: ((String) -> Unit)? = null

    fun setOnSelect(listener: (String) -> Unit) {
        onSelect = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        if (onSelect == null) dismiss()
        val view = inflater.inflate(R.layout.dialog_comm_confirm2, container, false)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.tv_content).text = args.getString(KEY_CONTENT)
        val image = view.findViewById<ImageView>(R.id.iv_image)
        val imageRes = args.getInt(KEY_IMAGE, -1)
        if (imageRes != -1) image.setImageResource(imageRes) else image.visibility = View.GONE
        val left = view.findViewById<TextView>(R.id.tv_left)
        val right = view.findViewById<TextView>(R.id.tv_right)
        left.text = args.getString(KEY_LEFT)
        right.text = args.getString(KEY_RIGHT)
        val rightBg = args.getInt(KEY_RIGHT_BG, -1)
        if (rightBg != -1) right.setBackgroundResource(rightBg)
        left.setOnClickListener { onSelect?.invoke("leftClick") }
        right.setOnClickListener { onSelect?.invoke("rightClick") }
        return view
    }

    companion object {
        private const val KEY_CONTENT = "content"
        private const val KEY_LEFT = "left"
        private const val KEY_RIGHT = "right"
        private const val KEY_IMAGE = "image"
        private const val KEY_RIGHT_BG = "rightBg"

        @JvmStatic
        fun newInstance(content: String, left: String, right: String, imageRes: Int, rightBgRes: Int): CommOnConfirmDialog2 {
            val dialog = CommOnConfirmDialog2()
            dialog.arguments = Bundle().apply {
                putString(KEY_CONTENT, content)
                putString(KEY_LEFT, left)
                putString(KEY_RIGHT, right)
                putInt(KEY_IMAGE, imageRes)
                putInt(KEY_RIGHT_BG, rightBgRes)
            }
            return dialog
        }
    }
}
