/*
 * Binds the daily symptom row: time, symptom name, level text and state icon. A tap opens the
 * symptom detail page in BrowserActivity. As with the mood row, fields are filled and navigation
 * happens only when item.symptom is non-null, and the request code is 19.
 */
package com.garneno.kingpharmacist.ui.adapter

import android.app.Activity
import android.content.Intent
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.utils.CommonUrlConstants
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.HealthDailyEntity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.net.URLEncoder

/**
 * 每日症状变化 Provider
 */
class HealthDailySymptomProvider(val activity: Activity) : BaseItemProvider<HealthDailyEntity>() {
    /**
     * View type 3 selects this provider for symptom rows in the multi-type list.
     */
    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.item_health_daily_symptom

    override fun convert(helper: BaseViewHolder, item: HealthDailyEntity) {
        helper.setGone(R.id.vTopLine, helper.absoluteAdapterPosition == 0)
        (getAdapter() as? HealthDailyAdapter)?.setItemBackgrount(helper)
        helper.setText(R.id.tvSymptomTime, item.showTime)
        item.symptom?.run {
            helper.setText(R.id.tvSymptomTitle, symptomName)
            helper.setText(R.id.tvSymptomState, symptomLevelStr)
            helper.setImageResource(R.id.ivSymptomState, symptomImg)
        }

        helper.itemView.setOnClickListener {
            item.symptom?.run {
                activity.startActivityForResult(
                    Intent(activity, BrowserActivity::class.java).apply {
                        // Only symptomName is URL-encoded as UTF-8, so spaces or non-ASCII text in
                        // it cannot split the query. patientId and symptomCode are inserted as
                        // they are.
                        putExtra(
                            "url",
                            "${CommonUrlConstants.SYMPTOM_DETAIL}?patientId=${patientId}&symptomCode=${symptomCode}&symptomName=${
                                URLEncoder.encode(symptomName, "UTF-8")
                            }"
                        )
                    },
                    19
                )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
