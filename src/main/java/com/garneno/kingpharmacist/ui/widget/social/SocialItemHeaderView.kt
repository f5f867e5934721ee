package com.garneno.kingpharmacist.ui.widget.social

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The header over a community item. A tap on it is reported to the listener as onEditStateClick
 * (the list may be choosing items); onFocusClick is for its follow button.
 */
class SocialItemHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var listener: OnFocusClickListener? = null

    init {
        setOnClickListener { listener?.onEditStateClick() }
    }

    fun setOnFocusClickListener(listener: OnFocusClickListener?) {
        this.listener = listener
    }

    companion object {
        interface OnFocusClickListener {
            fun onFocusClick()
            fun onEditStateClick()
        }
    }
}
