/*
 * Retrofit endpoint for hot search words: the keyWord argument becomes a query parameter, and the
 * reply wraps a list of strings.
 */
package com.garneno.kingpharmacist.common.server;

import com.teldanix.lib.http.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {
    /**
     * 获取头部热词搜索
     * @return
     */
    @GET("community/search/queryHot")
    Observable<BaseResponse<List<String>>> queryHot(@Query("keyWord") String keyWord);

}
