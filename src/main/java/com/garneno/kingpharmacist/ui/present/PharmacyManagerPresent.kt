/*
 * Sends three pharmacy-management requests through the health API service and reports each result
 * to the shared view through successAction or failedAction. Each report is tagged with the
 * method's own name, so one view can tell the replies apart. Every request subscribes on the io
 * scheduler and is observed on the Android main thread, so view callbacks run on the UI thread.
 * Each method returns its Disposable so the caller can cancel the request. The calls are
 * independent and need no particular order.
 */
package com.garneno.kingpharmacist.ui.present

import com.teldanix.lib.http.HttpDisposableResponse
import com.teldanix.lib.utils.NotNull
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.PharmacyOnlineTotalEntity
import com.garneno.kingpharmacist.models.PharmacyProceedEntity
import com.garneno.kingpharmacist.models.PostPharmacyOnlineEntity
import com.garneno.kingpharmacist.models.PostPharmacyProceedEntity
import com.garneno.kingpharmacist.models.PostPharmacyProceedListEntity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PharmacyManagerPresent(val view: BaseView) {
    /**
     * 明细查询
     * @param patientId
     * @param diseaseList
     */
    fun getPharmacyManagerProceed(patientId: String, diseaseList: List<PostPharmacyProceedListEntity>?): Disposable {
        // patientId and the optional diseaseList are wrapped into a PostPharmacyProceedEntity
        // body; a null list is passed into the body as is.
        return (ApiFactory.HEALTH_API_SERVICE.getPharmacyManagerProceed(PostPharmacyProceedEntity(patientId, diseaseList))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<PharmacyProceedEntity>() {

                override fun onSuccess(data: PharmacyProceedEntity) {
                    // Only this query reports a failed null check to the view, as a failure with
                    // an empty message; the other two methods stay silent in that case.
                    if (NotNull.isNotNull(data)) {
                        view.successAction(data, "getPharmacyManagerProceed")
                    } else {
                        view.failedAction("", "getPharmacyManagerProceed")
                    }
                }

                override fun onError(message: String) {
                    // The base handler runs first, and then the view receives the message under
                    // this method's tag.
                    super.onError(message)
                    view.failedAction(message, "getPharmacyManagerProceed")
                }

            }))
    }
    /**
     *评估记录查询
     * @param patientId
     * @param page
     */
    fun getPharmacyOnlineManager(patientId: String,page: Int): Disposable {
        // Named arguments build the request body, so the order of page and patientId in the call
        // does not matter.
        return (ApiFactory.HEALTH_API_SERVICE.getPharmacyOnlineManager(PostPharmacyOnlineEntity(
            page = page ,
            patientId = patientId
        ))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<PharmacyOnlineTotalEntity>() {

                override fun onSuccess(data: PharmacyOnlineTotalEntity) {
                    // If the check fails, the view gets neither callback for this tag.
                    if (NotNull.isNotNull(data)) {
                        view.successAction(data, "getPharmacyOnlineManager")
                    }
                }

                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "getPharmacyOnlineManager")
                }

            }))
    }
    /**
     *筛选患者名下疾病信息
     * @param patientId
     */
    fun getPharmacyFiltrate(patientId: String): Disposable {
        // Here patientId is sent on its own, not wrapped in a body entity; the returned items have
        // the same type that getPharmacyManagerProceed takes as diseaseList.
        return (ApiFactory.HEALTH_API_SERVICE.getPharmacyFiltrate(patientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<MutableList<PostPharmacyProceedListEntity>>() {
                override fun onSuccess(data: MutableList<PostPharmacyProceedListEntity>) {
                    if (NotNull.isNotNull(data)) {
                        view.successAction(data, "getPharmacyFiltrate")
                    }
                }

                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "getPharmacyFiltrate")
                }

            }))
    }

}
