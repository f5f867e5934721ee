/*
 * Shows first-level categories as plain 50dp text rows built in code: the selected one white,
 * green and bold, the rest grey. Selection lives in each SelectAreaModel's isSelect, so the caller
 * can preselect a row before calling setData. A tap makes that row the only selected one, redraws
 * all rows, and then calls the listener with the row's name and index.
 */
package com.teldanix.shopmodule.ui.sort

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldanix.shopmodule.model.SelectAreaModel

/**
 * The first-level categories down the left of the category tab; a tap selects one and tells the
 * listener its name and index.
 */
class PrimaryAdapter(
    private val context: Context,
    private val listener: (String?, Int) -> Unit
) : RecyclerView.Adapter<PrimaryAdapter.Holder>() {

    private val data = ArrayList<SelectAreaModel>()

    /**
     * Copies the list's entries into its own list, but the models are still the caller's objects,
     * so isSelect changes are seen by the caller too.
     */
    fun setData(list: List<SelectAreaModel>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val tv = TextView(context)
        // 50dp is converted to pixels for this screen; at a density of 3 the row is 150px high.
        tv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, context.resources.displayMetrics).toInt())
        tv.gravity = Gravity.CENTER
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        return Holder(tv)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        val tv = holder.itemView as TextView
        tv.text = item.name
        tv.setBackgroundColor(if (item.isSelect) Color.WHITE else Color.parseColor("#F5F5F5"))
        tv.setTextColor(if (item.isSelect) Color.parseColor("#00A67C") else Color.parseColor("#333333"))
        tv.typeface = if (item.isSelect) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        tv.setOnClickListener {
            // Reads the position at tap time rather than bind time, so a row that has moved since
            // binding reports where it is now. A negative position (none) ignores the tap.
            val index = holder.bindingAdapterPosition
            if (index < 0) return@setOnClickListener
            data.forEachIndexed { i, m -> m.isSelect = i == index }
            notifyDataSetChanged()
            listener(data[index].name, index)
        }
    }

    override fun getItemCount(): Int = data.size

    class Holder(view: TextView) : RecyclerView.ViewHolder(view)
}
