/*
 * Fetches the promotional video and hands the outcome to the view. The request runs on the IO
 * scheduler and results arrive on the Android main thread. The caller keeps the returned
 * Disposable to cancel the call.
 */
package com.garneno.kingpharmacist.ui.activity

import com.garneno.kingpharmacist.common.http.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MainPresent(var view: MainView) {
    /**
     * The type string is passed through untouched so the view can tell which request answered.
     */
    fun getSpreadVideo(type: String): Disposable {
        return ApiClient.getInstance().getApiService(MainService::class.java)
            .getSpreadVideo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // An unsuccessful response reports its server message, while a stream error
                    // reports the throwable's string form instead.
                    if (it != null && it.isSuccess)
                        view.successAction(it.data, type)
                    else
                        view.failedAction(it.message, type)
                },
                { t ->
                    view.failedAction(t.toString(), type)
                })
    }

}
