/*
 * Binds one search-result card for an answer item in a multi-type list. convert casts the item to
 * RResult and its value to SocialAnswerEntity. It highlights the search term in the question title
 * and answer abstract, and loads the author avatar. It also builds a shortened author line and
 * hides the content image and date. Click listeners only report the tap to analytics.
 */
package com.garneno.kingpharmacist.ui.activity.search

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.weiget.CircleImageView
import com.jk.libbase.weiget.RoundImageView
import com.jk.libbase.weiget.search.HighLightTextView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.SocialAnswerEntity
import com.garneno.kingpharmacist.models.SocialChannelEntity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class AnswerItemTypeProvider(var highlight:String) :BaseItemProvider<MultiItemEntity>() {
    /**
     * The adapter uses this provider for items whose type is 6, so only items that carry a
     * SocialAnswerEntity may have that type.
     */
    override val itemViewType: Int get() {
        return 6
    }

    override val layoutId: Int get() {
        return R.layout.adapter_search_answer2card
    }

    var mSocialChannelEntity: SocialChannelEntity? = null

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Layout params are reset on every bind, so recycled views always get full width, wrap
        // height, 12dp side margins and an 8dp top margin.
        val params =   ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(SizeUtils.dp2px(12f),SizeUtils.dp2px(8f),SizeUtils.dp2px(12f),0)
        helper.itemView.layoutParams = params
        // Throws ClassCastException if the item is not an RResult that holds a SocialAnswerEntity.
        var data = (item as RResult).value as SocialAnswerEntity
        // The single search term is wrapped in a list because setListData takes a list of words to
        // highlight.
        var hightList = listOf(highlight)
        val hltv = helper.getView<HighLightTextView>(R.id.hltv_ttitle)
        hltv.setListData(hightList,data.questionTitle)
        val ivHead = helper.getView<CircleImageView>(R.id.iv_head_image)
        helper.setBackgroundColor(R.id.view, ContextCompat.getColor(context,R.color.trans))
        GlideUtil.loadImage(
            context, data.healthAccount.avatar, ivHead,
            R.drawable.ic_social_image_default,
            R.drawable.ic_social_image_default
        )
        var sb = StringBuilder()
        // A 10-character headline keeps its first 7 characters plus "..."; one of 8 or fewer
        // characters is shown whole.
        if(!TextUtils.isEmpty(data.healthAccount.headline)&&data.healthAccount.headline.length>8){
            sb.append(data.healthAccount.headline.substring(0,7)).append("...")
        }else{
            sb.append(data.healthAccount.headline)
        }
        sb.append(" · 回答了该问题")

        helper.setText(com.jk.personal.R.id.tv_name,sb)
        helper.getView<HighLightTextView>(com.jk.personal.R.id.tv_content).setListData(hightList,data.answerAbstract)
        // The answer card never shows a content image, and its date text is cleared.
        helper.getView<RoundImageView>(R.id.iv_content).setVisibility(View.GONE)

        helper.setText(R.id.tv_date, "")
        hltv.setOnClickListener{
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The card click only records an analytics event; no screen is opened.
        helper.itemView.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }


}
