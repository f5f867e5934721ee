/*
 * Declares the Retrofit endpoints for OSS upload tokens, health archives and tracked checks,
 * disease, symptom, department and examination lookups, search, second-treatment orders, area data
 * and customer addresses. Retrofit generates the implementation. Each method returns an RxJava
 * Observable of BaseResponse around the typed payload, and no request goes out until that
 * Observable is subscribed. Paths are relative, so they resolve against the base URL and go
 * through whatever OkHttp client Retrofit was built with, such as one carrying
 * HttpHeaderInterceptor. The interface keeps no state, and the calls do not depend on one another.
 */
package com.garneno.kingpharmacist.common.http.server;

import androidx.collection.ArrayMap;

import com.teldanix.lib.http.response.BaseResponse;
import com.jk.libbase.imageupload.ImageTokenEntity;
import com.jk.libbase.model.DiseaseInfo;
import com.jk.libbase.model.HealthRecordModel;
import com.garneno.kingpharmacist.common.http.model.DemoEntity;
import com.garneno.kingpharmacist.common.view.address.JsonBean;
import com.garneno.kingpharmacist.models.AccountData;
import com.garneno.kingpharmacist.models.AccountEntity;
import com.garneno.kingpharmacist.models.AddAddressEntity;
import com.garneno.kingpharmacist.models.AllCityBean;
import com.garneno.kingpharmacist.models.CitySearchListBean;
import com.garneno.kingpharmacist.models.DepartmentEntity;
import com.garneno.kingpharmacist.models.DiseaseLookEntity;
import com.garneno.kingpharmacist.models.GlobalSearchByTypeRequestBody;
import com.garneno.kingpharmacist.models.HealthAssistantQueryReq;
import com.garneno.kingpharmacist.models.HealthCardEntity;
import com.garneno.kingpharmacist.models.HealthHelpRes;
import com.garneno.kingpharmacist.models.HealthRecordEntity;
import com.garneno.kingpharmacist.models.HealthTraceEntity;
import com.garneno.kingpharmacist.models.IseaseEntity;
import com.garneno.kingpharmacist.models.MedicalServiceResultEntity;
import com.garneno.kingpharmacist.models.PatientInformationDetailEntity;
import com.garneno.kingpharmacist.models.QueryExaminationItemEntity;
import com.garneno.kingpharmacist.models.SearchGlobalResponses;
import com.garneno.kingpharmacist.models.SearchQueryByTypeReq;
import com.garneno.kingpharmacist.models.SearchQueryByTypeResponses;
import com.garneno.kingpharmacist.models.SearchQueryLikeByWordReq;
import com.garneno.kingpharmacist.models.SearchQueryLikeByWordResponses;
import com.garneno.kingpharmacist.models.SearchRefreshEmotionalCareReq;
import com.garneno.kingpharmacist.models.SecondTreatmentOrderCreateReq;
import com.garneno.kingpharmacist.models.SecondTreatmentOrderCreateRes;
import com.garneno.kingpharmacist.models.SecondTreatmentOrderPatientInfoRes;
import com.garneno.kingpharmacist.models.SecondTreatmentOrderUploadReq;
import com.garneno.kingpharmacist.models.StandardExaminationItemEntity;
import com.garneno.kingpharmacist.models.SymptomDimEntity;
import com.garneno.kingpharmacist.models.TraceTypeEntity;
import com.garneno.kingpharmacist.models.TrackCheckValuesEntity;
import com.garneno.kingpharmacist.ui.activity.search.MainHealthModel;
import com.garneno.kingpharmacist.ui.activity.search.SearchMainResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface BasicApiService {

    /**
     * 获取OSS token
     */
    @POST("basic/oss/createOssToken")
    Observable<BaseResponse<ImageTokenEntity>> getImageToken();

    /**
     * 健管师查询健康患者档案列表
     */
    @GET("medical/archive/queryArchives")
    Observable<BaseResponse<ArrayList<HealthRecordEntity>>> getHealthRecordList();

    /**
     * 用户任务列表
     */
    @GET("medical/integration/track/list")
    Observable<BaseResponse<List<HealthCardEntity>>> getTrackList(@Query("patientId") long patientId);

    /**获取地址三级联动数据*/
    @GET("basic/sys/standardArea/all")
    Observable<BaseResponse<ArrayList<JsonBean>>> getHospitalAddress();

    /**
     * 更新账户信息
     */
    @PUT("user/customer")
    Observable<BaseResponse<AccountData>> updateAccount(@Body AccountData accountData);


    /**
     * 新增常见疾病
     */
    @POST("health/disease/user")
    Observable<BaseResponse<DiseaseLookEntity>> addDiseaseInfo(@Body DiseaseLookEntity diseaseLookEntity);

    /**
     * 新增常见疾病
     */
    @POST("health/archive/createChronicDisease")
    Observable<BaseResponse<DiseaseLookEntity>> addDiseaseForHealth(@Body DiseaseLookEntity diseaseLookEntity);

    /**
     * 删除常见疾病
     */
    @POST("health/disease/user/delete")
    Observable<BaseResponse<Object>> deleteDiseaseForAccount(@Query("id") String id);
    /**
     * 删除常见疾病
     */
    @POST("health/archive/deleteChronicDisease")
    Observable<BaseResponse<Object>> deleteDiseaseForHealth(@Query("id") String id);

    /**
     * 模糊查询疾病列表
     */
    @GET("basic/sys/standardDisease/search")
    Observable<BaseResponse<List<DiseaseInfo>>> getSickness(@Query("diseaseName") String diseaseName);

    /**
     * 修改头像
     */
    @POST("medical/archive/avatar/update")
    Observable<BaseResponse<Boolean>> updateAvatar(@Query("avatarFileName") String avatarFileName, @Query("id") String id);


    /**
     * 标准科室
     */
    @GET("basic/sys/standardDepartment/all")
    Observable<BaseResponse<List<DepartmentEntity>>> getStandardDepartments();

    /**
     * 模糊搜索
     */
    @GET("basic/sys/standardDisease/search")
    Observable<BaseResponse<List<IseaseEntity>>> standardDiseaseSearch(@Query("diseaseName") String diseaseName);

    /**
     * 模糊搜索
     */
    @GET("basic/sys/standardDisease/search")
    Observable<BaseResponse<List<DiseaseInfo>>> getStandardDiseaseSearch(@Query("diseaseName") String diseaseName);

    /**
     * 模糊搜索
     */
    @GET("medical/search/disease/searchList")
    Observable<BaseResponse<List<DiseaseInfo>>> getStandardDiseaseSearchNew(@Query("diseaseName") String diseaseName);



    /**
     * 常见疾病
     */
    @GET("basic/sys/standardDisease/common")
    Observable<BaseResponse<List<DiseaseInfo>>> getStandardDiseaseCommons();

    /**
     * A POST with neither body nor parameters, so nothing in the call itself selects the customer.
     * The request carries only what the HTTP client adds, such as the headers from
     * HttpHeaderInterceptor.
     */
    @POST("item/customer-address/findAddressByCustId")
    Observable<BaseResponse<List<AddAddressEntity>>> getAddressList();


    /**
     * The query string written into the path stays part of the relative URL, and Retrofit adds
     * name as one more query parameter. The body is read into DemoEntity, whose only field is
     * test.
     */
    @GET("\"openapi.do?keyfrom=abc&key=YOUR_API_KEY&type=data&doctype=json&version=1.1&q=car\"")
    Observable<BaseResponse<DemoEntity>> getFaceMenuInfo(@Query("name") String name);

    /**
     * Unlike getHealthRecordList, this reads health/archive rather than medical/archive. It maps
     * each entry to the shared library's HealthRecordModel instead of HealthRecordEntity.
     */
    @GET("health/archive/queryArchivesForShareMoment")
    Observable<BaseResponse<ArrayList<HealthRecordModel>>> getNewHealthRecordList();

    /**
     * 账户信息
     */
    @GET("mall/customer/account")
    Observable<BaseResponse<AccountEntity>> getAccount();


    /**
     * patientId goes into the URL as an int, and the TraceUpdateParam list travels as the
     * converted request body. getTrackList and getTrackType take the id as a long and
     * getHealthTrace takes it as a String, so callers must convert between these forms.
     */
    @POST("health/track/check/update")
    Observable<BaseResponse<Boolean>> checkUpdate(@Query("patientId") int patientId, @Body List<TraceTypeEntity.TraceUpdateParam> traceUpdateParams);




    /**
     * Declared as POST but sends no body. The patient is chosen only by the int patientId query,
     * and the result is a list of TrackCheckValuesEntity.
     */
    @POST("health/track/check/queryList")
    Observable<BaseResponse<List<TrackCheckValuesEntity>>> queryTrack(@Query("patientId") int patientId);



    /**
     * Everything travels in the AddTraceParam body. Unlike checkUpdate and queryTrack in the same
     * track/check group, it passes no separate patientId query.
     */
    @POST("health/track/check/add")
    Observable<BaseResponse<Boolean>> addTrackxamination(@Body TraceTypeEntity.AddTraceParam addTraceParam);


    /**
     * 查询该档案有没有可分配的任务
     */
    @POST("health/integration/track/type")
    Observable<BaseResponse<TraceTypeEntity>> getTrackType(@Query("patientId") long patientId);

    /**
     * Shares its path with secondTreatmentOrderPatientInfo below and with patientInfo in
     * OrderApiService, but reads the response into PatientInformationDetailEntity. The same server
     * data is therefore read as three different classes, depending on which method is called.
     */
    @GET("mall/order/customerOrder/secondTreatment/patientInfo")
    Observable<BaseResponse<PatientInformationDetailEntity>> getPatientDetail(@Query("orderId") String orderId);

    /**
     * 模糊查询检查项目
     */
    @GET("basic/sys/standardExaminationItem/examination/query")
    Observable<BaseResponse<List<StandardExaminationItemEntity>>> getStandardExaminationItem(@Query("examinationCode") String examinationCode);

    /**
     * 模糊查询七窍图
     */
    @GET("basic/sys/standardSymptom/search")
    Observable<BaseResponse<List<SymptomDimEntity>>> getStandardSymptomBlur(@Query("symptomName") String symptomName);

    /**
     * 查询推荐项目
     */
    @POST("health/integration/track/recommendCheckItem")
    Observable<BaseResponse<QueryExaminationItemEntity>> getRecommendItem(@Body TraceTypeEntity.ExaminationParam examinationParam);

    /**
     * 查询检查项目
     */
    @POST("basic/sys/standardExamination/query")
    Observable<BaseResponse<List<TraceTypeEntity.Examination>>> getInspectionPrimaryDirectory(@Body TraceTypeEntity.ExaminationParam examinationParam);

    /**
     * 分页查询标准检查项目
     */
    @POST("basic/sys/standardExaminationItem/page")
    Observable<BaseResponse<QueryExaminationItemEntity>> queryStandardExamination(@Body TraceTypeEntity.ExaminationParam examinationParam);

    /**
     * 复诊患者列表
     */
    @POST("medical/integration/track/pageCheckList")
    Observable<BaseResponse<List<HealthTraceEntity>>> getHealthTrace(@Query("patientId") String patientId);

    /**
     * 健康小助手
     */
    @POST("medical/message/queryHealthAssistantMessageList")
    Observable<BaseResponse<HealthHelpRes>> queryHealthAssistantMessageList(@Body HealthAssistantQueryReq healthAssistantQueryReq);


    /**
     * 根据类型筛选
     */
    @POST("medical/search/queryByType")
    Observable<BaseResponse<SearchQueryByTypeResponses>> searchQueryByType(@Body SearchQueryByTypeReq searchQueryByTypeReq);

    /**
     * 根据类型全局搜索
     */
    @POST("medical/search/queryByType")
    Observable<BaseResponse<MedicalServiceResultEntity>> globalSearchByType(@Body GlobalSearchByTypeRequestBody globalSearchByTypeRequestBody);
    /**
     *  根据关键字全局查询
     */
    @POST("medical/search/queryLikeByWord")
    Observable<BaseResponse<List<SearchQueryLikeByWordResponses>>> searchQueryLikeByWord(@Body SearchQueryLikeByWordReq searchQueryLikeByWordReq);


    /**
     * 查询全部类型关联的向数据
     */
    @POST("medical/search/global")
    Observable<BaseResponse<SearchGlobalResponses>> searchGlobal(@Body SearchQueryLikeByWordReq searchQueryLikeByWordReq);
    /**
     * 查询全部类型关联的向数据
     */
    @POST("medical/search/refreshEmotionalCare")
    Observable<BaseResponse<SearchGlobalResponses>>  searchRefreshEmotionalCare(@Body SearchRefreshEmotionalCareReq SearchRefreshEmotionalCareReq);


//    -----------------------------第二诊疗----------------------------

    /**若已生成报告，csapp查询报告列表**/
    @POST("mall/order/customerOrder/secondTreatment/dataUpdate")
    Observable<BaseResponse<Object>> secondTreatmentOrderUpDate(@Body SecondTreatmentOrderUploadReq req);

    /**补传报告图片**/
    @POST("mall/order/customerOrder/secondTreatment/upload")
    Observable<BaseResponse<Object>> secondTreatmentOrderUpload(@Body SecondTreatmentOrderUploadReq req);

    /**查询第二诊疗下单用户信息**/
    @GET("mall/order/customerOrder/secondTreatment/patientInfo")
    Observable<BaseResponse<SecondTreatmentOrderPatientInfoRes>> secondTreatmentOrderPatientInfo(@Query("orderId")String id);

    /**
     * 第二诊疗下单
     */
    @POST("transaction/secondTreatment/order/create")
    Observable<BaseResponse<SecondTreatmentOrderCreateRes>> secondTreatmentOrderCreate(@Body SecondTreatmentOrderCreateReq req);

    /**
     * 第二诊疗查询弹层
     */
    @GET("transaction/secondTreatment/order/popUp")
    Observable<BaseResponse<Boolean>> secondTreatmentOrderPopup(@Query("orderId") String orderId);

    /**
     * 刷新健康档案账户
     */
    @POST("searchmain/global/refreshHealthAccount")
    Observable<BaseResponse<MainHealthModel>> refreshHealthAccount(@Body Map<String, Object> arrayMap);

//    --------------------健康档案-----------------------------

    /**
     * 任务消息中心
     */
    @POST("searchmain/global/search")
    Observable<BaseResponse<SearchMainResponse>> searchGlobalNew(@Body ArrayMap<String, Object> arrayMap);


    /**
     * 首页消息过期截流
     */
    @GET("medical/message/checkExpire")
    Observable<BaseResponse<Object>> messageCheckExpire(@Query("remindTime") String remindTime);


    /**
     * 获取热门城市
     */
    @GET("basic/sys/standardArea/hot")
    Observable<BaseResponse<List<AllCityBean.HotCityBean>>> standardAreaHot();

    /**
     * 获取所有城市
     */
    @GET("basic/sys/standardArea/allCity")
    Observable<BaseResponse<Map<String, List<AllCityBean>>>> standardAreaAllCity();

    /**
     * 模糊搜索城市
     */
    @GET("basic/sys/standardArea/queryCityByPrefix")
    Observable<BaseResponse<List<CitySearchListBean>>> queryCityByPrefix(@Query("name") String name);

    /**获取街道地址*/
    @GET("basic/sys/standardArea/parentCode")
    Observable<BaseResponse<List<JsonBean>>> getStreetAddress(@Query("parentCode") String parentCode);

    /**
     * 新增或编辑地址
     */
    @POST("item/customer-address")
    Observable<BaseResponse<AddAddressEntity>> postOperaAddress(@Body AddAddressEntity addAddressEntity);

    /**
     * 查询默认地址
     */
    @GET("item/customer-address")
    Observable<BaseResponse<AddAddressEntity>> getAddress(@Query("id") int id);


    /**
     * 删除地址
     */
    @POST("item/customer-address/addresss/delete")
    Observable<BaseResponse<Object>> deleteAddressById(@Query("id") int id);









}
