package com.garneno.kingpharmacist.ui.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.HealthDailyEntity

/**
 * The health log: mood (1), health record (2) and symptom (3) rows, and the empty row (0) a day
 * without records shows. [type] 1 is the health page, whose rows sit on its white card; on the log
 * page (0) each row is a card of its own.
 */
class HealthDailyAdapter(val type: Int = 0, content: Activity) : BaseProviderMultiAdapter<HealthDailyEntity>() {
    init {
        addItemProvider(EmptyProvider())
        addItemProvider(HealthDailyMoodProvider(content))
        addItemProvider(HealthDailyHealthProvider(content))
        addItemProvider(HealthDailySymptomProvider(content))
    }

    override fun getItemType(data: List<HealthDailyEntity>, position: Int): Int = data[position].itemType

    /** The row's background: the log page's rows are white cards, the health page's show its card. */
    fun setItemBackgrount(helper: BaseViewHolder) {
        if (type == 1) helper.itemView.setBackgroundColor(0) else helper.itemView.setBackgroundColor(0xFFFFFFFF.toInt())
    }

    private class EmptyProvider : BaseItemProvider<HealthDailyEntity>() {
        override val itemViewType: Int
            get() = 0

        override val layoutId: Int
            get() = R.layout.item_health_log_empty

        override fun convert(helper: BaseViewHolder, item: HealthDailyEntity) {}
    }
}
