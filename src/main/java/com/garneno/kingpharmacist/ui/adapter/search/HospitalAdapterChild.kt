/*
 * Lists a hospital's departments under its card: each row shows the department name, and a click
 * opens an H5 page under h5Url for that department in BrowserActivity.
 */
package com.garneno.kingpharmacist.ui.adapter.search

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.http.h5Url
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.SearchGlobalResponses
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class HospitalAdapterChild(var itemFirst: SearchGlobalResponses.SearchInfosBean.HospitalInfosBean) : BaseQuickAdapter<SearchGlobalResponses.SearchInfosBean.HospitalInfosBean.DeptListBean, BaseViewHolder>(R.layout.adapter_search_provider_hospital_child, null) {

    override fun convert(holder: BaseViewHolder, item: SearchGlobalResponses.SearchInfosBean.HospitalInfosBean.DeptListBean) {
        // The element with id view is hidden on the first department only.
        holder.setText(com.jk.personal.R.id.tv_title,item.deptName)
            .setGone(R.id.view, holder.absoluteAdapterPosition == 0)

        holder.itemView.setOnClickListener {
           val intent = Intent(context, BrowserActivity::class.java)
            // The query joins this department's name and deptId with the parent hospital's id,
            // branchId and orgCode held in itemFirst; a null branchId is sent as branchId=-1, so
            // the parameter is always present.
            intent.putExtra("url", h5Url+ "client/registrationProcess/#/selectDoctor?deptName=" + item.deptName + "&standardOrgCode=" + itemFirst.id + "&standardDeptId=" + item.deptId + "&branchId=" + (if (itemFirst.branchId != null) itemFirst.branchId else "-1") + "&orgCode=" + itemFirst.orgCode)
           ActivityUtils.startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


}
