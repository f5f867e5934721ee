/*
 * Binds hospital search results into cards: each row fills a HospitalCardView with the search
 * keyword and nests a department list driven by HospitalAdapterChild. Clicking a card sends a
 * logged-in user to BrowserActivity with a URL chosen by the hospital's channelId, or sends a
 * guest to login. On the tab named "全部" the visible row count is capped, while other tabs show
 * every loaded hospital.
 */
package com.garneno.kingpharmacist.ui.adapter.search

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.shopmodule.util.SwitchUtils
import com.jk.libbase.utils.CommonUrlConstants
import com.jk.libbase.utils.Constants
import com.jk.libbase.weiget.social.HospitalCardView
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.SearchGlobalResponses
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class HospitalAdapter(var keyWord: String, var tabName: String) : BaseQuickAdapter<SearchGlobalResponses.SearchInfosBean.HospitalInfosBean, BaseViewHolder>(R.layout.adapter_search_provider_hospital, null) {
//全部专栏下 医院列表只显示3个

    override fun getDefItemCount(): Int {
        // The list's row count comes from here, so the cap hides rows without removing them from
        // data; for example 5 hospitals give 3 rows on "全部", 2 hospitals give 2, and any other tab
        // shows all 5.
        return if ("全部" == tabName){
            if (data.size < 3) data.size else 3
        }else{
            data.size
        }

    }

    override fun convert(holder: BaseViewHolder, item: SearchGlobalResponses.SearchInfosBean.HospitalInfosBean) {
        val hospitalCardView = holder.getView<HospitalCardView>(R.id.hospitalCardView)
        val list = arrayListOf<String>()
        list.add(keyWord)

        // A distance that prints as "0.0" is passed as an empty string, so no distance text is
        // shown; any other value, such as 1.5, is passed as its text.
        hospitalCardView.setContent(item.hospitalLevelName, item.logo, item.orgName,
                if ("0.0" == item.distance.toString()) "" else item.distance.toString(), item.orgRankDesc, item.diseases, list)
        // The element with id view is hidden only on the first row and shown on every later row.
        holder.setGone(R.id.view, holder.absoluteAdapterPosition == 0)
        holder.itemView.setOnClickListener {
            if (SwitchUtils.isLogin()) {
                item?.run {
                    // Only channelId "2" and "3" open a page; any other value opens nothing, and
                    // the click is still tracked below.
                    when {
                        "2" == channelId -> {
                            // For channel "2" the redirectUri goes both inside a HEALTH_ROAD URL
                            // with source=1 and as its own extra.
                            val url = CommonUrlConstants.HEALTH_ROAD + "?redirectUri=" + item.redirectUri + "&source=1"
                            val intent = Intent(context, BrowserActivity::class.java)
                            intent.putExtra(Constants.Login.URL, url)
                            intent.putExtra("redirectUri", item.redirectUri)
                            context.startActivity(intent)
                        }
                        "3" == channelId -> {
                            val intent = Intent(context, BrowserActivity::class.java)
                            intent.putExtra("showHeader", "0")
                            intent.putExtra(Constants.Login.URL, item.redirectUri)
                            context.startActivity(intent)
                        }
                    }
                }
            } else {
                // Guests are sent to login and no page opens, but the click is still tracked.
                SwitchUtils.toLogin(context)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val recyclerViewChild = holder.getView<RecyclerView>(R.id.mSRecyclerView)
        // A fresh layout manager and child adapter are built on each bind, so a recycled holder
        // never keeps the previous hospital's departments.
        recyclerViewChild.layoutManager = LinearLayoutManager(context)
        val adapterChildChild = HospitalAdapterChild(item)
        recyclerViewChild.adapter = adapterChildChild
        // Departments are set only when the list is non-empty; otherwise the new child adapter
        // shows no rows.
        if (item.deptList != null && item.deptList.size > 0) {
            adapterChildChild.setList(item.deptList)
        }
    }


}
