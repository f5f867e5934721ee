/*
 * Binds each expert team row: side padding, the main hospital's logo, the hospital with its short
 * level, the leading expert, and a line of priced services. The services line is hidden when it
 * comes out empty.
 */
package com.garneno.kingpharmacist.ui.adapter

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.SpecialistTeamEntity
import com.jk.libbase.utils.GlideUtil

/**
 * Expert teams: the main hospital's logo, the team's name, its hospital and leading expert, and
 * its services with their prices. needPadding puts the rows in from the sides (inside a card).
 */
class SpecialistTeamAdapter(var needPadding: Boolean = false) :
    BaseQuickAdapter<SpecialistTeamEntity, BaseViewHolder>(R.layout.item_specialist_team) {

    override fun convert(holder: BaseViewHolder, item: SpecialistTeamEntity) {
        // Padding is set on every bind because a recycled row could carry the other setting. Top
        // and bottom padding stay as laid out.
        val side = SizeUtils.dp2px(if (needPadding) 12f else 0f)
        holder.itemView.setPadding(side, holder.itemView.paddingTop, side, holder.itemView.paddingBottom)
        GlideUtil.loadImage(context, item.mainHospitalLogo, holder.getView<ImageView>(R.id.iv_team_logo),
            R.drawable.icon_logo_square, R.drawable.icon_logo_square)
        val hospital = listOfNotNull(item.mainHospital, item.orgLevelNameShort).joinToString(" ")
        val services = item.teamServerList.orEmpty().joinToString("  ") {
            // A service "Consult" priced 30 with unit "visit" reads "Consult ¥30/visit". Without a
            // price, only the name shows and the unit is dropped. With neither, the entry is empty
            // but its two-space separator stays.
            listOfNotNull(it.name, it.servicePrice?.let { price -> "¥$price" + (it.durationUnit?.let { unit -> "/$unit" } ?: "") })
                .joinToString(" ")
        }
        holder.setText(R.id.tv_team_name, item.teamName)
            .setText(R.id.tv_team_hospital, hospital)
            .setText(R.id.tv_team_expert, item.leadingExpertText)
            .setText(R.id.tv_team_service, services)
            .setGone(R.id.tv_team_service, services.isEmpty())
            .setGone(R.id.view, holder.absoluteAdapterPosition == 0)
    }
}
