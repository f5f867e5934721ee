package com.garneno.kingpharmacist.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.garneno.kingpharmacist.databinding.ItemPharmacyMenuBinding

/**
 * The menu of a medicine row in the medicine manager: for a medicine being taken (isProceed)
 * "药品评估" and "停用此药", for a stopped one "药品评估" and "开始服用". A pick closes the menu and
 * hands its label to the callback.
 */
class PharmacyMenuPopupWindow(context: Context, isProceed: Boolean) : PopupWindow(context) {

    private var callBack: OnHealthCallBack? = null

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.setBackgroundColor(Color.WHITE)
        val labels = if (isProceed) listOf("药品评估", "停用此药") else listOf("药品评估", "开始服用")
        labels.forEachIndexed { index, label ->
            val row = ItemPharmacyMenuBinding.inflate(LayoutInflater.from(context), column, true)
            row.line.visibility = if (index == 0) View.GONE else View.VISIBLE
            row.tvPharmacyMenu.text = label
            row.root.setOnClickListener {
                dismiss()
                callBack?.onCallBack(label)
            }
        }
        contentView = column
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setOnHealthCallBack(callBack: OnHealthCallBack?) {
        this.callBack = callBack
    }

    interface OnHealthCallBack {
        fun onCallBack(type: String)
    }
}
