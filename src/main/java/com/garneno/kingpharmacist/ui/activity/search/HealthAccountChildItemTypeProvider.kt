/*
 * Binds health-account search results in a RecyclerView as either a card or a compact row, chosen
 * by each entity's item type, and shows at most three of them. Every bind highlights the current
 * search text in the name and subtitle, picks a grade badge from the account level, and wires the
 * delete tap to the listener set through setOnDelete. The follow buttons in both layouts post a
 * follow or unfollow request on the io scheduler. When it succeeds they flip the entity's
 * followStatus on the main thread and rebind that row through notifyEntityChanged. Users who are
 * not logged in are sent to login instead.
 */
package com.garneno.kingpharmacist.ui.activity.search

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.lib.http.HttpResponse
import com.teldanix.shopmodule.util.SwitchUtils
import com.jk.libbase.utils.DsUtils
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.utils.ToastUtil
import com.jk.libbase.weiget.CircleImageView
import com.jk.libbase.weiget.search.HighLightTextView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.HealthAccountEntity
import com.garneno.kingpharmacist.models.PostFocusEntity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The highlight text is read on every bind, so assigning a new value only shows on rows bound
 * afterwards. Passing null to the base class starts the adapter with an empty data list.
 */
class HealthAccountChildItemTypeProvider(var highlight: String) :
    BaseMultiItemQuickAdapter<HealthAccountEntity, BaseViewHolder>(null) {

    companion object {
        /**
         * These values are matched against each entity's itemType to choose the layout registered
         * in init, so an entity must report one of them to get a layout.
         */
        const val ADAPTER_SEARCH_MAIN_TYPE_HEALTH_ACCOUNT = 0 //卡片

        const val ADAPTER_MAIN_ACCOUNT_TYPE = 1 //item
    }

    init {
        addItemType(
            ADAPTER_SEARCH_MAIN_TYPE_HEALTH_ACCOUNT,
            R.layout.adapter_search_main_type_health_account
        )
        addItemType(ADAPTER_MAIN_ACCOUNT_TYPE, R.layout.adapter_main_search_account)
    }

    /**
     * Starts as a no-op, so a delete tap before setOnDelete is called does nothing. It receives
     * the account id of the tapped row.
     */
    var listener: (id: String) -> Unit = {}

    fun setOnDelete(listener: (id: String) -> Unit) {
        this.listener = listener
    }

    /**
     * Looks the item up again when called instead of using a captured position, so a row that has
     * moved still refreshes. indexOf relies on the entity's equals, and a result of -1 (item no
     * longer in data) skips the refresh. The header count is added because notifyItemChanged takes
     * adapter positions: index 1 with one header refreshes position 2.
     */
    private fun notifyEntityChanged(item: HealthAccountEntity) {
        val position = data.indexOf(item)
        if (position >= 0) notifyItemChanged(position + headerLayoutCount)
    }

    /**
     * Caps what the RecyclerView sees at three entries while data may hold more. Five items give
     * 3, two give 2, and an empty list gives 0.
     */
    override fun getDefItemCount(): Int {
        return if (data.size < 3) data.size else 3
    }

    override fun convert(holder: BaseViewHolder, s: HealthAccountEntity) {
        holder.itemView.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // HighLightTextView takes a list of terms, and only the current search text is marked.
        val listHighLight = listOf(highlight)

        // This runs for every view type, so both layouts registered in init need a view with the
        // iv_delete id.
        holder.getView<ImageView>(R.id.iv_delete).setOnClickListener {
            listener.invoke(s.id)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        when (holder.itemViewType) {
            ADAPTER_SEARCH_MAIN_TYPE_HEALTH_ACCOUNT -> {
                GlideUtil.loadImage(
                    context,
                    s.avatar,
                    holder.getView<CircleImageView>(R.id.iv_head_image),
                    R.drawable.icon_cert_image,
                    R.drawable.icon_cert_image
                )
                holder.getView<ImageView>(R.id.iv_delete).setOnClickListener {
                    listener.invoke(s.id)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                GlideUtil.loadImage(
                    context,
                    s.avatar,
                    holder.getView<CircleImageView>(R.id.iv_head_image),
                    R.drawable.icon_cert_image, R.drawable.icon_cert_image
                )
                // The name view's id comes from another module's R class, and getView looks it up
                // in this row's layout.
                holder.getView<HighLightTextView>(com.jk.personal.R.id.tv_name)
                    .setListData(
                        listHighLight,
                        s.headline?.trim()
                    )
                val tvAuth = holder.getView<HighLightTextView>(R.id.tv_subtitle)
                tvAuth
                    .setListData(
                        listHighLight,
                        s.authentication
                    )
                // INVISIBLE keeps the subtitle's space in the card, so the layout does not shift
                // when authentication is empty or null. The compact row uses GONE instead.
                if (!TextUtils.isEmpty(s.authentication)) {
                    tvAuth.visibility = View.VISIBLE
                } else {
                    tvAuth.visibility = View.INVISIBLE
                }

                // Levels 1 to 5 map to grades B, A, S, SS and SSS. Any other value, such as 0,
                // sets bg_empty, so a recycled view does not keep an earlier badge.
                when (s.healthAccountLevel) {
                    1 -> holder.setBackgroundResource(
                        R.id.iv_level,
                        R.mipmap.ic_health_grade_b
                    ) // B级
                    2 -> holder.setBackgroundResource(
                        R.id.iv_level,
                        R.mipmap.ic_health_grade_a
                    ) // A级
                    3 -> holder.setBackgroundResource(
                        R.id.iv_level,
                        R.mipmap.ic_health_grade_s
                    ) // S级
                    4 -> holder.setBackgroundResource(
                        R.id.iv_level,
                        R.mipmap.ic_health_grade_ss
                    ) // SS级
                    5 -> holder.setBackgroundResource(
                        R.id.iv_level,
                        R.mipmap.ic_health_grade_sss
                    ) // SSS级
                    else -> holder.setBackgroundResource(R.id.iv_level, R.drawable.bg_empty)
                }

                // A followStatus of "0" is treated as not yet followed: the tracking call gets 0
                // and the request is built with true. Any other value, including null, counts as
                // followed and sends false. Example: "0" becomes "1" on success and shows the
                // followed toast.
                holder.getView<TextView>(R.id.tv_follow).setOnClickListener {
                    DsUtils.initFollowSensors(
                        if ("0" == s.followStatus) 0 else 1,
                        "17",
                        "2",
                        s.id,
                        s.headline
                    )
                    // The DsUtils event above is sent before this check, so it fires even when the
                    // user is redirected to login.
                    if (SwitchUtils.isLogin()) {
                        val entity = PostFocusEntity("0" == s.followStatus, s.id, false)
                        ApiFactory.SOCIAL_API_SERVICE.focusOperate2(entity)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : HttpResponse<String>() {
                                // followStatus changes only after the server answers with success,
                                // so a failed request leaves the button as it was. The callback
                                // captured s, so the update lands on this same entity even if the
                                // view holder has since been reused for another item.
                                override fun onSuccess(data: String?) {
                                    super.onSuccess(data)
                                    if ("0" == s.followStatus) {
                                        s.followStatus = "1"
                                        ToastUtil.showSuccessStatusToast("已关注")

                                    } else {
                                        s.followStatus = "0"
                                        ToastUtil.showCenterToast("已取消关注")
                                    }
                                    // Rebinding the row redraws the follow button from the new
                                    // followStatus. The row is looked up by its item when the
                                    // response arrives.
                                    notifyEntityChanged(s)
                                }

                                // Errors only show the message; followStatus and the row stay
                                // unchanged.
                                override fun onError(message: String) {
                                    super.onError(message)
                                    ToastUtil.showCenterToast(message)
                                }
                            })
                    } else SwitchUtils.toLogin(context)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            else -> {
                // The divider is hidden only for the row at absolute adapter position 0, which
                // counts any header rows. With no headers, that is the first data row.
                holder.setGone(R.id.line_view, holder.absoluteAdapterPosition == 0)
                GlideUtil.loadImage(
                    context,
                    s.avatar,
                    holder.getView<CircleImageView>(R.id.iv_image),
                    R.drawable.icon_cert_image,
                    R.drawable.icon_cert_image
                )

                holder.getView<HighLightTextView>(com.jk.personal.R.id.tv_name)
                    .setListData(listHighLight, s.headline?.toString()?.trim())
                val tvAuth = holder.getView<HighLightTextView>(R.id.tv_subtitle)
                tvAuth
                    .setListData(
                        listHighLight,
                        s.authentication
                    )
                // In the compact row, GONE collapses the subtitle, so the row takes no space for
                // it when authentication is empty.
                if (!TextUtils.isEmpty(s.authentication)) {
                    tvAuth.visibility = View.VISIBLE
                } else {
                    tvAuth.visibility = View.GONE
                }
                // This uses the same level-to-badge mapping as the card, including clearing the
                // badge for unknown levels.
                when (s.healthAccountLevel) {
                    1 -> holder.setBackgroundResource(
                        R.id.iv_level,
                        R.mipmap.ic_health_grade_b
                    ) // B级
                    2 -> holder.setBackgroundResource(
                        R.id.iv_level,
                        R.mipmap.ic_health_grade_a
                    ) // A级
                    3 -> holder.setBackgroundResource(
                        R.id.iv_level,
                        R.mipmap.ic_health_grade_s
                    ) // S级
                    4 -> holder.setBackgroundResource(
                        R.id.iv_level,
                        R.mipmap.ic_health_grade_ss
                    ) // SS级
                    5 -> holder.setBackgroundResource(
                        R.id.iv_level,
                        R.mipmap.ic_health_grade_sss
                    ) // SSS级
                    else -> holder.setBackgroundResource(R.id.iv_level, R.drawable.bg_empty)
                }
                // Unlike the card's follow button, this one sends no DsUtils follow event before
                // the request; only the click tracker at the end runs.
                holder.getView<TextView>(R.id.tv_follow_single).setOnClickListener {
                    // This row keeps the same login and follow rules as the card.
                    if (SwitchUtils.isLogin()) {
                    val entity = PostFocusEntity("0" == s.followStatus, s.id, false)
                    ApiFactory.SOCIAL_API_SERVICE.focusOperate2(entity)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : HttpResponse<String>() {
                            override fun onSuccess(data: String?) {
                                super.onSuccess(data)
                                if ("0" == s.followStatus) {
                                    s.followStatus = "1"
                                    ToastUtil.showSuccessStatusToast("已关注")

                                } else {
                                    s.followStatus = "0"
                                    ToastUtil.showCenterToast("已取消关注")
                                }
                                notifyEntityChanged(s)
                            }

                            override fun onError(message: String) {
                                super.onError(message)
                                ToastUtil.showCenterToast(message)
                            }
                        })
                    } else SwitchUtils.toLogin(context)
                    // The click tracker runs after the login branch, whether the request was sent
                    // or login was opened.
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }
}
