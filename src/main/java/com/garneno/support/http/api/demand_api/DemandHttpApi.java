/*
 * Declares the Retrofit endpoints for these records: create, fetch, delete, commit, list, fetch by
 * id, photo upload and adding goods to a cart. Each relative path is resolved against the base URL
 * of the Retrofit instance that builds the implementation, and bodies and results are converted by
 * its converter. Methods returning Call send nothing until execute or enqueue is called.
 */
package com.garneno.support.http.api.demand_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.constants.BasePageModel;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyAddCart;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface DemandHttpApi {
    //处方上传
    @POST("trade/shopcart/v1/shopcarts/buffer")
    Call<DemandBean> getDemandAdd(@Body ReqBodyDemand info);

    /**
     * Each map entry becomes one query parameter in the request URL.
     */
    @GET("common/doctor/v1/doctors/getrecordDetail")
    Call<PrescriptionBean> getDemand(@QueryMap Map<String, String> params);

    //处方删除
    @PUT("trade/shopcart/v1/shopcarts/del-buffer")
    Call<EmptyDataModel> delDemandById(@Body Map<String, String> params);

    //处方提交
    @POST("trade/shopcart/v1/shopcarts/save-buffers")
    Call<EmptyDataModel> commit(@Body ReqBodyCommitDemand info);

    /**
     * 上传图片接口
     */
    @Multipart
    @POST("trade/shopcart/v1/shopcarts/upload")
    Observable<AddPicBean> uploadPhoto(@Part MultipartBody.Part photo);


    /**
     * The int id is substituted into the {id} segment of the path.
     */
    @GET("trade/order/v1/orders/buffer/{id}")
    Call<BaseModel<DemandInfoBean>> getDemandDetial(@Path(value = "id") int id);

    @POST("trade/shopcart/v1/shopcarts/batch-query-buffers")
    Call<BasePageModel<List<DemandInfoBean>>> getDemandById(@Body Map<String, String> params);

    ////请求购物车
    @POST("trade/shopcart/v1/shopcarts")
    Call<EmptyDataModel> addToCart(@Body ReqBodyAddCart info);

    /**
     * Same endpoint, body and result type as getDemandById, so both send an identical request for
     * the same map.
     */
    @POST("trade/shopcart/v1/shopcarts/batch-query-buffers")
    Call<BasePageModel<List<DemandInfoBean>>> getDemandList(@Body Map<String, String> params);


}
