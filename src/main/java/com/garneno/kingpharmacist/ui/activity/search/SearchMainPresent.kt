/*
 * Builds the query for one page of global search and sends it through the API service, subscribing
 * on the IO scheduler and delivering results on the main thread. Success and error both reach the
 * view under the action "searchResult".
 */
package com.garneno.kingpharmacist.ui.activity.search

import androidx.collection.ArrayMap

import com.teldanix.lib.http.HttpResponse
import com.jk.libbase.utils.AppConfig
import com.garneno.kingpharmacist.common.http.ApiClient
import com.garneno.kingpharmacist.common.http.server.BasicApiService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchMainPresent(var view: SearchMainView) {

    fun searchResult(keyWord: String?,keyType: String?,keyCode: String?,pageSize:Int,tab:String?) {
        val map = ArrayMap<String, Any>()
        map["keyWord"] = keyWord?:""
        map["keyType"] = keyType?:""
        map["keyCode"] = keyCode?:""
        // The pageSize argument is sent as the page number, while the page size is fixed at "10".
        map["page"] = pageSize
        map["size"] = "10"
        map["tab"] = tab?:""
        map["areaCode"] = AppConfig.getInstance().locationAreaId
        map["scene"] = "global_search"

        ApiClient.getInstance().getApiService(BasicApiService::class.java).searchGlobalNew(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<SearchMainResponse>() {
                override fun onSuccess(data: SearchMainResponse) {
                    // Copies the request parameters onto the response so the view gets them with
                    // the data.
                    data.keyWord = keyWord
                    data.keyType = keyType
                    data.keyCode = keyCode
                    view.successAction(data, "searchResult")
                }

                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "searchResult")
                }

            })
    }

}
