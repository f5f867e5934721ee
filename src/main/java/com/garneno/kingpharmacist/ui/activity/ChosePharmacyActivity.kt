/*
 * Lists the matching pharmacies in a RecyclerView and submits the one the adapter reports as
 * checked. setDataToView loads the list once. A tap on a row's ll_message opens that store's
 * details, and tv_confirm checks the chosen position before posting the choice. The screen closes
 * only when the post succeeds. Both requests are added to the base class's disposable.
 */
package com.garneno.kingpharmacist.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.ui.adapter.ChosePharmacyAdapter
import com.garneno.kingpharmacist.ui.fragments.PharmacyDialogFragment
import com.jk.libbase.listener.OnCheckCallBack
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.ToastUtil
import com.teldanix.lib.http.HttpDisposableResponse
import com.teldanix.shopmodule.model.MatchStoresRes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Chooses where an online prescription is filled (extras "prescriptionOnlineId": its code,
 * "patientId", "onlineHospitalImgUrl", "distributorId"): the pharmacies that have its drugs
 * (health/prescription/online/matchStores), each one's details in PharmacyDialogFragment; "确定"
 * fills it at the checked one (health/prescription/online/chooseStore).
 */
class ChosePharmacyActivity : HealthBaseActivity() {

    private val stores = ArrayList<MatchStoresRes>()
    /**
     * Built lazily on first use in initView. Its check callback does nothing, so choose() reads
     * the checked row from choseBox instead.
     */
    private val adapter by lazy { ChosePharmacyAdapter(stores, OnCheckCallBack { }) }

    override fun getContentLayoutId() = R.layout.activity_chose_pharmacy

    override fun getHeaderTitle() = R.string.chose_pharmacy

    override fun initView() {
        findViewById<RecyclerView>(R.id.rv_pharmacy).apply {
            layoutManager = LinearLayoutManager(this@ChosePharmacyActivity)
            adapter = this@ChosePharmacyActivity.adapter
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ll_message) {
                PharmacyDialogFragment().apply { arguments = Bundle().apply { putSerializable("matchStoresRes", stores[position]) } }
                    .show(supportFragmentManager, "PharmacyDialogFragment")
            }
        }
        findViewById<View>(R.id.tv_confirm).setOnClickListener { choose() }
    }

    override fun setDataToView() {
        disposable.add(ApiFactory.HEALTH_API_SERVICE.matchStores(intent.getStringExtra("prescriptionOnlineId"), intent.getStringExtra("distributorId"))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<List<MatchStoresRes>>() {
                override fun onSuccess(data: List<MatchStoresRes>?) {
                    adapter.setList(data)
                    // A null or empty reply still goes to setList, and the toast then tells the
                    // user that no pharmacy can fill this prescription for now.
                    if (data.isNullOrEmpty()) ToastUtil.showCenterText("暂无可配药的药房")
                }

                override fun onError(msg: String?) {
                    ToastUtil.showCenterText(msg)
                }
            }))
    }

    private fun choose() {
        val position = adapter.choseBox
        // choseBox is taken as a row index. A negative value means nothing is checked, and a value
        // past the end is also refused, e.g. 3 when only 3 stores came back. Either case asks the
        // user to pick a pharmacy and sends nothing.
        if (position < 0 || position >= adapter.data.size) {
            ToastUtil.showCenterText("请选择药房")
            return
        }
        // The store is captured before the request, so the success toast names the store that was
        // actually sent.
        val store = adapter.data[position]
        // The loading dialog is dismissed in both callbacks below, so it never stays up after the
        // reply arrives.
        showLoadingDialog(this)
        disposable.add(ApiFactory.HEALTH_API_SERVICE.chooseStore(intent.getStringExtra("prescriptionOnlineId"), store.storeId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<Any>() {
                override fun onSuccess(data: Any?) {
                    dismissDialog()
                    ToastUtil.showCenterText("已选择" + store.pharmacyShortName)
                    // Closes only after the server accepts the choice; on error the screen stays
                    // open and shows the server's message.
                    finish()
                }

                override fun onError(msg: String?) {
                    dismissDialog()
                    ToastUtil.showCenterText(msg)
                }
            }))
    }
}
