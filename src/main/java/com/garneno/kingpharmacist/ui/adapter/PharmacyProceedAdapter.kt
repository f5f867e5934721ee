/*
 * Shows in-progress medicines from PharmacyProceedListEntity items in the same item layout as the
 * online list, with the stop group hidden and a usage-and-dose line built by getUsageDoseStr2.
 * Each row's more frame opens a PharmacyMenuPopupWindow constructed with true. Choosing 停用此药
 * starts WithdrawalReportActivity with the medicine's details as extras, and choosing 药品评估 does
 * nothing.
 */
package com.garneno.kingpharmacist.ui.adapter

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.weiget.RoundImageView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.PharmacyProceedListEntity
import com.garneno.kingpharmacist.ui.activity.withdrawal.WithdrawalReportActivity
import com.garneno.kingpharmacist.ui.dialog.PharmacyMenuPopupWindow
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class PharmacyProceedAdapter(
    var patientId: String?) :
    BaseQuickAdapter<PharmacyProceedListEntity, BaseViewHolder>(
        R.layout.item_pharmacy) {


    override fun convert(holder: BaseViewHolder, item: PharmacyProceedListEntity) {
        val medicineInfoResp = item.medicineInfoResp
        holder.setGone(R.id.group_stop, true)
        holder.setText(R.id.tv_pharmacy_name, medicineInfoResp?.drugName)
        holder.setText(R.id.tv_pharmacy_num, item.evaluationCount_2)
        GlideUtil.loadImage(context,medicineInfoResp?.dosageFromPic,holder.getView<RoundImageView>(R.id.iv_pharmacy_logo),R.drawable.ic_pharmacy_default,R.drawable.ic_pharmacy_default)

        // When the nullable value is missing, the string template renders the text null after the
        // label prefix; the same applies to the usage line below.
        holder.setText(R.id.tv_pharmacy_specification, "规格：${medicineInfoResp?.specification}")
        holder.setText(R.id.tv_pharmacy_usage,"用法用量：${item.usageDoseResp?.getUsageDoseStr2()}")

        val moreFrame = holder.getView<FrameLayout>(R.id.fl_pharmacy_more)
        val view = holder.getView<ImageView>(R.id.iv_pharmacy_more)
        // A fresh listener is set on each bind, so a tap always acts on the item currently bound
        // to this row, and every tap builds a new popup.
        moreFrame.setOnClickListener { view2: View? ->
            val window = PharmacyMenuPopupWindow(context, true)
            window.showAsDropDown(view, -200, 0)
            window.setOnHealthCallBack(object : PharmacyMenuPopupWindow.OnHealthCallBack {
                override fun onCallBack(type: String) {
                    when (type) {
                        "药品评估" -> {

                        }
                        "停用此药" -> {
                            val intent = Intent(context,WithdrawalReportActivity::class.java)
                            intent.putExtra("medicineId",medicineInfoResp?.id)
                            // brandName and genericName are joined with no separator, and a null
                            // part is added as the text null.
                            intent.putExtra("drugName",medicineInfoResp?.brandName+medicineInfoResp?.genericName)
                            intent.putExtra("specification",medicineInfoResp?.specification)
                            intent.putExtra("manufactureName",medicineInfoResp?.manufactureName)
                            intent.putExtra("dosageFromPic",medicineInfoResp?.dosageFromPic)
                            intent.putExtra("dosageFromBackColor",medicineInfoResp?.dosageFromBackColor)
                            ActivityUtils.startActivity(intent)
                        }
                    }
                }
            })
            // The click is reported for tracking once per tap, after the popup has been shown and
            // wired.
            SensorsDataAutoTrackHelper.trackViewOnClick(view2)
        }
    }
}
