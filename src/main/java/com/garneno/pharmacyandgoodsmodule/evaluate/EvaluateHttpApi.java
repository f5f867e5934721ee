/*
 * Retrofit service for the goods-evaluation screens. The GET calls send their parameters as a
 * query map, and the POST calls send a request-body object. Each returns an unexecuted Call, which
 * the caller must enqueue or execute. The presenter shown here builds it from the shared Retrofit
 * instance. It uses getEvaluateInfo to load the rating levels and tags, and submitEvaluate to post
 * a review.
 */
package com.garneno.pharmacyandgoodsmodule.evaluate;

import com.garneno.pharmacyandgoodsmodule.ask.AskBean;
import com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist.EvaluateBean;
import com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist.EvaluateListTagBean;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.order_api.ReqBodyEvaluateList;
import com.garneno.support.http.api.order_api.ReqBodySubmitEvaluate;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface EvaluateHttpApi {

    @GET("common/app/v1/getQA")
    Call<AskBean> getAskList(@QueryMap Map<String, String> data); // 参数 问答接口

    @GET("common/app/v1/getGoodsEvaluateTags")
    Call<EvaluateListTagBean> getEvaluateListTags(@QueryMap Map<String, String> data); // 参数 评价标签接口

    @POST("common/app/v1/getGoodsComments")
    Call<EvaluateBean> getEvaluateList(@Body ReqBodyEvaluateList body); // 评价列表接口

    @POST("common/app/v1/addComments")
    Call<EmptyDataModel> submitEvaluate(@Body ReqBodySubmitEvaluate body); // 清单评价接口

    /**
     * The response is parsed into SubmitEvaluateBean, which the model reads as a list of rating
     * levels, each carrying its own tag list.
     */
    @GET("common/app/v1/getEvaluate")
    Call<SubmitEvaluateBean> getEvaluateInfo(@QueryMap Map<String, String> data); // 清单评价接口
}
