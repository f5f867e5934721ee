/*
 * Binds the daily mood row: time, mood text and image. A tap opens the mood detail page for the
 * row's patient in BrowserActivity. Text and image are set, and the tap navigates, only when
 * item.mood is non-null; the click is tracked either way.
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

/**
 * 每日心情 Provider
 */
class HealthDailyMoodProvider(val activity: Activity) : BaseItemProvider<HealthDailyEntity>() {
    /**
     * View type 1 selects this provider for mood rows in the multi-type list.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_health_daily_mood

    override fun convert(helper: BaseViewHolder, item: HealthDailyEntity) {
        helper.setGone(R.id.vTopLine, helper.absoluteAdapterPosition == 0)
        (getAdapter() as? HealthDailyAdapter)?.setItemBackgrount(helper)
        helper.setText(R.id.tvMoodTime, item.showTime)
        item.mood?.run {
            helper.setText(R.id.tvMoodContent, moodContent)
            helper.setImageResource(R.id.ivMood, moodImg)
        }

        helper.itemView.setOnClickListener {
            item.mood?.run {
                // Uses request code 19, not the Constants.REFRESH_HEALTH used by the health row.
                activity.startActivityForResult(
                    Intent(activity, BrowserActivity::class.java).apply {
                        putExtra("url", "${CommonUrlConstants.MOOD_DETAIL}?patientId=${patientId}")
                    }, 19
                )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
