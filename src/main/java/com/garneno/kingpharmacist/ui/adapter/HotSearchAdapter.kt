/*
 * Shows hot search words, each with a right-side badge chosen from its recommend flag.
 */
package com.garneno.kingpharmacist.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.shopmodule.model.HomeHotWordEntity
import com.garneno.kingpharmacist.R

/**
 * 热门搜索adapter
 */
class HotSearchAdapter : BaseQuickAdapter<HomeHotWordEntity, BaseViewHolder>(R.layout.items_hot_search, null) {

    override fun convert(baseViewHolder: BaseViewHolder, hot: HomeHotWordEntity) {
        val tv_hot = baseViewHolder.getView<TextView>(R.id.tv_hot)
        val recommend = hot.recommend
        // "2" shows the recommend badge and "1" the hot badge. Any other value, null included,
        // clears the drawables so recycled rows drop an old badge. Putting the constant first
        // avoids a null receiver.
        if ("2" == recommend) {
            tv_hot.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_recommend, 0)
        } else if ("1" == recommend) {
            tv_hot.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_hot, 0)
        } else {
            tv_hot.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        tv_hot.text=hot.hotsWord
    }

}
