/*
 * Each row comes from convert. Typed text is written into that row's item and also passed, with
 * the row's position, to the single listener. The activity then rebuilds the usage from data.
 * Changing mContent redraws every row, so all unit labels follow it.
 */
package com.garneno.kingpharmacist.ui.drugs

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R

/**
 * The per-dose list of the usage settings: each dose's title and its typed amount, in the unit
 * mContent. The listener hears each amount typed and its row.
 */
class DrugsUsageSettingPreAdapter : BaseQuickAdapter<DrugsUsageSettingPre?, BaseViewHolder>(R.layout.item_drugs_usage_setting_pre) {

    /**
     * The setter redraws the whole list so that every row's unit label changes at once.
     */
    var mContent: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Only one listener is kept; each addListener call replaces the previous one.
     */
    private var listener: ((String?, Int) -> Unit)? = null

    fun addListener(listener: (String?, Int) -> Unit) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: DrugsUsageSettingPre?) {
        holder.setText(R.id.tv_leftTitle, item?.title ?: "")
        holder.setText(R.id.tv_unit, mContent)
        val edit = holder.getView<EditText>(R.id.et_rightTitle)
        (edit.tag as? TextWatcher)?.let { edit.removeTextChangedListener(it) }
        edit.setText(item?.value ?: "")
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                item?.value = s?.toString() ?: ""
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no
                // longer bound to the adapter.
                listener?.invoke(s?.toString(), holder.bindingAdapterPosition)
            }
        }
        edit.tag = watcher
        edit.addTextChangedListener(watcher)
    }
}
