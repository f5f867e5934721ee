/*
 * Binds each ArticleTableModel to an adater_article_table row, writing leftValue into tv_leftValue
 * and rightValue into tv_right_value.
 */
package com.garneno.kingpharmacist.ui.widget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R

class ArticleTableAdapter :
    BaseQuickAdapter<ArticleTableModel, BaseViewHolder>(R.layout.adater_article_table, null) {

    override fun convert(holder: BaseViewHolder, item: ArticleTableModel) {
        holder.setText(R.id.tv_leftValue, item.leftValue)
            .setText(R.id.tv_right_value, item.rightValue)

    }
}
