package com.garneno.healthinformationmodule.httpapi;

import com.garneno.healthinformationmodule.model.HealthInformationDetailModel;
import com.garneno.healthinformationmodule.model.HealthInformationListModel;
import com.garneno.healthinformationmodule.model.HealthInformationModel;
import com.garneno.healthinformationmodule.model.IsCollectBean;
import com.garneno.healthinformationmodule.model.JK998BaseBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface HealthInformationApi {

    /**
     * 获取分类列表
     *
     * @return 分类列表文章实体类
     */
    @GET("mobile/homePage/loadCategoryList.json")
    Call<HealthInformationModel> getClassification();

    /**
     * 获取文章列表
     *
     * @param queryMap 参数Map
     * @return 文章列表
     */
    @GET("mobile/homePage/getCategoryId.json")
    Call<HealthInformationListModel> getInformationList(@QueryMap Map<String, String> queryMap);

    /**
     * 获取文章详情
     *
     * @param queryMap 参数Map
     * @return 文章详情
     */
    @GET("mobile/homePage/browseSpecifiedArticle.json")
    Call<HealthInformationDetailModel> getInformationDetail(@QueryMap Map<String, String> queryMap);

    /**
     * 收藏文章
     *
     * @param queryMap 文章Id
     * @return 收藏
     */
    @POST("mobile/homePage/ehaoyaoCollect.json")
    Call<JK998BaseBean> setInformationDetailCollectionAdd(@QueryMap Map<String, String> queryMap);

    /**
     * 取消收藏
     *
     * @param queryMap 文章ids
     * @return 状态码
     */
    @DELETE("mobile/homePage/batchDeleteCollects.json")
    Call<JK998BaseBean> getInformationDetailCollectionDel(@QueryMap Map<String, String> queryMap);

    /**
     * 增加浏览数
     *
     * @param queryMap 浏览
     * @return 状态码
     */
    @GET("mobile/homePage/addBrowseNum.json")
    Call<JK998BaseBean> getInformationDetailLook(@QueryMap Map<String, String> queryMap);

    /**
     * 发表评论
     *
     * @param params 评论参数
     * @return 状态码
     */
    @FormUrlEncoded
    @POST("mobile/homePage/ptehaoyao.json")
    Call<JK998BaseBean> setInformationComment(@FieldMap Map<String,String> params);

    /**
     * 点赞
     *
     * @param queryMap 参数
     * @return 状态码
     */
    @GET("mobile/homePage/ehaoyaoCleckLike.json")
    Call<JK998BaseBean> setInformationDetailGiveUp(@QueryMap Map<String, String> queryMap);

    /**
     * 文章是否收藏
     *
     * @param queryMap 参数
     * @return 状态码
     */
    @GET("mobile/homePage/ehaoyaoIscollect.json")
    Call<IsCollectBean> getInformationDetailCollection(@QueryMap Map<String, String> queryMap);
}
