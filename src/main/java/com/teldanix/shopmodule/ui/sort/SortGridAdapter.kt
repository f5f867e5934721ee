/*
 * Lays out the right side of the category tab as one mixed grid over the caller's list, choosing
 * each row's layout by the item's itemType. When attached to a GridLayoutManager, it installs a
 * span lookup so ads and titles fill a whole row and plain items take one span each. Taps report
 * the adapter position, except for the ad.
 */
package com.teldanix.shopmodule.ui.sort

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldanix.shopmodule.R
import com.teldanix.shopmodule.model.SortItemModel
import com.teldanix.shopmodule.util.GlideHelper

/**
 * The right side of the category tab: the ad picture (type 2) and each second-level title
 * (type 1) across the whole row, third-level items (type 0) three to a row. A tap tells the
 * listener the row's position, or -1 for the ad.
 */
class SortGridAdapter(
    private val context: Context?,
    private val data: ArrayList<SortItemModel>,
    private val listener: (Int) -> Unit
) : RecyclerView.Adapter<SortGridAdapter.Holder>() {

    override fun getItemViewType(position: Int): Int = data[position].itemType

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        // With any other layout manager no span lookup is set, and that manager alone decides the
        // layout.
        if (manager is GridLayoutManager) {
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (position < data.size && data[position].itemType != 0) manager.spanCount else 1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = when (viewType) {
            2 -> R.layout.item_sort_ad
            1 -> R.layout.item_sort_title
            else -> R.layout.item_sort_item
        }
        // A null context falls back to the RecyclerView's own.
        return Holder(LayoutInflater.from(context ?: parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        when (item.itemType) {
            2 -> GlideHelper.setImage(holder.itemView.findViewById(R.id.iv_img), item.category?.pictureUrl)
            1 -> holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.categoryName
            else -> {
                holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.categoryName
                GlideHelper.setImage(holder.itemView.findViewById<ImageView>(R.id.iv_img), item.category?.pictureUrl)
            }
        }
        holder.itemView.setOnClickListener {
            // The position is read at tap time; a holder with no position reports nothing.
            val p = holder.bindingAdapterPosition
            if (p >= 0) listener(if (data[p].itemType == 2) -1 else p)
        }
    }

    override fun getItemCount(): Int = data.size

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
