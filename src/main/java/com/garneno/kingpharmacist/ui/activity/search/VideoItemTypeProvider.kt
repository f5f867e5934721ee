/*
 * Binds video search results to a card layout for the multi-type adapter, which routes every item
 * of view type 8 here. Each item must be an RResult that wraps a HomeVideoModel. convert resets
 * the card's margins, shortens the title and highlights the keyword in it, loads the cover and
 * avatar images, and fills in the author and duration.
 */
package com.garneno.kingpharmacist.ui.activity.search

import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.lib.utils.DateUtil
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.weiget.search.HighLightTextView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.HomeVideoModel
import com.garneno.kingpharmacist.models.SocialChannelEntity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class VideoItemTypeProvider(var highlight: String) : BaseItemProvider<MultiItemEntity>() {

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val params = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The margins are 12dp left and right and 8dp on top. They are set again on each bind, so
        // a recycled view keeps the same spacing.
        params.setMargins(SizeUtils.dp2px(12f), SizeUtils.dp2px(8f), SizeUtils.dp2px(12f), 0)
        helper.itemView.layoutParams = params

        // Any other item type or value type throws ClassCastException here.
        val rResult = item as RResult
        val value = rResult.value as HomeVideoModel
        val cover = value.videoCover
        val sb = StringBuilder()
        // A title longer than 30 characters is cut to its first 30 plus "...", so a 45-character
        // title shows as 33 characters. A null title becomes empty.
        if ((value.videoTitle?.length ?: 0) > 30) {
            sb.append(value.videoTitle?.substring(0, 30))
            sb.append("...")
        } else {
            sb.append(value.videoTitle ?: "")
        }
        val coverIv = helper.getView<ImageView>(R.id.iv_video_image)
        val headportraitIv = helper.getView<ImageView>(R.id.iv_head_image)
        val title = helper.getView<HighLightTextView>(com.jk.personal.R.id.tv_title)
        title.setListData(listOf(highlight), sb.toString())
        GlideUtil.loadImage(context, cover, coverIv, R.drawable.icon_logo_rectangle, R.drawable.icon_logo_rectangle)
        GlideUtil.loadImage(context, value.healthAccount?.avatar, headportraitIv, R.drawable.icon_logo_square, R.drawable.icon_logo_square)
        // A missing videoTime shows as 0. The date text is cleared and the view with id view is
        // hidden on every bind. The click listener only reports the tap to the analytics helper
        // and opens nothing.
        helper.setText(R.id.tv_healthAccount_name, value.healthAccount?.headline)
                .setText(R.id.tv_video_duration, DateUtil.formatTimeSecond(value.videoTime ?: 0L))
                .setText(R.id.tv_date, "")
                .setVisible(R.id.view, false)
                .itemView.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }

    }

    override val itemViewType: Int get() {
        return 8
    }

    override val layoutId: Int get() {
        return R.layout.adapter_search_video2_card
    }

    var mSocialChannelEntity: SocialChannelEntity? = null

}
