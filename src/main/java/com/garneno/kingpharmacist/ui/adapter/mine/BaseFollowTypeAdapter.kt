/*
 * Binds each followed entry: picture, name, an introduction hidden when empty, and a divider
 * hidden on the item marked last. The follow button is drawn by setFollowStatus with a request
 * entity built from the state at bind time. On the listener's callback, the status is flipped
 * locally and only that row is redrawn.
 */
package com.garneno.kingpharmacist.ui.adapter.mine

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.FocusUserDataEntity
import com.garneno.kingpharmacist.models.PostFocusEntity
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.weiget.CircleImageView

/**
 * The member's follows of one kind: picture, name, introduction and the follow button; a tap on
 * the button follows or unfollows on the server and the row shows the new state.
 */
class BaseFollowTypeAdapter : BaseQuickAdapter<FocusUserDataEntity, BaseViewHolder>(R.layout.item_mine_follow),
    LoadMoreModule, FollowStateInterface {

    override fun convert(holder: BaseViewHolder, item: FocusUserDataEntity) {
        GlideUtil.loadImage(context, item.avatar, holder.getView<CircleImageView>(R.id.iv_head_image),
            R.drawable.ic_social_image_default, R.drawable.ic_social_image_default)
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_introduction, item.introduction)
            .setGone(R.id.tv_introduction, item.introduction.isNullOrEmpty())
            .setGone(R.id.line_view, item.isLast)
        // The not-followed code depends on focusType: 0 uses "2", and other values use "0". A
        // missing status counts as not followed.
        val notFollowed = if (item.focusType == 0) "2" else "0"
        val status = item.followStatus ?: notFollowed
        // The first argument is true while the entry is not followed.
        val entity = PostFocusEntity(status == notFollowed, item.id, item.focusType == 0)
        setFollowStatus(context, holder.getView<TextView>(R.id.tv_follow), status, item.isSelf, item.focusType, entity,
            object : FollowStateInterface.onFollowStateListener {
                override fun onListener(followStatus: String) {
                    // The flip is based on the status captured at bind time, and the followStatus
                    // passed back is not used. A followed entry becomes not followed; otherwise
                    // the status becomes "0" for focusType 0 and "1" for other values.
                    item.followStatus = when {
                        status != notFollowed -> notFollowed
                        item.focusType == 0 -> "0"
                        else -> "1"
                    }
                    // getItemPosition counts data items only, so the header count is added to
                    // reach the adapter position.
                    notifyItemChanged(getItemPosition(item) + headerLayoutCount)
                }
            })
    }
}
