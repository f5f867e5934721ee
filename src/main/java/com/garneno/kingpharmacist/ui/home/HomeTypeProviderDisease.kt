/*
 * Binds the disease-center card in the home list by turning a RecommendListEntity's centers into
 * DiseaseCenterCardModel rows and handing them, with the entity's header fields, to
 * DiseaseCenterCardView. It also registers two click callbacks on the view: one opens a
 * disease-center page and the other a team disease-center page, both in BrowserActivity. Each
 * callback logs the click through SensorsOperaUtil before starting the activity.
 */
package com.garneno.kingpharmacist.ui.home

import android.content.Intent
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.http.getH5Url
import com.jk.libbase.utils.CommonUrlConstants
import com.jk.libbase.utils.Constants
import com.jk.libbase.utils.SensorsOperaUtil
import com.jk.libbase.weiget.social.DiseaseCenterCardModel
import com.jk.libbase.weiget.social.DiseaseCenterCardView
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.RecommendListEntity
import com.garneno.kingpharmacist.ui.fragments.HomeQuickMultipleEntity

//疾病中心
class HomeTypeProviderDisease() :
    BaseItemProvider<HomeQuickMultipleEntity>() {


    override fun convert(helper: BaseViewHolder, item: HomeQuickMultipleEntity) {
        val view = helper.getView<DiseaseCenterCardView>(R.id.diseaseCenterCardView)

        // A safe cast: when data is not a RecommendListEntity the entity is null, so no rows are
        // built and setContent receives nulls with an empty list.
        val diseaseCenterEntity = item.data as? RecommendListEntity
        val mDiseaseCenterModel: MutableList<DiseaseCenterCardModel?> = ArrayList()

        diseaseCenterEntity?.centers?.forEach {
            // Joins a team's tags with commas and no trailing separator, e.g. ["a", "b", "c"]
            // gives "a,b,c"; no tags give an empty string.
            val tempTags = StringBuilder()
            it?.teamCenter?.tags?.forEachIndexed() { index, s ->
                if (index == 0) {
                    tempTags.append(s)
                } else {
                    tempTags.append(",").append(s)
                }
            }

            mDiseaseCenterModel.add(
                DiseaseCenterCardModel(
                    it.teamCenter?.teamLogo,
                    it.teamCenter?.teamName,
                    tempTags.toString(),
                    it.teamCenter?.diseaseCenterId?.toString(),
                    it.teamCenter?.teamId?.toString(),
                    it.teamCenter?.id?.toString()
                )
            )
        }

        // The first flag is true only for the item at adapter position 1, and the second only when
        // isJoin is exactly the string "2".
        view.setContent(
            1 == helper.absoluteAdapterPosition,
            "2" == diseaseCenterEntity?.isJoin,
            diseaseCenterEntity?.templateType,
            diseaseCenterEntity?.diseaseCenterId,
            diseaseCenterEntity?.centerName,
            diseaseCenterEntity?.centerIcon,
            mDiseaseCenterModel
        )

        view.setOnFunction({ type, diseaseCenterId ->
            val intent = Intent(context, BrowserActivity::class.java)
            // Type "1" opens the index page; any other type, including null, opens the
            // special-department page, both for the diseaseCenterId the view passes back.
            if ("1" == type) {
                intent.putExtra(
                    Constants.Login.URL,
                    getH5Url() + "client/diseaseCenter/#/index?diseaseCenterId=$diseaseCenterId"
                )
            } else {
                intent.putExtra(
                    Constants.Login.URL,
                    getH5Url() + "client/diseaseCenter/#/special-department?diseaseCenterId=$diseaseCenterId"
                )
            }
            SensorsOperaUtil.trackClickDiseaseCenter(
                diseaseCenterEntity?.diseaseCenterId,
                diseaseCenterEntity?.centerName,
                "1"
            )
            context.startActivity(intent)
        },
            { diseaseCenterId, teamCenterId, teamId ->
                var teamName = ""
                // Finds the team name by comparing teamCenterId with each center's id as a string;
                // if several match the last one wins, and with no match the name stays empty.
                diseaseCenterEntity?.centers!!.forEach {
                    if (teamCenterId == it.teamCenter.id.toString()) {
                        teamName = it.teamCenter.teamName
                    }
                }
                // The tracked name is the team name followed directly by the center name, e.g. "T"
                // and "C" give "TC".
                SensorsOperaUtil.trackClickTeamDiseaseCenter(
                    teamCenterId,
                    teamName + diseaseCenterEntity.centerName,
                    "1"
                )
                // E.g. ids 1, 2 and 3 give diseaseCenterId=1&teamDiseaseCenterId=2&teamId=3, which
                // is appended to TEAM_DISEASE_CENTER.
                val urlParams =
                    "diseaseCenterId=$diseaseCenterId&teamDiseaseCenterId=$teamCenterId&teamId=$teamId"
                val intent2 = Intent(context, BrowserActivity::class.java)
                intent2.putExtra(
                    Constants.Login.URL,
                    CommonUrlConstants.TEAM_DISEASE_CENTER + urlParams
                )
                context.startActivity(intent2)
            }
        )
    }

    override fun getItemViewType(): Int {
        return 4
    }

    override fun getLayoutId(): Int {
        return R.layout.adapter_home_provider_disease
    }
}
