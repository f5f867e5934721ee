/*
 * Shows a load-more list of medicines from PharmacyOnlineEntity items: name, image loaded through
 * GlideUtil with a default drawable for placeholder and error, specification, dosing times and
 * count. Each row's more button opens a PharmacyMenuPopupWindow. Choosing 开始服用 passes the medicine
 * id and dose unit to the OnStartTakeCallBack set through setOnHealthCallBack, and 药品评估 does
 * nothing. The callback is read only when the menu item is chosen, so one registered after binding
 * still takes effect.
 */
package com.garneno.kingpharmacist.ui.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.weiget.RoundImageView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.PharmacyOnlineEntity
import com.garneno.kingpharmacist.ui.dialog.PharmacyMenuPopupWindow
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class PharmacyOnlineAdapter(
    var patientId: String?
) : BaseQuickAdapter<PharmacyOnlineEntity, BaseViewHolder>(
    R.layout.item_pharmacy
), LoadMoreModule {

    var onStartTaleBack: OnStartTakeCallBack? = null

    fun setOnHealthCallBack(onStartTaleBack: OnStartTakeCallBack?) {
        this.onStartTaleBack = onStartTaleBack
    }

    override fun convert(holder: BaseViewHolder, item: PharmacyOnlineEntity) {
        val medicineResp = item.medicineResp
        // The stop group is shown and the usage line hidden here, which is the opposite of
        // PharmacyProceedAdapter on the same item layout.
        holder.setGone(R.id.group_stop, false)
        holder.setText(R.id.tv_pharmacy_name, medicineResp?.drugName)
        holder.setGone(R.id.tv_pharmacy_usage, true)
        holder.setText(R.id.tv_pharmacy_num, item.evaluationCount_2)
        GlideUtil.loadImage(
            context,
            medicineResp?.dosageFromPic,
            holder.getView<RoundImageView>(R.id.iv_pharmacy_logo),
            R.drawable.ic_pharmacy_default,
            R.drawable.ic_pharmacy_default
        )

        holder.setText(R.id.tv_pharmacy_specification, "规格：${medicineResp?.specification}")
        holder.setText(R.id.tv_pharmacy_period, item.useDosageTimes)
        holder.setText(R.id.tv_pharmacy_number, item.useDosageCount_2)

        val view = holder.getView<ImageView>(R.id.iv_pharmacy_more)

        holder.getView<FrameLayout>(R.id.fl_pharmacy_more)
            .setOnClickListener { view1: View? ->
                val window =
                    PharmacyMenuPopupWindow(context, false)
                // The popup is anchored to the icon rather than the tapped frame, and shifted 200
                // pixels to the left.
                window.showAsDropDown(view, -200, 0)
                window.setOnHealthCallBack(object : PharmacyMenuPopupWindow.OnHealthCallBack {
                    override fun onCallBack(type: String) {
                        when (type) {
                            "药品评估" -> {

                            }

                            "开始服用" -> {
                                // If no callback has been set, the choice is ignored.
                                onStartTaleBack?.onStartTake(item.medicineResp.id, item.medicineResp.usageDoseUnit)
                            }
                        }
                    }
                })
                SensorsDataAutoTrackHelper.trackViewOnClick(view1)
            }
    }

    interface OnStartTakeCallBack {
        fun onStartTake(id: String, unit: String)
    }

}
