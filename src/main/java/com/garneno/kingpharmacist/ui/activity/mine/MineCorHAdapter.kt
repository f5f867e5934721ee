/*
 * Binds a mixed RecyclerView list of records: articles, moments, answers, wiki entries, videos,
 * comment cards and offline placeholders. convert picks a build method from the row's view type,
 * and that method casts item.data, fills the views and sets the click listeners. Two pieces of
 * state are shared: the adapter-wide isEdited flag and each item's isChecked flag. setEditStatus
 * switches the mode and clears every selection; in edit mode a tap flips isChecked, reports it
 * through listener, and rebinds all rows so the checkbox drawables update. Outside edit mode, this
 * adapter's own listeners act only for wiki rows, which open a browser page, and offline rows,
 * whose delete button reports a single delete.
 */
package com.garneno.kingpharmacist.ui.activity.mine

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.lib.utils.DateUtil
import com.teldanix.lib.utils.NotNull
import com.google.android.material.imageview.ShapeableImageView
import com.jk.libbase.utils.CommonUrlConstants
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.utils.ToastUtil
import com.jk.libbase.weiget.CircleImageView
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.ui.widget.social.SocialItemHeaderView
import com.ruffian.library.widget.RConstraintLayout

/**
 * Multi-type list for the "mine" page. Each row type int maps to a layout and a build method. In
 * edit mode, rows show a checkbox and clicks toggle selection instead of acting.
 */
class MineCorHAdapter(
    var currentTabName: String?
) : BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder>(null), LoadMoreModule {

    /**
     * Every build method reads this at bind time to show or hide its checkbox. Change it through
     * setEditStatus, because assigning it directly neither clears selections nor triggers a
     * rebind.
     */
    var isEdited: Boolean = false
    /**
     * Receives (label, position, type, id) for each selection toggle and for the offline delete
     * button. Toggles send the label 多个选中 and the delete sends 单个删除. The default does nothing, so
     * nothing is reported until setOnDeleteClick or an assignment replaces it.
     */
    var listener: ((String, Int, String, String) -> Unit) = { editCount: String, position: Int, type: String, id: String -> }

    init {

        // Each number registered here must match a branch in convert and the data class cast
        // there; a row whose type and data class disagree fails with a ClassCastException when
        // bound.
        addItemType(1, R.layout.adapter_c_h_1)
        addItemType(2, R.layout.item_mine_social)
        addItemType(6, R.layout.adapter_c_h_6)//回答
        addItemType(7, R.layout.adapter_c_h_7)
        addItemType(8, R.layout.item_mine_video)//视频
        addItemType(30, R.layout.item_mine_doctor_evaluate_view)
        addItemType(712, R.layout.layout_mine_abnormal)
    }

    /**
     * Keeps only one callback, so each call replaces the previous listener.
     */
    fun setOnDeleteClick(listener: ((String, Int, String, String) -> Unit)) {
        this.listener = listener
    }

    /**
     * Clears isChecked on every item whether edit mode is turning on or off, so each edit session
     * starts with nothing selected. Then it rebinds all rows so checkboxes appear or disappear.
     */
    fun setEditStatus(isEdited: Boolean) {
        this.isEdited = isEdited
        data.forEach {
            it.isChecked = false
        }
        notifyDataSetChanged()
    }

    /**
     * The locals assigned in each branch are not passed on; every build method casts item.data
     * again itself, so a cast here only guards the type.
     */
    override fun convert(helper: BaseViewHolder, item: QuickMultipleEntity) {
        // The casts here run before each build method, so an item whose data class does not match
        // its type fails here. Type 7 is cast only inside buildWiki.
        when (helper.itemViewType) {
            1 -> {
                val articleInfo =
                    item.data as MinePageDataArticle
                buildArticle(item, helper)
            }
            2 -> {
                val data = item.data as MinePageDataMoments
                buildMoments(
                    item,
                    helper
                )
            }
            6 ->{
                //问答
                val articleInfo =
                    item.data as MinePageDataAnswer
                buildAnswer(
                    item,
                    helper
                )
            }
            7 ->{
                //百科

                buildWiki(item, helper)
            }
            8 ->{
                //视频
                val data = item.data as MinePageDataVideo
                buildVideo(
                    item,
                    helper
                )
            }
            30 -> {
                val card = item.data as MinePageDataCommentCard
                buildCommentCard(
                    item,
                    helper
                )
            }
            712 ->{
                val data =
                    item.data as MinePageDataOffline
                buildOffline(
                    item,
                    helper
                )
            }
        }
    }
    /**
     * 百科
     */
    fun buildWiki(item: QuickMultipleEntity, helper: BaseViewHolder) {

        // Wiki rows are identified to the listener by data.recordId, not by item.historyId as most
        // other types are.
        val data = item.data as MinePageDataWiki
        // The view with id view is hidden only on row 0. tv_tips and iv_arrow are first made
        // visible, then setVisible below leaves exactly one of them shown; the other becomes
        // INVISIBLE, keeping its space, rather than GONE.
        helper.setGone(R.id.view, helper.absoluteAdapterPosition == 0)
            .setGone(com.jk.personal.R.id.tv_tips, false)
            .setGone(com.jk.personal.R.id.iv_arrow, false)

        val rootView = helper.getView<RConstraintLayout>(R.id.rootView)
        // 8dp converted to pixels for the current density, e.g. 16 px at density 2.
        val corners = SizeUtils.dp2px(8f).toFloat()
        // Position 0 gets radius in the first two arguments and the last row in the last two; a
        // one-item list rounds all four, and middle rows none. Example with 3 items: row 0 gets
        // (c, c, 0, 0), row 1 all zeros, row 2 gets (0, 0, c, c).
        when (helper.absoluteAdapterPosition) {
            0 -> {//第一条
                // Compared with the size of the whole list, not the number of wiki rows, so a wiki
                // row gets the last-row radii only when it is the final item of all types.
                if ((helper.absoluteAdapterPosition + 1) == this.data.size) {
                    rootView.helper.setCornerRadius(corners, corners, corners, corners)
                } else {
                    rootView.helper.setCornerRadius(corners, corners, 0F, 0F)
                }
            }
            else -> {
                if ((helper.absoluteAdapterPosition + 1) == this.data.size) {
                    rootView.helper.setCornerRadius(0F, 0F, corners, corners)
                } else {
                    rootView.helper.setCornerRadius(0F, 0F, 0F, 0F)
                }
            }
        }
        // Set on every bind because the holder is recycled and may carry the other state from a
        // previous row.
        val ivCheck = helper.getView<ImageView>(R.id.cb_check)
        if (isEdited) {
            ivCheck.visibility = View.VISIBLE
        } else {
            ivCheck.visibility = View.GONE
        }
        if (item.isChecked) {
            ivCheck.setBackgroundResource(R.drawable.bg_cb_alnormal)
        } else {
            ivCheck.setBackgroundResource(R.drawable.bg_cb_normal)
        }
        // documentStatus "0" marks an offline entry: the title is drawn in black at 40% alpha, the
        // tip shows and the arrow hides. Any other value, including null, gives 80% alpha and the
        // arrow.
        helper.setText(com.jk.personal.R.id.tv_title, data.title)
            .setTextColor(
                com.jk.personal.R.id.tv_title,
                if ("0" == data.documentStatus) Color.parseColor("#66000000") else Color.parseColor(
                    "#CC000000"
                )
            )
            .setVisible(com.jk.personal.R.id.tv_tips, "0" == data.documentStatus)
            .setVisible(com.jk.personal.R.id.iv_arrow, "0" != data.documentStatus)
        // Set on every bind so the closure captures this row's item. The position is read when the
        // tap happens, so it reflects where the row is at that moment.
        helper.itemView.setOnClickListener {

            // In edit mode a tap only toggles selection and never opens the page, even for offline
            // entries.
            if (isEdited) {
                //正在编辑中
                item.isChecked = !item.isChecked
                listener(
                    "多个选中",
                    helper.absoluteAdapterPosition,
                    "百科",
                    data.recordId ?: ""
                )
                // Rebinds the whole list so this row's checkbox drawable reflects the new
                // isChecked.
                notifyDataSetChanged()
            } else {
                // Offline entries (documentStatus "0") show a centered toast instead of
                // navigating.
                if ("0" == data.documentStatus) {
                    //已下线
                    ToastUtil.showCenterToast("该百科已下线，无法查看")
                } else {
                    // encyclopediaType "1" picks the entry-detail base URL and any other value,
                    // including null, the drug-detail one. Only the title is URL-encoded; e.g. the
                    // title "cold flu" becomes searchValue=cold%20flu, and documentId is appended
                    // as-is.
                    val url = if ("1" == data.encyclopediaType) {
                        CommonUrlConstants.HEALTHENCYCLOPEDIAENTRYDETAIL +
                                "?searchValue=" + Uri.encode(data.title) + "&documentId=" +
                                data.documentId + "&source=0"
                    } else {
                        CommonUrlConstants.HEALTHDRUGSENTRYDETAIL +
                                "?searchValue=" + Uri.encode(data.title) + "&documentId=" +
                                data.documentId + "&source=0"
                    }
                    val intent = Intent(context, BrowserActivity::class.java)
                    // With SINGLE_TOP, an existing BrowserActivity already at the top of the stack
                    // receives the intent instead of a new instance being created.
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("url", url)
                    context.startActivity(intent)
                }
            }

        }
    }

    /*其他类型展示*/
    private fun buildCommentCard(
        item: QuickMultipleEntity,
        holder: BaseViewHolder
    ) {
        // Comment-card rows report item.historyId with an empty type string.
        val data = item.data as MinePageDataCommentCard
        val llSocialContent = holder.getView<FrameLayout>(R.id.ll_social_content)
        val rlMineEvaluate = holder.getView<RelativeLayout>(R.id.rl_mine_evaluate)
        // Clears any child views left in this container by an earlier bind of the recycled holder.
        llSocialContent.removeAllViews()
        val socialItemHeaderView = holder.getView<SocialItemHeaderView>(R.id.shv_social_header)
        // card is null when content or customerUser is null; the ?. assignments below are then
        // skipped.
        val card = data.content?.customerUser?.convertData()
        val checkbox = holder.getView<ImageView>(R.id.cb_check)
        if (isEdited) {
            //编辑状态
            checkbox.visibility = View.VISIBLE
            card?.isEdit = false
        } else {
            //非编辑状态
            checkbox.visibility = View.GONE
            card?.isEdit = true
        }
        // Only this area and the header's edit-state callback toggle selection, not the whole item
        // view. Outside edit mode this listener does nothing.
        rlMineEvaluate.setOnClickListener {
            if (isEdited) {
                //正在编辑中
                item.isChecked = !item.isChecked
                listener(
                    "多个选中",
                    holder.absoluteAdapterPosition,
                    "",
                    item.historyId ?: ""
                )
                notifyDataSetChanged()
            }
        }
        if (item.isChecked) {
            checkbox.setBackgroundResource(R.drawable.bg_cb_alnormal)
        } else {
            checkbox.setBackgroundResource(R.drawable.bg_cb_normal)
        }
        // onFocusClick is left empty here. onEditStateClick runs the same toggle as the content
        // area, so a tap on either flips the selection once.
        socialItemHeaderView.setOnFocusClickListener(object : SocialItemHeaderView.Companion.OnFocusClickListener {
            override fun onFocusClick() {

            }

            override fun onEditStateClick() {
                if (isEdited) {
                    //正在编辑中
                    item.isChecked = !item.isChecked
                    listener(
                        "多个选中",
                        holder.absoluteAdapterPosition,
                        "",
                        item.historyId ?: ""
                    )
                    notifyDataSetChanged()
                }
            }
        })

    }


    /*下线动态*/
    private fun buildOffline(
        item: QuickMultipleEntity,
        helper: BaseViewHolder
    ) {
        // Offline placeholders carry their own message text and delete data rather than the
        // original content.
        val data = item.data as MinePageDataOffline

        helper.setText(R.id.tv_abnormal_message, data.offlineString)
        val delete = helper.getView<ImageView>(R.id.iv_delete)
        // Reports 单个删除 with data.realType and data.historyId, which is a different source from the
        // item.historyId used by the selection toggle below.
        delete.setOnClickListener {
            listener(
                "单个删除",
                helper.absoluteAdapterPosition,
                data.realType,
                data.historyId ?: ""
            )
        }
        val checkbox = helper.getView<ImageView>(R.id.cb_check)
        // In edit mode the delete button is hidden, so the only action left is selecting through
        // the checkbox path.
        if (isEdited) {
            //编辑中
            checkbox.visibility = View.VISIBLE
            delete.visibility = View.GONE
        } else {
            //非编辑
            checkbox.visibility = View.GONE
            delete.visibility = View.VISIBLE
        }
        if (item.isChecked) {
            checkbox.setBackgroundResource(R.drawable.bg_cb_alnormal)
        } else {
            checkbox.setBackgroundResource(R.drawable.bg_cb_normal)
        }
        // Outside edit mode a tap on an offline row does nothing; only the delete icon acts.
        helper.itemView.setOnClickListener {

            if (isEdited) {
                //正在编辑中
                item.isChecked = !item.isChecked
                listener(
                    "多个选中",
                    helper.absoluteAdapterPosition,
                    "",
                    item.historyId ?: ""
                )
                notifyDataSetChanged()
            }
        }
    }

    /*视频*/
    private fun buildVideo(item: QuickMultipleEntity, helper: BaseViewHolder) {

        // content may be null; every read below goes through ?., so a null content leaves the
        // texts empty and the images on their placeholders.
        val data = (item.data as MinePageDataVideo).content
        val ivVideo = helper.getView<ImageView>(R.id.iv_video_image)
        val ivHead = helper.getView<CircleImageView>(R.id.iv_head_image)
        // tv_like is always cleared, so no count from a recycled row remains.
        helper.setText(com.jk.personal.R.id.tv_title, data?.videoBaseQueryResp?.videoTitle)
            .setText(R.id.tv_healthAccount_name, data?.healthAccountResp?.headline).setText(
                R.id.tv_like,
                ""
            )

        // Duration is written only when videoTime passes the check, so the ?: 0 only satisfies the
        // nullable type. Otherwise the duration text is cleared.
        if (NotNull.isNotNull(data?.videoBaseQueryResp?.videoTime)) {
            helper.setText(
                R.id.tv_video_duration,
                DateUtil.formatTimeSecond(data?.videoBaseQueryResp?.videoTime ?: 0)
            )
        } else {
            helper.setText(R.id.tv_video_duration, "")
        }
        // The same drawable serves as placeholder and error image, so a missing avatar shows the
        // default.
        GlideUtil.loadImage(
            context,
            data?.healthAccountResp?.avatar,
            ivHead,
            R.drawable.ic_social_image_default,
            R.drawable.ic_social_image_default
        )
        GlideUtil.loadImage(
            context,
            data?.videoBaseQueryResp?.videoCover,
            ivVideo,
            R.drawable.icon_logo_rectangle,
            R.drawable.icon_logo_rectangle
        )
        // The checkbox follows isEdited and its drawable follows isChecked, as in the other build
        // methods.
        val checkbox = helper.getView<ImageView>(R.id.cb_check)
        if (isEdited) {
            //编辑状态
            checkbox.visibility = View.VISIBLE
        } else {
            //非编辑状态
            checkbox.visibility = View.GONE
        }
        if (item.isChecked) {
            checkbox.setBackgroundResource(R.drawable.bg_cb_alnormal)
        } else {
            checkbox.setBackgroundResource(R.drawable.bg_cb_normal)
        }
        // Video rows send the type 视频 and item.historyId; outside edit mode the tap does nothing
        // here.
        helper.itemView.setOnClickListener {
            if (isEdited) {
                //正在编辑中
                item.isChecked = !item.isChecked
                listener(
                    "多个选中",
                    helper.absoluteAdapterPosition,
                    "视频",
                    item.historyId ?: ""
                )
                notifyDataSetChanged()
            }
        }
    }

    private fun buildMoments(
        item: QuickMultipleEntity,
        helper: BaseViewHolder
    ) {

        // Moments rows bind only the header, checkbox and listeners here; the content frame is
        // emptied and nothing is added to it in this method.
        val data = item.data as MinePageDataMoments

        val socialItemHeaderView = helper.getView<SocialItemHeaderView>(R.id.shv_social_header)
        val llSocialContent = helper.getView<FrameLayout>(R.id.fl_social_content)
        val checkbox = helper.getView<ImageView>(R.id.cb_check)
        val rlMineEvaluate = helper.getView<RelativeLayout>(R.id.rl_social_content)

        val customerUser = data.content?.customerUser
        // Cleared each bind for the same recycling reason as in buildCommentCard.
        llSocialContent.removeAllViews()
        val detail = data.content?.momentsAllResp
        val healthAccount = customerUser?.convertData()

        if (item.isChecked) {
            checkbox.setBackgroundResource(R.drawable.bg_cb_alnormal)
        } else {
            checkbox.setBackgroundResource(R.drawable.bg_cb_normal)
        }
        if (isEdited) {
            //编辑状态
            checkbox.visibility = View.VISIBLE
            // As in buildCommentCard, isEdit is set to the opposite of isEdited.
            healthAccount?.isEdit = false
        } else {
            //非编辑状态
            checkbox.visibility = View.GONE
            healthAccount?.isEdit = true
        }
        //是否为体验营转购动态
        val accountMomentsBasicResps = detail?.momentsBasicResps
        var showCard =
            accountMomentsBasicResps?.isTurn() == true && accountMomentsBasicResps.isExperience2Send()
        // As in buildCommentCard, only the content area and the header callback toggle selection here.
        rlMineEvaluate.setOnClickListener {
            if (isEdited) {
                //正在编辑中
                item.isChecked = !item.isChecked
                // Sends the same 视频 type string and item.historyId as video rows.
                listener(
                    "多个选中",
                    helper.absoluteAdapterPosition,
                    "视频",
                    item.historyId ?: ""
                )
                notifyDataSetChanged()
            }
        }

        socialItemHeaderView.setOnFocusClickListener(object : SocialItemHeaderView.Companion.OnFocusClickListener {
            override fun onFocusClick() {

            }

            override fun onEditStateClick() {
                if (isEdited) {
                    //正在编辑中
                    item.isChecked = !item.isChecked
                    listener(
                        "多个选中",
                        helper.absoluteAdapterPosition,
                        "视频",
                        item.historyId ?: ""
                    )
                    notifyDataSetChanged()
                }
            }
        })

    }

    private fun buildArticle(
        item: QuickMultipleEntity,
        helper: BaseViewHolder
    ) {
        // Article rows are identified by data.historyInfo?.id rather than item.historyId.
        val data = (item.data as MinePageDataArticle)
        helper.setText(com.jk.personal.R.id.tv_title, data.content?.articleTitle)
            .setText(R.id.tv_health_name, data.content?.headline).setText(R.id.tv_like, "")
        val ivContent =
            helper.getView<ShapeableImageView>(R.id.iv_content)
        // A null coverList counts as size 0, so the cover image is hidden when there is no list or
        // the list is empty.
        val coverList = data.content?.coverList
        val pictureSize = coverList?.size ?: 0

        if (pictureSize > 0) {
            // Only the first cover is loaded. Visibility is set in both branches because a
            // recycled holder may have hidden the view.
            ivContent.visibility = View.VISIBLE
            GlideUtil.loadImage(
                context,
                data.content?.coverList?.get(0),
                ivContent,
                R.drawable.icon_logo_rectangle,
                R.drawable.icon_logo_rectangle
            )
        } else {
            ivContent.visibility = View.GONE
        }
        val ivHead = helper.getView<ShapeableImageView>(R.id.iv_head_image)
        // A null avatar falls back to the default avatar drawable, used as both placeholder and
        // error image.
        GlideUtil.loadImage(
            context,
            data.content?.avatar,
            ivHead,
            R.drawable.icon_home_default_avatar,
            R.drawable.icon_home_default_avatar
        )

        val checkbox = helper.getView<ImageView>(R.id.cb_check)
        if (isEdited) {
            //编辑状态
            checkbox.visibility = View.VISIBLE
        } else {
            //非编辑状态
            checkbox.visibility = View.GONE
        }
        if (item.isChecked) {
            checkbox.setBackgroundResource(R.drawable.bg_cb_alnormal)
        } else {
            checkbox.setBackgroundResource(R.drawable.bg_cb_normal)
        }
        helper.itemView.setOnClickListener {

            if (isEdited) {
                //正在编辑中
                item.isChecked = !item.isChecked
                // An empty string is sent when historyInfo or its id is null, so the receiver
                // cannot tell a missing id from a real one.
                listener(
                    "多个选中",
                    helper.absoluteAdapterPosition,
                    "文章",
                    (data.historyInfo?.id ?: "")
                )
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 问答
     */
    private fun buildAnswer(
        item: QuickMultipleEntity,
        helper: BaseViewHolder
    ) {

        // Answer rows clear tv_title, tv_content and tv_like and show only the author line and
        // avatar.
        val data = item.data as MinePageDataAnswer
        helper.setText(com.jk.personal.R.id.tv_title, "")
           // A headline longer than 8 characters is cut to its first 7 plus "...". For example, a
           // 10-character headline shows 7 characters then "... · 回答了该问题", while exactly 8
           // characters is kept whole. A null headline yields " · 回答了该问题".
           var name= if ((data.content?.healthAccountInfo?.headline?.length
                    ?: 0) > 8
            ) {
                data.content?.healthAccountInfo?.headline?.substring(0, 7) + "... \u00b7 回答了该问题"
            } else {
                (data.content?.healthAccountInfo?.headline ?: "") + " \u00b7 回答了该问题"
            }

        helper.setText(com.jk.personal.R.id.tv_name, name)
            .setText(com.jk.personal.R.id.tv_content,"")
            .setText(R.id.tv_like,"")
        val ivHead = helper.getView<ShapeableImageView>(R.id.iv_head_image)
        // A null avatar is passed as an empty string, so the default avatar drawable shows.
        GlideUtil.loadImage(
            context,
            data.content?.healthAccountInfo?.avatar ?: "",
            ivHead,
            R.drawable.icon_home_default_avatar,
            R.drawable.icon_home_default_avatar
        )
       val checkbox = helper.getView<ImageView>(R.id.cb_check)
        if (isEdited) {
            //编辑状态
            checkbox.visibility = View.VISIBLE
        } else {
            //非编辑状态
            checkbox.visibility = View.GONE
        }
        if (item.isChecked) {
            checkbox.setBackgroundResource(R.drawable.bg_cb_alnormal)
        } else {
            checkbox.setBackgroundResource(R.drawable.bg_cb_normal)
        }
        // Answer rows send the type 问答 and item.historyId; outside edit mode the tap does nothing.
        helper.itemView.setOnClickListener {

            if (isEdited) {
                //正在编辑中
                item.isChecked = !item.isChecked
                listener(
                    "多个选中",
                    helper.absoluteAdapterPosition,
                    "问答",
                    item.historyId ?: ""
                )
                notifyDataSetChanged()
            }
        }
    }
}
