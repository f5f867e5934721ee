/*
 * Quick adapter for lists of ad models. Each holder it creates is set to span every column of a
 * staggered grid, every position reports view type 778, and convert binds nothing.
 */
package com.teldanix.shopmodule.ui.main

import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.teldanix.shopmodule.R
import com.teldanix.shopmodule.databinding.ItemMainServiceDesBinding
import com.teldanix.shopmodule.model.AdModel

class ServiceDesAdapter : BaseQuickAdapter<List<AdModel>, BaseDataBindingHolder<ItemMainServiceDesBinding>>(R.layout.item_main_service_des){

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseDataBindingHolder<ItemMainServiceDesBinding> {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        val itemView = holder.itemView
        // This cast requires a StaggeredGridLayoutManager parent; layout params of any other type
        // throw ClassCastException here.
        val lp = itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        lp.isFullSpan = true
        return holder
    }
    override fun convert(holder: BaseDataBindingHolder<ItemMainServiceDesBinding>, item: List<AdModel>) {

    }

    // Fixed view type for this section
    override fun getItemViewType(position: Int): Int {
        return 778
    }
}
