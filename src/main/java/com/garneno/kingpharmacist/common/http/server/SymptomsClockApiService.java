/*
 * Declares the Retrofit endpoints for symptom check-in: looking up symptoms and their linked
 * indicators for a patient, adding custom symptoms and symptom links, fetching and submitting
 * check-in records, reading the per-patient settings, and searching examination items and symptoms
 * by name. Every call returns an RxJava Observable of a BaseResponse wrapping the decoded payload.
 */
package com.garneno.kingpharmacist.common.http.server;

import com.teldanix.lib.http.response.BaseResponse;
import com.garneno.kingpharmacist.models.SearchReportListEntity;
import com.garneno.kingpharmacist.models.SearchSymptomsListEntity;
import com.garneno.kingpharmacist.models.SymptomListEntity;
import com.garneno.kingpharmacist.models.SymptomManagementEntity;
import com.garneno.kingpharmacist.models.SymptomsClockListResultEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The add calls, the submit call and getSymptomRecordList take a free-form Map as the body, so the
 * field names and value types come wholly from the caller. searchSymptomsByKeyword alone starts
 * its path with a slash, which Retrofit resolves against the host root of the base URL, dropping
 * any path segment the base URL carries; the other paths stay relative to the base URL. The type
 * and openStatus parameters are primitive ints and are therefore always sent, whereas a null
 * patientId or search name is left out of the query string.
 */
public interface SymptomsClockApiService {

    //查询症状打卡检索接口
    @GET("health/symptom/querySymptom")
    Observable<BaseResponse<List<SearchSymptomsListEntity>>> querySymptom(@Query("type") int type,
                                                                          @Query("patientId") String patientId);

    //查询症状关联指标
    @GET("health/track/symptom/config/queryForConfig")
    Observable<BaseResponse<List<SymptomsClockListResultEntity>>> queryRelevanceSymptoms(@Query("type") int type,
                                                                                         @Query("openStatus") int openStatus,
                                                                                         @Query("patientId") String patientId);

    //添加自定义症状
    @POST("health/track/symptom/config/addCheck")
    Observable<BaseResponse<Object>> addCustomSymptoms(@Body Map<String, Object> map);

    //查询登录人症状打卡单个记录
    @POST("health/track/symptom/map")
    Observable<BaseResponse<SymptomListEntity>> getSymptomRecordList(@Body Map<String, Object> map);

    //症状打卡数据提交
    @POST("health/track/symptom/add")
    Observable<BaseResponse<Object>> submitSymptomsClock(@Body Map<String, Object> map);

    //查询登录人症状打卡配置接口
    @GET("health/track/symptom/config/queryForSetting")
    Observable<BaseResponse<SymptomManagementEntity>> querySymptomManageSetting(@Query("patientId") String patientId, @Query("type") int type);

    //添加症状关联配置
    @POST("health/track/symptom/config/add")
    Observable<BaseResponse<Object>> addRelevanceSymptoms(@Body Map<String, Object> map);

    //按名称搜索检查项目
    @GET("basic/sys/standardExaminationItem/examination/searchByExaminationName")
    Observable<BaseResponse<List<SearchReportListEntity>>> searchExaminationByKeyword(@Query("examinationItemName") String examinationItemName);

    //按名称搜索症状
    @GET("/basic/sys/standardSymptom/search")
    Observable<BaseResponse<List<SearchSymptomsListEntity>>> searchSymptomsByKeyword(@Query("symptomName") String symptomName);

}
