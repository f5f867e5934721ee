/*
 * Renders the hospital section of the all-results search page: it takes the hospital list carried
 * by an RResult, shows it through a nested HospitalAdapter, and wires the section's more button to
 * the registration page. The keyword and tab name given at construction flow into the nested
 * adapter and into the more-page URL, while showMargin picks between two layouts. Before opening
 * that page it checks for a stored city code and, if there is none, starts location first and
 * opens the page from the location callback.
 */
package com.garneno.kingpharmacist.ui.adapter.search

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.utils.AppConfig
import com.jk.libbase.utils.CommonUrlConstants
import com.jk.libbase.utils.LocalUtil
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.SearchGlobalResponses
import com.garneno.kingpharmacist.ui.activity.search.RResult
import com.garneno.kingpharmacist.ui.widget.HomeItemMoreView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class NewSearchAllHospitalItemProvider(var listener: OnBridgeNewListener,var keyWord:String
,var showMargin:Boolean,var tabName:String) : BaseItemProvider<MultiItemEntity>(){
    /**
     * showMargin is read each time the layout is requested; true picks item_provider_hospital,
     * false picks item_provider_hospital2.
     */
    override val layoutId: Int get() {
        return if (showMargin) R.layout.item_provider_hospital else R.layout.item_provider_hospital2
    }

    override fun convert(determinateViewHolder: BaseViewHolder, data: MultiItemEntity) {
        // The casts need every item routed here to be an RResult whose value holds a list of
        // HospitalInfosBean; anything else throws during bind.
        val item = data as RResult
        val constraintLayout = determinateViewHolder.getView<ConstraintLayout>(R.id.constraintLayout)
        val mList = item.value as MutableList<SearchGlobalResponses.SearchInfosBean.HospitalInfosBean>
        val recyclerView = determinateViewHolder.getView<RecyclerView>(com.jk.personal.R.id.mRecyclerView)
        // A new HospitalAdapter per bind takes the list as its own data through setNewInstance, so
        // its three-row cap for the "全部" tab applies in this section.
        val adapter = HospitalAdapter(keyWord,tabName)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setNewInstance(mList)

        determinateViewHolder.getView<HomeItemMoreView>(R.id.homeItemMoreView).setOnClickListener {
            val intent = Intent(it.context, BrowserActivity::class.java)
            // A non-empty CITYCODE stored in SPUtils counts as a known city, so the page opens at
            // once.
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("CITYCODE",""))) {
                val intent = Intent(it.context, BrowserActivity::class.java)
                // The keyword is URI-encoded, so "a b" becomes "a%20b"; latitude, longitude and
                // areaCode are read from AppConfig at the moment the click runs.
                intent.putExtra("url", CommonUrlConstants.REGISTRATIONPROCESS + "?keyword=" + Uri.encode(keyWord) + "&latitude=" + AppConfig.getInstance().locationLatitude + "&longitude=" + AppConfig.getInstance().locationLongitude + "&areaCode=" + AppConfig.getInstance().cityParseCode)
                intent.putExtra("typeCode", "0")
                it.context.startActivity(intent)
            } else {
                // 未取到城市时先定位，定位结束后再打开
                var localLocationManager = LocalUtil(it.context)
                // Location starts before the callback is registered; the page opens only when
                // getLocationInfo calls back.
                localLocationManager.startLocation()
                localLocationManager.getLocationInfo { country, province, city, latitude, longitude ->
                    if (null != city) {
                        val intent = Intent(it.context, BrowserActivity::class.java)
                        intent.putExtra("url", CommonUrlConstants.REGISTRATIONPROCESS + "?keyword=" + Uri.encode(keyWord) + "&latitude=" + AppConfig.getInstance().locationLatitude + "&longitude=" + AppConfig.getInstance().locationLongitude + "&areaCode=" + AppConfig.getInstance().cityParseCode)
                        intent.putExtra("typeCode", "0")
                        it.context.startActivity(intent)
                    } else {
                        val intent = Intent(it.context, BrowserActivity::class.java)
                        intent.putExtra("url", CommonUrlConstants.REGISTRATIONPROCESS + "?keyword=" + Uri.encode(keyWord) + "&latitude=" + AppConfig.getInstance().locationLatitude + "&longitude=" + AppConfig.getInstance().locationLongitude + "&areaCode=" + AppConfig.getInstance().cityParseCode)
                        intent.putExtra("typeCode", "0")
                        it.context.startActivity(intent)
                    }
                }
            }
            // Tracking runs right after the click, before any location callback opens the page.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        determinateViewHolder.getView<HomeItemMoreView>(R.id.homeItemMoreView).setValue("医疗机构", "", true, false,false,"更多")
    }

    /**
     * The multi-type adapter uses this type to send items to this provider; it differs from the
     * 102 and 110 used by the disease and doctor providers.
     */
    override val itemViewType: Int get() {
        return 109
    }
}
