/*
 * Binds the nearby-hospitals section: it titles the header, fills a vertical inner list with the
 * item's Hospital list through HomeHospitalAdapter, and makes the header open the more-hospitals
 * page with latitude, longitude and areaCode in its query. A stored CITYCODE in SPUtils marks that
 * a location was already saved. Without it, a click first runs LocalUtil location and saves the
 * result before building the URL, so later clicks skip locating.
 */
package com.garneno.kingpharmacist.ui.home

import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.h5.HospitalConfig
import com.jk.libbase.utils.AppConfig
import com.jk.libbase.utils.Constants
import com.jk.libbase.utils.LocalUtil
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.Hospital
import com.garneno.kingpharmacist.ui.fragments.HomeQuickMultipleEntity
import com.garneno.kingpharmacist.ui.widget.HomeItemMoreView

//身边的医院
class HomeTypeProviderMedicaH() : BaseItemProvider<HomeQuickMultipleEntity>() {


    override fun convert(helper: BaseViewHolder, item: HomeQuickMultipleEntity) {

        val hospitalList = item.data as MutableList<Hospital>;

        val homeItemMoreView = helper.getView<HomeItemMoreView>(R.id.homeItemMoreView)
        homeItemMoreView.setValue("身边的医院", "", true, false, false);

        val mRecyclerView = helper.getView<RecyclerView>(com.jk.personal.R.id.mRecyclerView);
        // A new layout manager and adapter are set on every bind, replacing whatever a recycled
        // holder held.
        mRecyclerView.layoutManager = LinearLayoutManager(context);
        val mAdapter = HomeHospitalAdapter();
        mRecyclerView.adapter = mAdapter;
        mAdapter.setNewInstance(hospitalList)

        homeItemMoreView.setOnClickListener {
            // One intent is built before the branch, and it gets its URL extra in whichever path
            // runs.
            val intent = Intent(context, BrowserActivity::class.java)
            // A non-empty CITYCODE means coordinates were saved earlier, so the stored LATITUDE
            // and LONGITUDE are used without locating again; areaCode always comes from
            // AppConfig's cityParseCode.
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("CITYCODE", ""))) {
                intent.putExtra(
                    Constants.Login.URL, HospitalConfig.HOME_Hospital_MORE
                            + "?latitude=" + SPUtils.getInstance().getString("LATITUDE", "")
                            + "&longitude=" + SPUtils.getInstance().getString("LONGITUDE", "")
                            + "&areaCode=" + AppConfig.getInstance().cityParseCode
                )
                context.startActivity(intent)
            } else {
                val localUtil = LocalUtil(context)
                localUtil.startLocation()
                // The activity starts only inside this callback, so the page opens after the
                // location result arrives; latitude and longitude are saved to AppConfig even when
                // location is null.
                localUtil.getLocationInfo { longitude: String?, latitude: String?, location: AMapLocation?, loction: String?, errorMsg: String? ->
                    AppConfig.getInstance().saveLocationLatitude(latitude)
                    AppConfig.getInstance().saveLocationLongitude(longitude)
                    if (location != null) {
                        // Saving CITYCODE here makes the next click take the stored-coordinates
                        // branch.
                        SPUtils.getInstance().put("CITYCODE", location.cityCode)
                        SPUtils.getInstance().put("LATITUDE", latitude)
                        SPUtils.getInstance().put("LONGITUDE", longitude)
                        intent.putExtra(
                            Constants.Login.URL, HospitalConfig.HOME_Hospital_MORE
                                    + "?latitude=" + latitude
                                    + "&longitude=" + longitude
                                    + "&areaCode=" + AppConfig.getInstance().cityParseCode
                        )
                        context.startActivity(intent)
                    } else {
                        // Without a location, the URL falls back to stored coordinates, which are
                        // empty strings if none were ever saved, e.g.
                        // "?latitude=&longitude=&areaCode=…".
                        intent.putExtra(
                            Constants.Login.URL, HospitalConfig.HOME_Hospital_MORE
                                    + "?latitude=" + SPUtils.getInstance().getString("LATITUDE", "")
                                    + "&longitude=" + SPUtils.getInstance().getString("LONGITUDE", "")
                                    + "&areaCode=" + AppConfig.getInstance().cityParseCode
                        )
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * The adapter uses this provider for items whose item type equals 1.
     */
    override fun getItemViewType(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.adapter_home_medica_h
    }
}
