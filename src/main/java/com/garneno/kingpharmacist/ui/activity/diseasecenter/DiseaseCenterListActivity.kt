/*
 * Lists every disease centre. initView gives the recycler a vertical layout and the adapter.
 * setDataToView fetches the whole list once from the home service and hands it to the adapter on
 * the main thread. There is no paging or refresh, and a failure only shows a toast.
 */
package com.garneno.kingpharmacist.ui.activity.diseasecenter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.RecommendDiseaseCenter
import com.garneno.kingpharmacist.ui.adapter.DiseaseCenterListAdapter
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.ToastUtil
import com.teldanix.lib.http.HttpResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 疾病中心: every disease centre (GET medical/diseaseCenter/queryAllDiseaseCenterList), opened from
 * the search results' "more" of the disease centres.
 */
class DiseaseCenterListActivity : HealthBaseActivity() {

    /**
     * Created with the activity and attached in initView, so setList in the callback fills rows
     * that are already on screen.
     */
    private val adapter = DiseaseCenterListAdapter()

    override fun getContentLayoutId() = R.layout.activity_disease_center_list

    override fun getHeaderTitle() = R.string.disease_center_title

    override fun initView() {
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
    }

    override fun setDataToView() {
        ApiFactory.HOME_API_SERVICE.queryAllDiseaseCenterList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<List<RecommendDiseaseCenter>>() {
                override fun onSuccess(data: List<RecommendDiseaseCenter>?) {
                    // The answer replaces the adapter's rows wholesale, and a null answer is
                    // passed to setList as it is.
                    adapter.setList(data)
                }

                override fun onError(msg: String?) {
                    // The rows stay as they were, which is empty on the first load.
                    ToastUtil.showToast(this@DiseaseCenterListActivity, msg)
                }
            })
    }
}
