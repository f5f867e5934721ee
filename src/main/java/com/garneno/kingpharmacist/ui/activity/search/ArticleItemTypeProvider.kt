/*
 * Binds one search-result card for an article item in a multi-type list. convert casts the item to
 * RResult and its value to HealthArticleEntity. It highlights the search term in the title and
 * abstract, and loads the author avatar and full headline. It shows the first cover image only
 * when a cover exists. Taps only report to analytics.
 */
package com.garneno.kingpharmacist.ui.activity.search

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.weiget.CircleImageView
import com.jk.libbase.weiget.search.HighLightTextView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.HealthArticleEntity
import com.garneno.kingpharmacist.models.SocialChannelEntity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ArticleItemTypeProvider(var highlight:String) :BaseItemProvider<MultiItemEntity>() {
    /**
     * The adapter uses this provider for items whose type is 1, so those items must carry a
     * HealthArticleEntity.
     */
    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.adapter_search_article2card
    }

    var mSocialChannelEntity: SocialChannelEntity? = null

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Throws ClassCastException if the item is not an RResult that holds a
        // HealthArticleEntity.
        val data = (item as RResult).value as HealthArticleEntity
        var hightList = listOf(highlight)

        // Params are reset on each bind, so recycled cards keep 12dp side margins and an 8dp top
        // margin.
        val params =   ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(SizeUtils.dp2px(12f),SizeUtils.dp2px(8f),SizeUtils.dp2px(12f),0)
        helper.itemView.layoutParams = params
        helper.getView<HighLightTextView>(R.id.hltv_ttitle).setListData(hightList,data.articleTitle)
        val ivHead = helper.getView<CircleImageView>(R.id.iv_head_image)
        GlideUtil.loadImage(
            context, data.healthAccount.avatar, ivHead,
            R.drawable.ic_social_image_default,
            R.drawable.ic_social_image_default
        )
        // Unlike the answer card, the headline is shown without any length cut.
        helper.setText(com.jk.personal.R.id.tv_name, data.healthAccount.headline)
        helper.getView<HighLightTextView>(com.jk.personal.R.id.tv_content).setListData(hightList,data.articleAbstract)

        // The date becomes a single space, and the divider view and evaluate count are hidden.
        helper.setText(R.id.tv_date, " ").setVisible(R.id.view,false).setVisible(R.id.tv_evaluateCount,false)
        val ivContent = helper.getView<ShapeableImageView>(R.id.iv_content)
        // A null or empty cover list hides the image; otherwise only the first cover loads, with
        // the rectangle logo as placeholder and error image.
        if (data.coverList == null || data.coverList.size <= 0)
            ivContent.visibility = View.GONE
        else {
            ivContent.visibility = View.VISIBLE
            GlideUtil.loadImage(
                context, data.coverList[0], ivContent,
                R.drawable.icon_logo_rectangle, R.drawable.icon_logo_rectangle
            )
        }
        helper.itemView.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


}
