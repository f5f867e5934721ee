/*
 * Shows community tags as chips that wrap onto new rows, and passes taps on them to an optional
 * listener. Construction inflates the layout and finds the HealthRecyclerView inside it. It then
 * gives that view's inner RecyclerView a spacing decoration and a wrapping flexbox layout manager.
 * setList then builds a TopicAdapter for the given tags and sends each item click to
 * mOnItemClickListener.
 */
package com.garneno.kingpharmacist.ui.widget.social

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.jk.libbase.ui.widget.recyclerView.HealthRecyclerView
import com.jk.libbase.ui.widget.recyclerView.RecyclerViewSpacesItemDecoration
import com.jk.libbase.utils.MyFlexboxLayoutManager
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.FooterTagEntity
import com.garneno.kingpharmacist.ui.adapter.TopicAdapter

/**
 * 用于显示社区标签
 */
class TopicTipRecycleView : LinearLayout {
    var mOnItemClickListener:OnItemClickListener ?=null
    var recyclerView: HealthRecyclerView?=null
    /**
     * Spacing value for the item decoration. It is read only once, during construction, so
     * changing it afterwards does not change the spacing already added.
     */
    var dimension = 4
    constructor(context: Context): super(context) {
        initView(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet):super(context,attributeSet) {
        initView(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr:Int):super(context,attributeSet,defStyleAttr) {
        initView(context, attributeSet)
    }

    private fun initView(context: Context, attributeSet: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        // Inflating with this view as root attaches the layout to it, so v is this view and the
        // lookup below searches the inflated children.
        val v = inflater.inflate(R.layout.layout_recycleview, this)
        recyclerView = v.findViewById(R.id.recyclerView_talk)
        recyclerView?.recyclerView?.addItemDecoration(
            RecyclerViewSpacesItemDecoration(
                context,
                0,
                dimension,
                0,
                0
            )
        )
        // ROW with WRAP lays tags out left to right and starts a new line when a row is full.
        recyclerView?.recyclerView?.layoutManager = MyFlexboxLayoutManager(context,
            FlexDirection.ROW,
            FlexWrap.WRAP)
    }
    /**
     * Each call replaces the adapter with a new one. The listener is read at click time, so it may
     * be set before or after this call.
     */
    fun setList(list:List<FooterTagEntity>) {
        val adapter = TopicAdapter(context, list)
        recyclerView?.setAdapter(adapter)
        adapter.setItemClickListener{position, data, view ->
            when (mOnItemClickListener == null) {
                // The click is passed on only when a listener is set; otherwise nothing is
                // forwarded.
                false -> mOnItemClickListener?.onItemClick(position, data, view)
                else -> data.type
            }

        }
    }

    companion object {
        interface OnItemClickListener {
            fun onItemClick(position: Int, data: FooterTagEntity, view: View)
        }
    }
}
