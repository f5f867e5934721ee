/*
 * Renders the expert-team section of the all-results search page. An RResult row's value is read
 * as a list of DoctorTeamEntity. Each entity is copied field by field, along with its service
 * items, into a SpecialistTeamEntity. At most the first three results reach a vertical
 * SpecialistTeamAdapter. The show-more view forwards a fixed type string to the optional listener
 * and reports the click to analytics.
 */
package com.garneno.kingpharmacist.ui.adapter.search

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.personal.R
import com.garneno.kingpharmacist.models.DoctorTeamEntity
import com.garneno.kingpharmacist.models.DoctorTeamServerEntity
import com.garneno.kingpharmacist.models.DoctorTeamServerItemEntity
import com.garneno.kingpharmacist.models.SpecialistTeamEntity
import com.garneno.kingpharmacist.ui.activity.search.RResult
import com.garneno.kingpharmacist.ui.adapter.SpecialistTeamAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 搜索结果中的专家团队
 */

class NewSearchAllNewExpertsTeamItemProvider(
    var listener: OnBridgeNewListener?
) : BaseItemProvider<MultiItemEntity>() {
    override val itemViewType: Int get() {
        return 117
    }

    override val layoutId: Int get() {
        return com.garneno.kingpharmacist.R.layout.item_provider_experts_team
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        // A new adapter is built with needPadding = true on every bind, so recycled holders carry
        // no list over from an earlier row.
        val adapter = SpecialistTeamAdapter(needPadding = true)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        var teamPage = (item as RResult).value
        // The cast does not check element types, so each element is first read as DoctorTeamEntity
        // inside the loop.
        var  teamPages = teamPage  as MutableList<DoctorTeamEntity>

        val specialistTeamList = mutableListOf<SpecialistTeamEntity>()
        val doctorTeamServiceRespList = mutableListOf<DoctorTeamServerItemEntity>()
        for (entity in teamPages) {
            // Each team gets its own service list. A team whose doctorTeamServiceRespList is null
            // ends up with an empty list, not null.
            val teamServerList = mutableListOf<DoctorTeamServerEntity>()
            if (entity.doctorTeamServiceRespList != null){
                //服务列表数据
                entity.doctorTeamServiceRespList?.forEach {
                    // Only these six fields of each service item are copied into the
                    // DoctorTeamServerEntity.
                    teamServerList.add(
                        DoctorTeamServerEntity(
                            durationUnit =  it.durationUnit,
                            name = it.name,
                            servicePrice = it.servicePrice,
                            specialChannelFlag =  it.specialChannelFlag,
                            id = it.id,
                            servicePriceInfo = it.servicePriceInfo
                        )
                    )
                }
            }

            // The field names do not all line up: titleName fills mainHospital and teamLogo fills
            // mainHospitalLogo, while the other fields keep their names.
            specialistTeamList.add(
                SpecialistTeamEntity(
                    teamServerList = teamServerList,
                    isTopOrg = entity.isTopOrg,
                    orgName = entity.orgName,
                    teamName = entity.teamName,
                    teamServiceTag = entity.teamServiceTag,
                    mainHospital = entity.titleName,
                    mainHospitalLogo = entity.teamLogo,
                    id = entity.id,
                    orgLevelNameShort = entity.orgLevelNameShort,
                    leadingExpertText = entity.leadingExpertText
                )
            )
        }
        //更多专家团队
        helper.getView<View>(com.garneno.kingpharmacist.R.id.tv_showMore).setOnClickListener {
            listener?.setOnClickTypeListener("专家团队查看更多")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //专家团队,最多展示3个
        if (specialistTeamList.size > 0) {
            // With five teams, subList(0, 3) passes a view of the first three. With two teams, the
            // list is passed whole. With zero teams, setList is never called.
            adapter.setList(
                if (specialistTeamList.size > 3) specialistTeamList.subList(
                    0,
                    3
                ) else specialistTeamList
            )
        }
    }
}
