/*
 * Runs two requests against the health service and reports each one on its own LiveData. Each call
 * first sets Loading, then Success or Error on the main thread, so an observer sees the states in
 * that order for every call. The answers come through HttpDisposableResponse callbacks. The
 * returned subscriptions are not kept anywhere, so nothing in this class cancels them.
 */
package com.garneno.kingpharmacist.ui.drugs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.jk.libbase.http.ResultResponse
import com.teldanix.lib.http.HttpDisposableResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads and deletes a medicine's assessment for DrugsInfoAssessmentActivity. The requests are not
 * disposed with the screen: a delete goes through after the screen has closed.
 */
class DrugsInfoViewModel : ViewModel() {

    /**
     * Holds the assessment query's state. A null body is turned into an empty
     * EvaluationDetailEntity, so a Success set here never carries null data.
     */
    val evaluationDetailEntity = MutableLiveData<ResultResponse<EvaluationDetailEntity>>()

    /** The deleted assessment's position (as the caller passed it) once deleted. */
    val deleteEvaluationRecordData = MutableLiveData<ResultResponse<Int>>()

    /**
     * Sets Loading synchronously with setValue, so this must be called on the main thread, as
     * LiveData requires.
     */
    fun getEvaluationById(treatmentEvaluationId: String?) {
        evaluationDetailEntity.value = ResultResponse.Loading
        ApiFactory.HEALTH_API_SERVICE.queryEvaluationById(treatmentEvaluationId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<EvaluationDetailEntity>() {
                override fun onSuccess(data: EvaluationDetailEntity?) {
                    evaluationDetailEntity.value = ResultResponse.Success(data ?: EvaluationDetailEntity())
                }

                override fun onError(msg: String?) {
                    evaluationDetailEntity.value = ResultResponse.Error(msg)
                }
            })
    }

    /**
     * The server's Int answer is ignored and Success carries the caller's position instead. For
     * example, deleting at position 3 publishes Success(3), so the observer knows which row to
     * drop.
     */
    fun deleteEvaluationRecord(treatmentEvaluationId: String?, position: Int) {
        deleteEvaluationRecordData.value = ResultResponse.Loading
        ApiFactory.HEALTH_API_SERVICE.deleteEvaluation(treatmentEvaluationId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<Int>() {
                override fun onSuccess(data: Int?) {
                    deleteEvaluationRecordData.value = ResultResponse.Success(position)
                }

                override fun onError(msg: String?) {
                    deleteEvaluationRecordData.value = ResultResponse.Error(msg)
                }
            })
    }
}
