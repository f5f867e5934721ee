package com.garneno.kingpharmacist.ui.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The load-more footer of the medicine manager's stopped list: a spinner while a page loads, a
 * retry text when it fails, and nothing (no "no more" tip) at the end.
 */
class AdapterPharmacyLoadMoreNoTipsView(private val context: Context) : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        val density = context.resources.displayMetrics.density
        val root = FrameLayout(context)
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (44 * density).toInt())
        val loading = ProgressBar(context)
        loading.tag = LOADING
        root.addView(loading, FrameLayout.LayoutParams((24 * density).toInt(), (24 * density).toInt(), Gravity.CENTER))
        val fail = TextView(context)
        fail.tag = FAIL
        fail.text = "加载失败，点击重试"
        root.addView(fail, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // complete and end show nothing
        for (tag in listOf(COMPLETE, END)) {
            val empty = View(context)
            empty.tag = tag
            root.addView(empty, FrameLayout.LayoutParams(0, 0))
        }
        return root
    }

    override fun getLoadingView(holder: BaseViewHolder): View = holder.itemView.findViewWithTag(LOADING)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.itemView.findViewWithTag(COMPLETE)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.itemView.findViewWithTag(END)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.itemView.findViewWithTag(FAIL)

    private companion object {
        const val LOADING = "loading"
        const val COMPLETE = "complete"
        const val END = "end"
        const val FAIL = "fail"
    }
}
