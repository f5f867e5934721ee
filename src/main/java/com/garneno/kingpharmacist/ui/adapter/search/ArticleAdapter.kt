/*
 * Binds article search results: a highlighted title and abstract, the author's avatar and
 * headline, a counts line, the date, an optional expert-review count and the first cover image.
 * getValue builds the counts line from the comment and like counts. It shortens values above 9999
 * and leaves out counts that are zero.
 */
package com.garneno.kingpharmacist.ui.adapter.search

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.weiget.CircleImageView
import com.jk.libbase.weiget.RoundImageView
import com.jk.libbase.weiget.search.HighLightTextView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.util.getTimeShowString
import com.garneno.kingpharmacist.models.SearchGlobalResponses
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.math.BigDecimal

/**
 * The adapter starts with a null data list, so items must be supplied later.
 */
class ArticleAdapter : BaseQuickAdapter<SearchGlobalResponses.SearchInfosBean.ArticleInfosBean,
        BaseViewHolder>(R.layout.adapter_search_provider_article, null) {

    override fun convert(helper: BaseViewHolder, article: SearchGlobalResponses.SearchInfosBean.ArticleInfosBean) {

        val hltvTtitle = helper.getView<HighLightTextView>(R.id.hltv_ttitle)
        // The same highlight data is passed to both the title and the abstract, so matches are
        // marked in each.
        hltvTtitle.setListData(article.highlight, article.articleTitle)
        val ivHeadImage = helper.getView<CircleImageView>(R.id.iv_head_image)
        GlideUtil.loadImage(context, article.healthAccount.avatar, ivHeadImage, R.drawable.bg_item_topic,
                R.drawable.bg_item_topic)
        helper.setText(com.jk.personal.R.id.tv_name, article.healthAccount.headline)
        val tvContent = helper.getView<HighLightTextView>(com.jk.personal.R.id.tv_content)
        tvContent.setListData(article.highlight, article.articleAbstract)

        // An empty or "0" evaluateCount hides the review label and drops the " · " separator after
        // the date.
        if (TextUtils.isEmpty(article.evaluateCount) || article.evaluateCount == "0") {
            helper.setText(R.id.tv_like, getValue(article.commentCount.toString(), article.likeCount.toString()))
                    .setText(R.id.tv_date, getTimeShowString(article.publishTime))
                    .setVisible(R.id.tv_evaluateCount, false)
        } else {
            helper.setText(R.id.tv_like, getValue(article.commentCount.toString(), article.likeCount.toString()))
                    .setText(R.id.tv_date, getTimeShowString(article.publishTime) + " · ")
                    .setText(R.id.tv_evaluateCount, article.evaluateCount + " 专家评议")
                    .setVisible(R.id.tv_evaluateCount, true)
        }
        //文章配图
        val iv_content = helper.getView<RoundImageView>(R.id.iv_content)
        // Only coverList[0] is shown; an empty or null list hides the image view, so a recycled
        // row keeps no stale image.
        if (article.coverList != null && article.coverList.isNotEmpty() ) {
            iv_content.visibility = View.VISIBLE
            GlideUtil.loadImage(context, article.coverList[0], iv_content, R.drawable.bg_item_topic,
                    R.drawable.bg_item_topic)
        } else { //不存在图标就隐藏
            iv_content.visibility = View.GONE
        }
        //隐藏第一项的线
        helper.setGone(R.id.view, helper.absoluteAdapterPosition === 0)
        // The row click only reports to analytics and opens nothing here.
        helper.itemView.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun getValue(value: String, value2: String): String {
        val sb = StringBuilder()
        if (value != "0") {
            if (value.toDouble() > 9999) {
                var bd = BigDecimal.valueOf(value.toDouble() / 10000)
                // ROUND_DOWN truncates rather than rounds, so 19999 becomes 1.9999 and then 1.9,
                // not 2.0.
                bd = bd.setScale(1, BigDecimal.ROUND_DOWN)
                // Appending the double always shows one decimal, so 10000 is shown as "1.0万".
                sb.append(bd.toDouble())
                sb.append("万")
            } else {
                sb.append(value)
            }
            sb.append("评论")
        }

        if (value != "0" && value2 != "0") {
            sb.append(" ").append("·").append(" ")
        }

        if (value2 != "0") {
            if (value2.toDouble() > 9999) {
                var bd = BigDecimal.valueOf(value2.toDouble() / 10000)
                bd = bd.setScale(1, BigDecimal.ROUND_DOWN)
                sb.append(bd.toDouble())
                sb.append("万")
            } else {
                sb.append(value2)
            }
            sb.append("有用")
        }
        return sb.toString()
    }
}
