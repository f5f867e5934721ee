/*
 * Shows the related-doctor section of the search results: the PartnerInfosBean list carried in an
 * RResult is bound into a nested DoctorAdapter, and the section's more button opens a doctor
 * search page for the keyword. keyWord, isInAllTab and tabName pass straight to DoctorAdapter,
 * while showMargin only selects between the two layouts.
 */
package com.garneno.kingpharmacist.ui.adapter.search

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.utils.CommonUrlConstants
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.SearchGlobalResponses
import com.garneno.kingpharmacist.ui.activity.search.RResult
import com.garneno.kingpharmacist.ui.widget.HomeItemMoreView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * Because tabName follows isInAllTab and has no default, callers that skip isInAllTab must pass
 * tabName by name.
 */
class NewSearchAllPartnerItemProvider(var listener: OnBridgeNewListener
                                   ,var keyWord:String
                                   , var showMargin:Boolean,var  isInAllTab:Boolean = false,var tabName:String) : BaseItemProvider<MultiItemEntity>(){


    override val layoutId: Int get() {
        return if (showMargin) R.layout.item_provider_doctor else R.layout.item_provider_doctor2
    }

    override fun convert(determinateViewHolder: BaseViewHolder, data: MultiItemEntity) {
        var item = data as RResult
        // The casts need the RResult's value to be a list of PartnerInfosBean; any other type
        // throws during bind.
        val mList = item.value as MutableList<SearchGlobalResponses.SearchInfosBean.PartnerInfosBean>
        val recyclerView = determinateViewHolder.getView<RecyclerView>(com.jk.personal.R.id.mRecyclerView)
        // A new DoctorAdapter per bind takes over the list through setNewInstance, so recycled
        // holders show only the current section's doctors.
        val adapter = DoctorAdapter(keyWord,isInAllTab,tabName)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setNewInstance(mList)

        determinateViewHolder.getView<HomeItemMoreView>(R.id.homeItemMoreView).setOnClickListener {
            val intent = Intent(it.context, BrowserActivity::class.java)
            // The keyword is URI-encoded, so "a b" becomes "a%20b".
            intent.putExtra("url", CommonUrlConstants.SEARCH_DOCTER_DETAIL + "?keyword=" + Uri.encode(keyWord))
            // FLAG_ACTIVITY_SINGLE_TOP reuses BrowserActivity when it is already on top,
            // delivering the intent to onNewIntent instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            ActivityUtils.startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        determinateViewHolder.getView<HomeItemMoreView>(R.id.homeItemMoreView).setValue("相关医生", "", true, false,false,"更多")

    }

    /**
     * This type must stay distinct from 102 and 109 so that the search adapter routes doctor
     * sections here.
     */
    override val itemViewType: Int get() {
        return 110
    }
}
