/*
 * Runs the search network calls: keyword suggestions in two request formats, search history, hot
 * words and clearing history. Each method builds its request, subscribes on the IO scheduler and
 * switches to the main thread. It then reports to the BaseView under an action tag naming the
 * call, and returns the Disposable for the caller to manage. Failures always reach failedAction.
 * History, hot-word and delete successes are forwarded only after a not-null check.
 */
package com.garneno.kingpharmacist.ui.present

import androidx.collection.ArrayMap

import com.teldanix.lib.http.HttpDisposableResponse
import com.teldanix.lib.utils.NotNull
import com.teldanix.shopmodule.model.HomeHotWordEntity
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.SearchQueryLikeByWordReq
import com.garneno.kingpharmacist.models.SearchQueryLikeByWordResponses

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeSearchPresent(val view: BaseView) {

    fun searchQueryLikeByWord(searchStr: String?): Disposable {
        // Paging is fixed: current and page are both 1 and size is 30, so each call asks for the
        // first page of 30 only, with queryType sent as 0.
        var request = SearchQueryLikeByWordReq()
        request.current = 1
        request.keyWord = searchStr
        request.page = 1
        request.size = 30
        request.queryType = 0
        return ApiFactory.HEALTH_API_SERVICE.searchQueryLikeByWord(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpDisposableResponse<List<SearchQueryLikeByWordResponses?>>() {
                    // Unlike onError, this override does not call super, and it forwards the list
                    // even when it is null or empty.
                    override fun onSuccess(data: List<SearchQueryLikeByWordResponses?>?) {
                        view?.successAction(data, "searchQueryLikeByWord")
                    }

                    override fun onError(message: String) {
                        super.onError(message)
                        view.failedAction(message, "searchQueryLikeByWord")
                    }
                })
    }

    /**
     * Sends the keyword in a map with associateVersion "1" instead of the paged request object.
     * Results come back under the same "searchQueryLikeByWord" tag as the older method, so the
     * view handles both the same way.
     */
    fun searchQueryLikeByWordNew(searchStr: String?): Disposable {
        val map = ArrayMap<String, Any?>()
        map["keyWord"] = searchStr
        map["associateVersion"] = "1"
        return ApiFactory.HEALTH_API_SERVICE.searchQueryLikeByWordNew(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpDisposableResponse<List<SearchQueryLikeByWordResponses?>>() {
                    override fun onSuccess(data: List<SearchQueryLikeByWordResponses?>?) {
                        view?.successAction(data, "searchQueryLikeByWord")
                    }

                    override fun onError(message: String) {
                        super.onError(message)
                        view.failedAction(message, "searchQueryLikeByWord")
                    }
                })
    }

    fun getHistoryWord(): Disposable {

        // The history fetch and deleteHistoryWord both pass the same "global_search" argument.
        return ApiFactory.HEALTH_API_SERVICE.getHistoryKeyWord("10", "global_search").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpDisposableResponse<List<String>>() {
                    override fun onSuccess(data: List<String>) {
                        // A response that fails NotNull.isNotNull produces no callback at all, so
                        // the view gets neither success nor failure for that request.
                        if (NotNull.isNotNull(data)) {
                            view?.successAction(data, "getHistoryWord")
                        }
                    }

                    override fun onError(message: String) {
                        super.onError(message)
                        view.failedAction(message, "getHistoryWord")
                    }
                })
    }


    fun getHotWord(): Disposable {

        return ApiFactory.HEALTH_API_SERVICE.getHotKeyWord().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpDisposableResponse<List<HomeHotWordEntity>>() {
                    override fun onSuccess(data: List<HomeHotWordEntity>) {
                        // Same gate as the history fetch: the view is called only when the
                        // hot-word list passes the check.
                        if (NotNull.isNotNull(data)) {
                            view?.successAction(data, "getHotWord")
                        }
                    }

                    override fun onError(message: String) {
                        super.onError(message)
                        view.failedAction(message, "getHotWord")
                    }
                })
    }

    fun deleteHistoryWord(): Disposable {
        // Passes the same "global_search" argument that getHistoryWord uses when fetching.
        return ApiFactory.HEALTH_API_SERVICE.deleteHistoryKeyWord("global_search").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpDisposableResponse<Any>() {
                    override fun onSuccess(data: Any?) {
                        // The delete response is typed Any?, so a successful call with a null body
                        // fails this check and leaves the view without a success callback.
                        if (NotNull.isNotNull(data)) {
                            view?.successAction(data, "deleteHistoryWord")
                        }
                    }

                    override fun onError(message: String) {
                        super.onError(message)
                        view.failedAction(message, "deleteHistoryWord")
                    }
                })
    }
}
