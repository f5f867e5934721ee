/*
 * Binds each answer found by the global search into an AnswerCardView row, passing avatar,
 * headline, question title, abstract, formatted publish time and the item's highlight list. Row
 * clicks only call the Sensors auto-track helper.
 */
package com.garneno.kingpharmacist.ui.adapter.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.weiget.social.AnswerCardView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.util.getTimeShowString
import com.garneno.kingpharmacist.models.SearchGlobalResponses
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class AnswerAdapter :
    BaseQuickAdapter<SearchGlobalResponses.SearchInfosBean.AnswerInfosBean, BaseViewHolder>(
        R.layout.adapter_search_provider_answer
    ) {
    override fun convert(
        holder: BaseViewHolder,
        item: SearchGlobalResponses.SearchInfosBean.AnswerInfosBean
    ) {
        holder.getView<AnswerCardView>(R.id.answerCardView).setContent(
            item.healthAccount.avatar,
            item.healthAccount.headline,
            item.questionTitle,
            item.answerAbstract,
            item.publishTime.getTimeShowString(), item.highlight
        )

        // The divider is gone only at adapter position 0, so the first card has no separator above
        // it. Position 2, for example, keeps it visible.
        holder.setGone(R.id.view, holder.absoluteAdapterPosition == 0)
        holder.itemView.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
