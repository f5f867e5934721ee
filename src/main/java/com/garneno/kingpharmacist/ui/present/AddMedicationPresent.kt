/*
 * Sends an AddMedicationEntity to the health API, either to add the medicine or to run a check on
 * it. Each request runs on the IO scheduler and its outcome is delivered on the main thread to the
 * BaseView. Both methods return the Disposable to the caller. Results and errors are tagged with
 * an action string, "addMedicine" or "addChack", so a view receiving both calls can tell them
 * apart.
 */
package com.garneno.kingpharmacist.ui.present

import com.teldanix.lib.http.HttpDisposableResponse
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.AddMedicationEntity
import com.garneno.kingpharmacist.models.MedicineAddChackRes

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AddMedicationPresent(val view: BaseView) {

    /**
     * The result list may be null, and it is passed to the view unchanged under the "addMedicine"
     * tag.
     */
    fun addMedicine(data: AddMedicationEntity): Disposable {
        return ApiFactory.HEALTH_API_SERVICE.addMedicine(data).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<List<String>>() {

                override fun onSuccess(entitiy: List<String>?) {
                    super.onSuccess(entitiy)
                    view.successAction(entitiy, "addMedicine")
                }

                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "addMedicine")
                }
            })
    }

    /**
     * Uses the same entity type as addMedicine but calls the check endpoint, handing the
     * MedicineAddChackRes to the view tagged "addChack".
     */
    fun addChack(data: AddMedicationEntity): Disposable {
        return ApiFactory.HEALTH_API_SERVICE.medicineAddChack(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpDisposableResponse<MedicineAddChackRes>() {

                    override fun onSuccess(entitiy: MedicineAddChackRes) {
                        super.onSuccess(entitiy)
                        view.successAction(entitiy, "addChack")
                    }

                    override fun onError(message: String) {
                        super.onError(message)
                        view.failedAction(message, "addChack")
                    }
                })
    }
}
