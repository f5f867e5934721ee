/*
 * Fetches the write-answer prerequisites from the social API service on the io scheduler and
 * delivers them to the view on the main thread. Both success and failure use the tag
 * "goToWriteAnswer". The Disposable is returned so the caller can cancel the request.
 */
package com.garneno.kingpharmacist.ui.present

import com.teldanix.lib.http.HttpDisposableResponse
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.WriteAnswerPreEntity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * writing answer present
 */
class WriteAnswerPresent(var view: WriteAnswerView) {
    fun queryWriteAnswerPre(): Disposable {
        val disposable = ApiFactory.SOCIAL_API_SERVICE.getWriteAnswerPre()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<WriteAnswerPreEntity>() {
                override fun onSuccess(data: WriteAnswerPreEntity) {
                    // There is no null check here, unlike in PharmacyManagerPresent; the data goes
                    // straight to the view after the base handler.
                    super.onSuccess(data)
                    // The tag names the action, not this method, so the view must match
                    // "goToWriteAnswer".
                    view.successAction(data, "goToWriteAnswer")
                }

                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "goToWriteAnswer")
                }
            })

        return disposable
    }
}
