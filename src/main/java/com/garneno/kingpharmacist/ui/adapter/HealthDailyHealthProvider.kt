/*
 * Binds the health-indicator row of the daily health list and opens a browser page for it on tap.
 * convert fills the time and title, builds one styled string from the record's check values, and
 * feeds recordLevel to the degree colour strip. It also installs a click listener that picks a URL
 * by the record's checkItemCode. When record is null, nothing record-specific is shown and no page
 * opens. Pages are started for result with Constants.REFRESH_HEALTH as the request code.
 */
package com.garneno.kingpharmacist.ui.adapter

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.http.h5Url
import com.jk.libbase.utils.DsUtils
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.HealthDailyEntity
import com.garneno.kingpharmacist.ui.widget.DsHealthDegreeColorView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garneno.kingpharmacist.common.constants.Constants

/**
 * 每日健康各项指标 Provider
 */
class HealthDailyHealthProvider(val activity: Activity) :
    BaseItemProvider<HealthDailyEntity>() {
    /**
     * View type 2 routes rows to this provider in the multi-type list. The mood and symptom
     * providers use 1 and 3, so these values must stay distinct.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_health_daily_health

    override fun convert(helper: BaseViewHolder, item: HealthDailyEntity) {
        // Hides the line above the first row only (absolute position 0). Background styling is
        // applied only when the owning adapter is a HealthDailyAdapter.
        helper.setGone(R.id.vTopLine, helper.absoluteAdapterPosition == 0)
        (getAdapter() as? HealthDailyAdapter)?.setItemBackgrount(helper)
        helper.setText(R.id.tvHealthTime, item.showTime)
        helper.setText(R.id.tvHealthTitle, item.name)
        item.record?.run {
            if (trackCheckValues.isNullOrEmpty()) {
                helper.setText(R.id.tvHealthValue, "")
            } else {
                // Each value is appended with a space, its unit and two spaces. SpanUtils sizes
                // the last appended piece, so values 120 mmHg and 80 mmHg give "120 mmHg  80 mmHg
                // ", with the numbers at 24sp and the units at 14sp.
                val build = SpanUtils.with(helper.getView(R.id.tvHealthValue))
                for (checkValue in trackCheckValues) {
                    // Values with param code "P1C0133" get 14sp numbers instead of 24sp. Otherwise
                    // the layout is the same.
                    if (checkValue.checkParamCode == "P1C0133") {
                        build.append(checkValue.checkParamValue ?: "")
                            .setFontSize(SizeUtils.sp2px(14f)).append(" ")
                            .append(checkValue.unit ?: "").setFontSize(SizeUtils.sp2px(14f))
                            .append("  ")
                    } else {
                        build.append(checkValue.checkParamValue ?: "")
                            .setFontSize(SizeUtils.sp2px(24f)).append(" ")
                            .append(checkValue.unit ?: "").setFontSize(SizeUtils.sp2px(14f))
                            .append("  ")
                    }
                }
                // The "BMI:" suffix is added only for item code "C3628" with a non-empty
                // checkResultName.
                if (checkItemCode == "C3628" && !StringUtils.isEmpty(checkResultName)) {
                    build.append("BMI: $checkResultName").setFontSize(SizeUtils.sp2px(14f))
                }
                // create() writes the spans into the TextView given to SpanUtils.with, so no
                // setText follows.
                build.create()
            }
            helper.getView<TextView>(R.id.tvHealthValue).isSelected = true
        }
        // The strip is hidden only for item code "06". It stays visible when record is null,
        // because null does not equal "06".
        helper.setGone(R.id.dsHealthDegreeColorView, item.record?.checkItemCode == "06")
        helper.getView<DsHealthDegreeColorView>(R.id.dsHealthDegreeColorView)
            .setColorList(item.recordLevel)

        helper.itemView.setOnClickListener {
            item.record?.run {
                val checkItemName: String = item.name ?: ""
                // "06" opens nothing. "C0133" builds its URL here, appending checkItemName
                // unencoded. All other codes take their URL from DsUtils, with "&source=4"
                // concatenated to whatever it returns.
                when (checkItemCode) {
                    "06" -> {
                        // 该指标不跳转
                    }
                    "C0133" ->{
                        val intent = Intent(activity,BrowserActivity::class.java)
                        var url:String?="${h5Url}client/diseaseCenterH5/#/bloodSugar/index?patientId=$patientId"
                        url += "&source=4"
                        url += "&checkItemName=$checkItemName"
                        intent.putExtra("url",url)
                        activity.startActivityForResult(intent, Constants.REFRESH_HEALTH)
                    }
                    else -> {
                        val intent = Intent(activity, BrowserActivity::class.java)
                        val healthIndexH5UrlDetail = DsUtils.getHealthIndexH5UrlDetail(
                            checkItemCode,
                            patientId ?: "",
                            entityModelCode,
                            isIndicators,
                            item.name
                        )+"&source=4"
                        intent.putExtra("url", healthIndexH5UrlDetail)
                        activity.startActivityForResult(intent, Constants.REFRESH_HEALTH)
                    }
                }
            }
            // Tracking runs on every click, including rows that open nothing.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
