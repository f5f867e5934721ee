/*
 * Declares the Retrofit endpoints behind the home screen, the medication helper, disease centers,
 * specialist teams, quick consultation and related searches. Each method maps to a relative path
 * through @GET or @POST. @Query arguments become URL query parameters, and @Body arguments are
 * serialized as the request body by the configured converter. Every call returns an RxJava
 * Observable of a BaseResponse wrapper, and no scheduler is applied here, so the caller picks the
 * threads to subscribe and observe on. The interface holds no state and demands no call order.
 */
package com.garneno.kingpharmacist.common.server;

import androidx.collection.ArrayMap;

import com.teldanix.lib.http.response.BaseResponse;
import com.garneno.kingpharmacist.models.ConsultationPriceBean;
import com.garneno.kingpharmacist.models.DiseaseCenterEntity;
import com.garneno.kingpharmacist.models.DiseaseListRequest;
import com.garneno.kingpharmacist.models.DrugHelperHome;
import com.garneno.kingpharmacist.models.DrugHelperHomePeople;
import com.garneno.kingpharmacist.models.DrugHelperHomeProduct;
import com.garneno.kingpharmacist.models.HealthAccountEntity;
import com.garneno.kingpharmacist.models.HomeCityCodeEntity;
import com.garneno.kingpharmacist.models.HomeMedicalEntity;
import com.garneno.kingpharmacist.models.HomeRecommendAccountModel;
import com.garneno.kingpharmacist.models.HomeRecommendEntity;
import com.garneno.kingpharmacist.models.HomeRecommendModel;
import com.garneno.kingpharmacist.models.InquiryOrderStatus;
import com.garneno.kingpharmacist.models.MessageBoxEntity;
import com.garneno.kingpharmacist.models.PageInfoX;
import com.garneno.kingpharmacist.models.PersonInfoModel;
import com.garneno.kingpharmacist.models.QueryCmsPageConfigByIdEntity;
import com.garneno.kingpharmacist.models.QuickConsultationBean;
import com.garneno.kingpharmacist.models.RecommendDiseaseCenter;
import com.garneno.kingpharmacist.models.RecommendListEntity;
import com.garneno.kingpharmacist.models.RelatedDiseasesReq;
import com.garneno.kingpharmacist.models.RelatedDiseasesResponse;
import com.garneno.kingpharmacist.models.RelatedDrugReq;
import com.garneno.kingpharmacist.models.SpecialistTeamListEntity;
import com.garneno.kingpharmacist.models.TeamDiseaseCenterEntity;
import com.garneno.kingpharmacist.ui.drugs.DrugsInfoModel;
import com.netease.nim.uikit.business.session.entity.MultipleStateEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation at runtime. Because the paths have no leading slash, they
 * resolve relative to the base URL's path instead of replacing it. Some POST methods, such as
 * queryLastUnreadMsg, setLastUnreadMsgToRead and verifyMultipleJurisdiction, take no body
 * parameter at all. The others differ only in body type: ArrayMap, Map and request objects all
 * pass through the same converter.
 */
public interface HomeService {

    /**
     * 获取基本信息。。
     *
     * @return
     */
    @GET("medical/archive/patient/baseInfo")
    Observable<BaseResponse<PersonInfoModel>> getBaseInfo();


    /**
     * 获取推荐内容
     * @return
     */
    @GET("community/home/recommendContents")
    Observable<BaseResponse<List<HomeRecommendModel>>> getNearContents();


    /**
     * 获取推荐账号
     * @param body
     * @return
     */
    @POST("community/home/recommendHealthAccounts")
    Observable<BaseResponse<HomeRecommendAccountModel>> getNearAccounts(@Body ArrayMap<String,String> body);

    /**
     * Served under the health prefix, whereas recommendList below uses the medical prefix, so the
     * two home lists come from different backend path groups and return different entity types.
     */
    @GET("health/diseaseCenter/home/list")
    Observable<BaseResponse<List<DiseaseCenterEntity>>> getDisease();

    /**
     * Returns RecommendListEntity items rather than DiseaseCenterEntity, so callers cannot treat
     * this list and getDisease interchangeably even though both feed the home screen.
     */
    @GET("medical/diseaseCenter/home/recommendList")
    Observable<BaseResponse<List<RecommendListEntity>>> recommendList();

    /**
     *  消息盒子，指定分类下未读信息的数量
     * @return
     */
    @GET("community/messageBox/querySumUnread")
    Observable<BaseResponse<Integer>> querySumUnread();

    /**
     * Companion to querySumUnread. That call yields one Integer total, while this one returns
     * per-category MessageBoxEntity entries, so a badge count and a category list need the two
     * requests separately.
     */
    @GET("community/messageBox/queryMessageBoxCategory")
    Observable<BaseResponse<List<MessageBoxEntity>>> queryMessageBoxCategory();

    /**
     * 获取附近医疗机构信息
     * @return
     */
    @GET("medical/home/queryNear")
    Observable<BaseResponse<HomeMedicalEntity>> getNearHospitalInfo(@Query("areaCode") String areaCode);

    /**
     * 取消推荐账户
     *
     * @return
     */
    @POST("medical/home/cancelRecommendHealthAccount")
    Observable<BaseResponse<List<HealthAccountEntity>>> cancelRecommendHealthAccount(@Body Map<String, Object> body);


    /**
     * 检查当前所在城市是否可用。
     *
     * @return
     */
    @POST("medical/examination/checkSupportCity")
    Observable<BaseResponse<HomeRecommendEntity>> checkSupportCity(@Body ArrayMap<String, String> body);








    /**
     * 用药助手首页 列表
     *
     * @return
     */
    @POST("health/dosageRegimen/medicine/medicineIndex")
    Observable<BaseResponse<DrugHelperHome>> drugHelperHomeProductList(@Body Map<Object,Object> body);


    /**
     * 用药助手首页 参与用药分析数量
     *
     * @return
     */
    @GET("health/dosageRegimen/medicine/usingCountByPatientId")
    Observable<BaseResponse<Integer>> usingCountByPatientId(@Query("patientId") String patientId);


    /**
     * 用药助手首页 ignoreSyncMedicine
     *
     * @return
     */
    @POST("health/dosageRegimen/medicine/ignoreSyncMedicine")
    Observable<BaseResponse<Object>> drugHelperHomeIgnoreProduct(@Body Map<String,String> body);



    /**
     * 用药助手首页 syncDrugList 待同步药品列表
     *
     * @return
     */
    @POST("health/dosageRegimen/medicine/syncDrugList")
    Observable<BaseResponse<PageInfoX<DrugHelperHomeProduct>>> drugHelperHomeSyncProductList(@Body Map<Object,Object> body);


    /**
     * 用药助手首页 药品详情
     *
     * @return
     */
    @GET("health/dosageRegimen/medicine/getById")
    Observable<BaseResponse<DrugsInfoModel>> getById(@Query("id") String id);


    /**
     * 用药助手首页 updateSwitchStatus
     *
     * @return
     */
    @POST("health/dosageRegimen/medicine/updateSwitchStatus")
    Observable<BaseResponse<Object>> drugHelperHomeUpdateSwitch(@Body Map<String,String> body);


    /**
     * 用药助手首页 获取用药助手用户列表
     *
     * @return
     */
    @GET("health/archive/medicineArchives")
    Observable<BaseResponse<List<DrugHelperHomePeople>>> drugHelperHomeArchiveList();


    /**
     * 用药助手首页 获取用药助手 用户过滤条件
     *
     * @return
     */
    @GET("health/dosageRegimen/medicine/medicineDiseaseList")
    Observable<BaseResponse<List<DiseaseListRequest>>> drugHelperHomeFilter(@Query("patientId") String patientId);


    @GET("basic/sys/standardArea/cityCode")
    Observable<BaseResponse<HomeCityCodeEntity>> cityCode212Code(@Query("cityCode") String cityCode);


    //获取快速问诊价格
    @GET("item/supplier/item/getFastInquiry")
    Observable<BaseResponse<ConsultationPriceBean>> getFastInquiry();


    //标题搜索；相关疾病
    @GET("medical/search/disease/searchList")
    Observable<BaseResponse<List<DiseaseListRequest>>> searchList(@Query("diseaseName") String diseaseName);


    //相关药品
    @POST("medical/search/medical/dosageRegimen/relatedDrug")
    Observable<BaseResponse<List<String>>> relatedDrug(@Body RelatedDrugReq request);

    /**
     * 相关疾病
     *
     * @return
     */
    @POST("medical/search/disease/dosageRegimen/relatedDiseases")
    Observable<BaseResponse<List<RelatedDiseasesResponse>>> relatedDiseases(@Body RelatedDiseasesReq request);

    //********************************** 首页icon
    //获取所有专业疾病中心
    @GET("medical/diseaseCenter/queryAllDiseaseCenterList")
    Observable<BaseResponse<List<RecommendDiseaseCenter>>> queryAllDiseaseCenterList();

    //获取CMS页面CMSCode
    @GET(" health/diseaseCenter/queryCmsPageConfigById")
    Observable<BaseResponse<QueryCmsPageConfigByIdEntity>> queryCmsPageConfigById(@Query("diseaseCenterId") String diseaseCenterId);

    //获取专业疾病中心
    @GET("medical/diseaseCenter/queryRecommendDiseaseCenterList")
    Observable<BaseResponse<List<RecommendDiseaseCenter>>> recommendDiseaseCenterList();

    //首页，获取疾病中心列表
    @GET("medical/diseaseCenter/home/teamDiseaseCenterList")
    Observable<BaseResponse<List<TeamDiseaseCenterEntity>>> teamDiseaseCenterList();

    //获取专家团队列表
    @GET("medical/doctorTeam/doctor/team/queryAllDiseaseTeamList")
    Observable<BaseResponse<List<SpecialistTeamListEntity>>> getAllSpecialistTeam();

    //获取首页专家团队列表
    @GET("medical/doctorTeam/doctor/team/queryRecommendDiseaseTeamList")
    Observable<BaseResponse<List<SpecialistTeamListEntity>>> getHomeSpecialistTeam();

    //****************************快速咨询
    //检测快速问诊票
    @GET("transaction/cy/order/diagnosis/checkStatusByUserId")
    Observable<BaseResponse<InquiryOrderStatus>> checkFastInquiry();


    ///用药处方未完成订单
    @GET("mall/order/customerOrder/queryInProgressOrderCount")
    Observable<BaseResponse<Integer>> queryInProgressOrderCount();

    /**
     * 最后一条未读消息
     * @return
     */
    @POST("community/qConsultation/queryLastUnreadMsg")
    Observable<BaseResponse<QuickConsultationBean>> queryLastUnreadMsg();

    /**
     * 最后一条未读消息改为已读
     * @return
     */
    @POST("community/qConsultation/setLastUnreadMsgToRead")
    Observable<BaseResponse<Object>> setLastUnreadMsgToRead();


    //验证是否有团队权限
    @POST("advice/dialogue/enter")
    Observable<BaseResponse<MultipleStateEntity>> verifyMultipleJurisdiction();

}
