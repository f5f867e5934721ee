/*
 * Binds one video row of a multi-type list adapter. It casts the item to MinePageDataVideo and
 * fills the title, account headline, duration, avatar and cover from its nested content. It also
 * sets a click listener on the content block that only reports the click to analytics. The
 * provider is registered for view type 8 with layout item_mine_video.
 */
package com.garneno.kingpharmacist.ui.activity.mine

import android.view.View
import android.widget.RelativeLayout
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.lib.utils.DateUtil
import com.teldanix.lib.utils.NotNull
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.weiget.CircleImageView
import com.jk.libbase.weiget.RoundImageView
import com.garneno.kingpharmacist.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class MineVideoAdapterTypeProvider(var currentFragmentIndex: Int?) :
    BaseItemProvider<MultiItemEntity>() {
    init {
        // Registering cb_check routes its taps to onChildClick instead of the whole-row click.
        addChildClickViewIds(R.id.cb_check)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Every item routed to view type 8 must be a MinePageDataVideo, or this cast throws
        // ClassCastException.
        val data = item as MinePageDataVideo
        val content = data.content//内容
        val videoImageView = helper.getView<RoundImageView>(R.id.iv_video_image)
        val headImageView = helper.getView<CircleImageView>(R.id.iv_head_image)
        helper.setText(com.jk.personal.R.id.tv_title, content?.videoBaseQueryResp?.videoTitle)
        helper.setText(R.id.tv_healthAccount_name, content?.healthAccountResp?.headline)
        // Duration text is written when videoTime is present and cleared otherwise.
        if (NotNull.isNotNull(content?.videoBaseQueryResp?.videoTime)) {
            helper.setText(
                R.id.tv_video_duration, DateUtil.formatTimeSecond(
                    content?.videoBaseQueryResp?.videoTime ?: 0L
                )
            )
        } else {
            // Rows are recycled, so without this clear a previous item's duration would stay
            // visible.
            helper.setText(R.id.tv_video_duration, "")
        }
        GlideUtil.loadImage(
            context,
            content?.healthAccountResp?.avatar,
            headImageView,
            R.mipmap.ic_social_logo,
            R.mipmap.ic_social_logo
        )
        GlideUtil.loadImage(
            context,
            content?.videoBaseQueryResp?.videoCover,
            videoImageView,
            R.drawable.ic_social_image_default,
            R.drawable.ic_social_image_default
        )//加载视频封面
        // setOnClickListener replaces the listener on each bind, so recycled rows never stack
        // listeners.
        helper.getView<RelativeLayout>(R.id.ll_video_content).setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: MultiItemEntity, position: Int) {
        view.id
    }

    override val itemViewType: Int get() {
        // Entities must report this same item type for the adapter to pick this provider.
        return 8
    }

    override val layoutId: Int get() {
        return R.layout.item_mine_video
    }
}
