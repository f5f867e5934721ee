/*
 * Renders the middle section of an article detail screen as a multi-type list. Each
 * MiddleFloorModel's itemType picks one of three card layouts registered in init, and convert
 * fills that layout from the matching nested object: paper, partner or doctorTeam. Tapping a card
 * builds an Intent for BrowserActivity with a web URL and extras, and starts it from the adapter's
 * context. Items whose nested object is null, or whose type matches none of the three constants,
 * are left unbound.
 */
package com.garneno.kingpharmacist.ui.widget.social

import android.content.Intent
import android.text.TextUtils
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.lib.utils.NotNull
import com.teldanix.shopmodule.util.SwitchUtils
import com.jk.libbase.http.getH5Url
import com.jk.libbase.utils.CommonUrlConstants
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.utils.getMaxNum
import com.jk.libbase.weiget.social.DoctorCardView
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.MiddleFloorModel
import com.garneno.kingpharmacist.ui.adapter.SpecialistTeamServerAdapter

/**
 * @Description: 文章详情中间楼层adapter
 */
class ArticleMiddleFloorAdapter :
    BaseMultiItemQuickAdapter<MiddleFloorModel, BaseViewHolder>(null) {
    /**
     * These values are the itemType codes that MiddleFloorModel reports. init and convert both
     * switch on them, so a new card type needs an entry in both places.
     */
    companion object {
        /**
         * 测评卡片
         */
        const val PAPER_CARD = 1

        /**
         * 医生卡片
         */
        const val DOCTOR_CARD = 2

        /**
         * 专家团队卡片
         */
        const val TEAM_CARD = 3
    }

    /**
     * Maps each item type to the layout inflated for it. The view ids that convert looks up must
     * exist in the layout registered for that type.
     */
    init {
        addItemType(PAPER_CARD, R.layout.paper_layout)
        addItemType(DOCTOR_CARD, R.layout.adapter_search_provider_doctor)
        addItemType(TEAM_CARD, R.layout.layout_team_card_in_article_detail)
    }

    /**
     * The let and run calls skip the whole branch when the nested model for the type is null.
     */
    override fun convert(holder: BaseViewHolder, item: MiddleFloorModel) {
        when (item.itemType) {
            PAPER_CARD -> {
                item.paper?.let { paperInfo ->
                    holder.setText(R.id.paper_name_tv, paperInfo.paperName)
                    // For example, a questionCount of 10 gives "共10道题".
                    holder.setText(R.id.paper_des_tv, "共" + paperInfo.questionCount.toString() + "道题")
                    holder.setText(R.id.paper_btn, "立即测评")
                    // ic_paper is passed as both the placeholder and the error image, so a missing
                    // avatar still shows the default icon.
                    GlideUtil.loadImage(
                        context, paperInfo.avatar, holder.getView(R.id.paper_img),
                        R.drawable.ic_paper, R.drawable.ic_paper
                    )
                    holder.itemView.setOnClickListener {
                        // Users who are not logged in are sent to login, and the assessment page
                        // is not opened.
                        if (!SwitchUtils.isLogin()) {
                            SwitchUtils.toLogin(context)
                        } else {
                            // The activity class is resolved by name at click time. Class.forName
                            // throws ClassNotFoundException if that name does not resolve.
                            val intent = Intent(
                                context,
                                Class.forName("com.garneno.kingpharmacist.BrowserActivity")
                            )
                            // The URL is the same fixed assessment page for every paper. The paper
                            // itself is identified only through the paperId and paperNo extras.
                            intent.putExtra(
                                "url",
                                CommonUrlConstants.CLIENT_SCALE + "/#/scale/asScale?source=community"
                            )
                            intent.putExtra("sourceType", "1")
                            intent.putExtra("paperId", paperInfo.id)
                            intent.putExtra("paperNo", paperInfo.paperNo)
                            context.startActivity(intent)
                        }
                    }
                }
            }
            DOCTOR_CARD -> {
                // run makes the partner the receiver, so the argument list below reads its
                // properties directly.
                item.partner?.run {
                    holder.itemView.setBackgroundResource(R.drawable.bg_white_radius_8)
                    // The arguments are positional, so their order must match setDataToView's
                    // parameter list. An openStatus of 1 becomes true, and isTopOrg becomes 1 or
                    // 0.
                    holder.getView<DoctorCardView>(R.id.doctorCardView).setDataToView(
                        titleName,
                        partnerAvatar,
                        partnerName,
                        orgName,
                        deptName,
                        openServiceInfos,
                        recommendedStar,
                        getMaxNum(admissionNum),
                        partnerId,
                        adeptDisease,
                        openStatus == 1,
                        couponTag,
                        appointmentTag,
                        true,
                        isSpringDoctor,
                        supplierId,
                        false, null, "", if (isTopOrg) 1 else 0
                    )
                    // setGone returns the holder, so the click listener is attached to the whole
                    // item view in the same chain.
                    holder.setGone(R.id.view, true)
                        .itemView.setOnClickListener {
                            val intent = Intent(context, BrowserActivity::class.java)
                            // With SINGLE_TOP, a BrowserActivity already on top of the task
                            // receives this intent through onNewIntent instead of a new instance
                            // being started.
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            val h5Url = getH5Url()
                            // 未指定供应商时默认使用 998
                            val i = if (supplierId != 0) supplierId else 998
                            // For example, partnerId 5 with supplierId 0 gives
                            // "…doctorIndex?doctorId=5&supplierId=998&employeeNo=…".
                            intent.putExtra(
                                "url",
                                h5Url + "client/registrationProcess/#/doctorIndex?doctorId=${partnerId}&supplierId=" + i + "&employeeNo=" + employeeNo + "&employeeProfessionNo=" + employeeProfessionNo
                            )
                            context.startActivity(intent)
                        }
                }
            }
            TEAM_CARD -> {
                item.doctorTeam?.run {
                    val rlTeamContent = holder.getView<RelativeLayout>(R.id.rl_team_content)
                    // If the layout params are not RecyclerView.LayoutParams, the cast throws. The
                    // exception is swallowed and the margin is left as it was.
                    try {
                        val params = rlTeamContent.layoutParams as RecyclerView.LayoutParams
                        params.topMargin = 0
                    } catch (e: java.lang.Exception) {
                    }
                    // A null or empty titleName becomes "", so the intro text below never holds
                    // the word null for it.
                    val titleContent = if (!TextUtils.isEmpty(titleName)) titleName else ""
                    holder.setText(R.id.tv_team_name, teamName)
                    holder.setVisible(R.id.iv_team_tag, isTopOrg)
                    // If orgLevelNameShort is "A" and titleContent is "B", the text is "领衔专家·AB".
                    // Without a level name it is "领衔专家·B".
                    holder.setText(
                        R.id.tv_intro, "领衔专家" + (if (NotNull.isNotNull(orgLevelNameShort)) {
                            "·" + orgLevelNameShort
                        } else "·") + titleContent
                    )
                    holder.setVisible(R.id.tv_title2, NotNull.isNotNull(teamServiceTag))
                    holder.setText(R.id.tv_title2, teamServiceTag)
                    GlideUtil.loadImage(context, teamLogo, holder.getView(R.id.iv_team_photo))
                    run {
                        val rvSpecialistServer = holder.getView<RecyclerView>(R.id.rv_specialist_server)
                        // Horizontal scrolling is turned off, so the service row cannot be swiped.
                        // A new layout manager and a new adapter are created on every bind.
                        rvSpecialistServer.layoutManager =
                            object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                                override fun canScrollHorizontally(): Boolean = false
                            }
                        rvSpecialistServer.adapter =
                            SpecialistTeamServerAdapter(context, doctorTeamServiceRespList)
                        // The listener is set on rl_team_content rather than on itemView, so only
                        // that area opens the team page.
                        holder.getView<RelativeLayout>(R.id.rl_team_content).setOnClickListener {
                            //diseaseCenterId 专科Id |teamId	团队id
                            val diseaseCenterId = if (NotNull.isNotNull(doctorTeamServiceRespList)) {
                                doctorTeamServiceRespList?.get(0)?.id
                            } else ""
                            // The first service's id serves as the disease center id, or "" when
                            // the list is judged absent. For example, 7 and teamId 3 give
                            // "teamDiseaseCenterId=7&teamId=3", which is appended to
                            // MEDICAL_RENEW_NEW.
                            val paramString = ""+"teamDiseaseCenterId=" + diseaseCenterId + "&teamId=" + id
                            val intent = Intent(context, BrowserActivity::class.java)
                            intent.putExtra("url", CommonUrlConstants.MEDICAL_RENEW_NEW + paramString)
                            context.startActivity(intent)
                        }
                    }
                }
            }
        }
    }
}
