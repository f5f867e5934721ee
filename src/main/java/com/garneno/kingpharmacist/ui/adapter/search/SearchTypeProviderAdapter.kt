/*
 * Binds the mixed entries of the recommended-content list, choosing one of three layouts by the
 * holder's view type. Each branch casts item.data to the model for that type. Each branch also
 * wraps the search keyword in a one-element list, which HighLightTextView or AnswerCardView uses
 * to mark matches. Images go through GlideUtil with a fixed drawable in both trailing arguments.
 * Every row's click only reports to the Sensors analytics helper.
 */
package com.garneno.kingpharmacist.ui.adapter.search

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.lib.utils.DateUtil
import com.teldanix.lib.utils.NotNull
import com.google.android.material.imageview.ShapeableImageView
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.weiget.CircleImageView
import com.jk.libbase.weiget.search.HighLightTextView
import com.jk.libbase.weiget.social.AnswerCardView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.HealthArticleEntity
import com.garneno.kingpharmacist.models.HomeVideoModel
import com.garneno.kingpharmacist.models.SocialAnswerEntity
import com.garneno.kingpharmacist.ui.fragments.HomeQuickMultipleEntity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class SearchTypeProviderAdapter(var highlight: String) :
    BaseMultiItemQuickAdapter<HomeQuickMultipleEntity, BaseViewHolder>() {
    /**
     * Each registered type must equal the itemType of the HomeQuickMultipleEntity entries this
     * adapter receives. An entry with any other type has no layout here.
     */
    init {
        // 81: 文章, 82: 回答, 88: 视频
        addItemType(
            81,
            R.layout.adapter_search_article2
        )
        addItemType(82, R.layout.item_home_answers2)
        addItemType(88, R.layout.item_mine_video2)
    }

    override fun convert(holder: BaseViewHolder, item: HomeQuickMultipleEntity) {
        // The holder's view type comes from the item's itemType, so item.data must hold the model
        // that matches the branch taken.
        when (holder.itemViewType) {
            81 -> {
                val socialArticleEntity = item.data as HealthArticleEntity
                // setListData takes a list of keys, but only the single search keyword is ever
                // passed.
                val the_key = listOf(
                    highlight
                )
                holder.run {
                    getView<HighLightTextView>(R.id.hltv_ttitle).setListData(
                        the_key,
                        socialArticleEntity.articleTitle
                    )
                    val head_iMg = getView<CircleImageView>(R.id.iv_head_image)
                    GlideUtil.loadImage(
                        context,
                        socialArticleEntity.healthAccount.avatar,
                        head_iMg,
                        R.drawable.ic_social_image_default,
                        R.drawable.ic_social_image_default
                    )
                    setText(com.jk.personal.R.id.tv_name, socialArticleEntity.healthAccount.headline)
                    getView<HighLightTextView>(com.jk.personal.R.id.tv_content).setListData(
                        the_key,
                        socialArticleEntity.articleAbstract
                    )
                    // The date is blanked and the evaluation count hidden on every bind, so a
                    // recycled holder shows no leftover values.
                    setText(R.id.tv_date, "")
                        .setVisible(R.id.tv_evaluateCount, false)

                    val image = getView<ShapeableImageView>(R.id.iv_content)
                    // The first cover is shown only when coverList is non-null and has at least
                    // one entry. Otherwise the image is GONE and the row collapses. Setting
                    // visibility in both branches keeps recycled holders correct.
                    if (socialArticleEntity.coverList != null && socialArticleEntity.coverList.size > 0) {
                        image.visibility = View.VISIBLE
                        GlideUtil.loadImage(
                            context,
                            socialArticleEntity.coverList.get(0),
                            image,
                            R.drawable.icon_logo_rectangle,
                            R.drawable.icon_logo_rectangle
                        )
                    } else {
                        image.visibility = View.GONE
                    }
                    itemView.setOnClickListener {
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
            }
            82 -> {
                val socialAnswerEntity = item.data as SocialAnswerEntity
                val the_key = mutableListOf(
                    highlight
                )
                holder.run {
                    itemView.setOnClickListener {
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    // As in AnswerAdapter, the divider is gone only at adapter position 0.
                    setGone(R.id.view, absoluteAdapterPosition == 0)
                    // If healthAccount is null, the avatar is passed as null and the headline as
                    // an empty string. The time argument is always empty for these rows.
                    getView<AnswerCardView>(R.id.answerCardView).setContent(
                        socialAnswerEntity.healthAccount?.avatar,
                        socialAnswerEntity.healthAccount?.headline ?: "",
                        socialAnswerEntity.questionTitle,
                        socialAnswerEntity.answerAbstract, "", the_key);

                }

            }
            88 -> {
                val homeVideo: HomeVideoModel = item.data as HomeVideoModel
                val the_key = listOf(
                    highlight
                )
                holder.run {
                    val video_iv = getView<ImageView>(R.id.iv_video_image)
                    val head_iMg = getView<CircleImageView>(R.id.iv_head_image)
                    getView<HighLightTextView>(com.jk.personal.R.id.tv_title).setListData(
                        the_key,
                        homeVideo.videoTitle
                    )
                    // The like count is always cleared. The headline is null when healthAccount is
                    // null.
                    setText(R.id.tv_healthAccount_name, homeVideo.healthAccount?.headline)
                        .setText(R.id.tv_like, "")

                    // The duration text is written when videoTime is not null and cleared otherwise.
                    if (NotNull.isNotNull(homeVideo.videoTime)) {
                        // The ?: 0 only satisfies the nullable type, because values rejected by
                        // NotNull.isNotNull take the else branch.
                        setText(R.id.tv_video_duration,
                            DateUtil.formatTimeSecond(homeVideo.videoTime ?: 0))
                    } else {
                        setText(R.id.tv_video_duration, "")
                    }

                    // A missing account gives an empty avatar string, so GlideUtil always receives
                    // a non-null value.
                    GlideUtil.loadImage(
                        context,
                        homeVideo.healthAccount?.avatar ?: "",
                        head_iMg,
                        R.drawable.ic_social_image_default,
                        R.drawable.ic_social_image_default
                    )
                    GlideUtil.loadImage(
                        context, homeVideo.videoCover, video_iv, R.drawable.icon_logo_rectangle,
                        R.drawable.icon_logo_rectangle
                    )

                    // The check box is always hidden and reset to its normal background, so a
                    // recycled holder never shows a leftover checked look.
                    val cb = getView<ImageView>(R.id.cb_check)
                    cb.visibility = View.GONE
                    cb.setBackgroundResource(R.drawable.bg_cb_normal)
                    itemView.setOnClickListener {
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
            }

        }
    }
}
