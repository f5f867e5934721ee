/*
 * Binds doctor search results into a DoctorCardView. It joins each doctor's disease labels and
 * passes the search keyword for highlighting. Under the "全部" tab the list shows at most three
 * doctors. A row click opens BrowserActivity on the H5 doctor page, with the keyword and supplier
 * in the URL, and records two analytics events.
 */
package com.garneno.kingpharmacist.ui.adapter.search

import android.content.Intent
import android.net.Uri
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.http.getH5Url
import com.jk.libbase.utils.SensorsOperaUtil
import com.jk.libbase.utils.getMaxNum
import com.jk.libbase.weiget.social.DoctorCardView
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.SearchGlobalResponses
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DoctorAdapter(
        var keyWord: String, var isInAllTab: Boolean, var tabName: String) : BaseQuickAdapter<SearchGlobalResponses.SearchInfosBean.PartnerInfosBean,
        BaseViewHolder>(R.layout.adapter_search_provider_doctor, null) {

    /**
     * This caps only the displayed count and not the data list. For example, five results under
     * "全部" show three rows, and under any other tab all five.
     */
    override fun getDefItemCount(): Int {
        return if ("全部" == tabName) {
            if (data.size < 3) data.size else 3
        } else data.size
    }

    override fun convert(holder: BaseViewHolder, item: SearchGlobalResponses.SearchInfosBean.PartnerInfosBean) {
        // Disease labels are joined with "、"; a null list yields an empty string.
        val labels = StringBuilder()
        if (item.diseases != null) {
            for (i in 0 until item.diseases.size) {
                labels.append(item.diseases[i].label)
                if (i < item.diseases.size - 1) {
                    labels.append("、")
                }
            }
        }

        (holder.getView<View>(R.id.doctorCardView) as DoctorCardView)
                .setDataToView(item.titleName, item.partnerAvatar, item.partnerName,
                        item.hospitalName, item.deptName, item.openServiceInfos, item.recommendedStar,
                        if (item.admissionNum != null) getMaxNum(item.admissionNum) else null, item.partnerId,
                        labels.toString(), item.openStatus == 1, item.couponTag, item.appointmentTag,
                        true, item.isSpringDoctor, item.supplierId, false, arrayListOf(keyWord),
                        item.hospitalLevelName, if (item.doctorTag) 1 else 0, item.employeeProfessionNo, item.employeeNo)

        // Hides the divider on the first row; the chained call returns the holder so its itemView
        // can take the listener.
        holder.setGone(R.id.view, holder.absoluteAdapterPosition == 0)
        .itemView.setOnClickListener {
            val mIntent = Intent(context, BrowserActivity::class.java)
            // SINGLE_TOP reuses BrowserActivity when it is already on top instead of stacking
            // another copy.
            mIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            // A supplierId of 0 is sent as 998, and that same value makes the tracking type "2";
            // any other supplier gives "1".
            var supplier = if (item.supplierId !== 0) item.supplierId else 998
            // Only the keyword is URL-encoded; partnerId and the supplier value go into the query
            // unencoded.
            mIntent.putExtra("url", (getH5Url() + "client/registrationProcess/#/doctorIndex?doctorId=" + item.partnerId
                    + "&source=卡片列表&keyword=" + Uri.encode(keyWord) + "&supplierId=" + supplier))
            SensorsOperaUtil.trackClickDoctorCard(item.partnerId, item.partnerName,
                    if (supplier == 998) "2" else "1", if (isInAllTab) "6" else "7")
            context.startActivity(mIntent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
