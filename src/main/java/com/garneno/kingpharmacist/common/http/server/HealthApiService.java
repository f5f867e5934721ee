/*
 * Declares the HTTP endpoints for health tracking, medication plans and reminders, treatment
 * evaluations, prescriptions and search as a Retrofit interface, so none of its methods has a
 * body: Retrofit builds a proxy at runtime that turns each call into a request. Each method's
 * annotation picks the verb and a path. The paths have no leading slash, so they resolve relative
 * to the base URL given when the proxy is built. @Query arguments become URL parameters, and
 * Retrofit leaves out any that are null. @Body arguments are serialized by the configured
 * converter. Every method returns an RxJava Observable of BaseResponse, typed with the model the
 * response body is parsed into.
 */
package com.garneno.kingpharmacist.common.http.server;

import androidx.collection.ArrayMap;

import com.teldanix.lib.http.response.BaseResponse;
import com.teldanix.shopmodule.model.BaseModel;
import com.teldanix.shopmodule.model.HomeHotWordEntity;
import com.teldanix.shopmodule.model.MatchStoresRes;
import com.teldanix.shopmodule.model.MedicalModel;
import com.teldanix.shopmodule.model.SetNotifyClockModel;
import com.teldanix.shopmodule.model.SetNotifyTimeModel;
import com.teldanix.shopmodule.model.SetNotifyTimeModelByMedicineId;
import com.garneno.kingpharmacist.SearchDiseaseOrSymptomByKeywordRes;
import com.garneno.kingpharmacist.models.AddHealthOptionEntity;
import com.garneno.kingpharmacist.models.AddMedicationEntity;
import com.garneno.kingpharmacist.ui.drugs.EvaluationDetailEntity;
import com.garneno.kingpharmacist.models.AgencyPatient;
import com.garneno.kingpharmacist.models.AgencyPatientCard;
import com.garneno.kingpharmacist.models.AgencyPatientCardIgnore;
import com.garneno.kingpharmacist.models.BaseMessageEntity;
import com.garneno.kingpharmacist.models.CaseBookListEntity;
import com.garneno.kingpharmacist.models.CaseTypeEntity;
import com.garneno.kingpharmacist.models.ChangeDosageRegimenEntity;
import com.garneno.kingpharmacist.models.DiseaseBean;
import com.garneno.kingpharmacist.models.DiseaseListEntity;
import com.garneno.kingpharmacist.models.DosageRegimenBrandNameUpdateRequestEntity;
import com.garneno.kingpharmacist.models.DosageRegimenDosageInsertEntity;
import com.garneno.kingpharmacist.models.DosageRegimenDosageInsertRequestEntity;
import com.garneno.kingpharmacist.models.DosageRegimenWithEvaluationEntity;
import com.garneno.kingpharmacist.models.EffectBean;
import com.garneno.kingpharmacist.models.HealthAllEntity;
import com.garneno.kingpharmacist.models.HealthCheckEntity;
import com.garneno.kingpharmacist.models.HealthDailyModel;
import com.garneno.kingpharmacist.models.HealthDailyParams;
import com.garneno.kingpharmacist.models.HealthDetailEntity;
import com.garneno.kingpharmacist.models.HealthHomeCardEntity;
import com.garneno.kingpharmacist.models.HealthOptionEntity;
import com.garneno.kingpharmacist.models.HealthTraceParams;
import com.garneno.kingpharmacist.models.KeywordEntity;
import com.garneno.kingpharmacist.models.MStepCountAllEntity;
import com.garneno.kingpharmacist.models.MedicationNotifyClockCalendarEntity;
import com.garneno.kingpharmacist.models.MedicationNotifyClockCalendarRespEntity;
import com.garneno.kingpharmacist.models.MedicationNotifyClockListEntity;
import com.garneno.kingpharmacist.models.MedicationNotifyGoodsEntity;
import com.garneno.kingpharmacist.models.MedicationNotifySetGoodsEntity;
import com.garneno.kingpharmacist.models.MedicationPlanBean;
import com.garneno.kingpharmacist.models.MedicineAddChackRes;
import com.garneno.kingpharmacist.models.MedicineStopReportAddReqEntity;
import com.garneno.kingpharmacist.models.MedicineUsageDoseQueryReq;
import com.garneno.kingpharmacist.models.MedicineUsageDoseQueryRes;
import com.garneno.kingpharmacist.models.MedicineUsageDoseSelectLimitDateRes;
import com.garneno.kingpharmacist.models.MoodContentEntity;
import com.garneno.kingpharmacist.models.MoodRecordEntity;
import com.garneno.kingpharmacist.models.PatientEntity;
import com.garneno.kingpharmacist.models.PharmacyOnlineTotalEntity;
import com.garneno.kingpharmacist.models.PharmacyProceedEntity;
import com.garneno.kingpharmacist.models.PostAllDataEntity;
import com.garneno.kingpharmacist.models.PostDeleteCaseEntity;
import com.garneno.kingpharmacist.models.PostDeleteHealthEntity;
import com.garneno.kingpharmacist.models.PostInHospitalBaseEntity;
import com.garneno.kingpharmacist.models.PostMedicalEntity;
import com.garneno.kingpharmacist.models.PostMedicalPhotoEntity;
import com.garneno.kingpharmacist.models.PostMoodEntity;
import com.garneno.kingpharmacist.models.PostMoodRecordEntity;
import com.garneno.kingpharmacist.models.PostPharmacyOnlineEntity;
import com.garneno.kingpharmacist.models.PostPharmacyProceedEntity;
import com.garneno.kingpharmacist.models.PostPharmacyProceedListEntity;
import com.garneno.kingpharmacist.models.PostUpdatePhotoEntity;
import com.garneno.kingpharmacist.models.PreTreatmentEvaluationReq;
import com.garneno.kingpharmacist.models.PreTreatmentEvaluationRes;
import com.garneno.kingpharmacist.models.PresciptListEntity;
import com.garneno.kingpharmacist.models.PrescriptionElectronicEntity;
import com.garneno.kingpharmacist.models.PrescriptionEntity;
import com.garneno.kingpharmacist.models.PrescriptionH5Entity;
import com.garneno.kingpharmacist.models.QueryForBatchAddResponses;
import com.garneno.kingpharmacist.models.ReportEntity;
import com.garneno.kingpharmacist.models.ReportRequest;
import com.garneno.kingpharmacist.models.SearchQueryLikeByWordReq;
import com.garneno.kingpharmacist.models.SearchQueryLikeByWordResponses;
import com.garneno.kingpharmacist.models.ServiceGuideEntity;
import com.garneno.kingpharmacist.models.ServiceGuideMsgRes;
import com.garneno.kingpharmacist.models.SideEffectEntity;
import com.garneno.kingpharmacist.models.SideEffectLikeReqEntity;
import com.garneno.kingpharmacist.models.SingleDosageRegimenEntity;
import com.garneno.kingpharmacist.models.SingleDosageRegimenReqEntity;
import com.garneno.kingpharmacist.models.SingleDosageReportEntity;
import com.garneno.kingpharmacist.models.SingleDosageSideEffectsEntity;
import com.garneno.kingpharmacist.models.StepCountEntity;
import com.garneno.kingpharmacist.models.SymptomBean;
import com.garneno.kingpharmacist.models.SymptomClockAllDataEntity;
import com.garneno.kingpharmacist.models.SymptomDetailRequestEntity;
import com.garneno.kingpharmacist.models.SymptomEntity;
import com.garneno.kingpharmacist.models.SymptomListEntity;
import com.garneno.kingpharmacist.models.TeamServerEntity;
import com.garneno.kingpharmacist.models.TrackCheckValuesEntity;
import com.garneno.kingpharmacist.models.TreatEvaluationEntity;
import com.garneno.kingpharmacist.models.TreatmentEvaluationReqEntity;
import com.garneno.kingpharmacist.models.TreatmentPurposeSuggestEntity;
import com.garneno.kingpharmacist.models.UpdateSymptomOpenStatusEntity;
import com.garneno.kingpharmacist.models.UpdateSymptomSettingStatusEntity;
import com.garneno.kingpharmacist.models.WithdrawalReportDetailEntity;
import com.garneno.kingpharmacist.models.WithdrawalReportRequestBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import com.garneno.kingpharmacist.ui.present.ReportCardModel;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 配药健康相关接口
 **/
public interface HealthApiService {

    /**
     * 全局-清空历史搜索词(新)
     *
     * @param scene 场景值
     * @return 成功返回空
     */
    @GET("searchmain/global/delete/keyword")
    Observable<BaseResponse<Object>> deleteHistoryKeyWord(@Query("scene") String scene);

    /**
     * 全局-获取历史搜索词(新)
     *
     * @return 返回历史搜索词
     */
    @GET("searchmain/global/search/keyword")
    Observable<BaseResponse<List<String>>> getHistoryKeyWord(@Query("size") String size, @Query("scene") String scene);

    /**
     * 全局-获取热门搜索词(新)
     *
     * @return 无需传参
     */
    @GET("searchmain/global/hot/word")
    Observable<BaseResponse<List<HomeHotWordEntity>>> getHotKeyWord();

    /**
     * 获取体检日历(新)
     */
    @POST("health/track/check/queryList")
    Observable<BaseResponse<List<HealthCheckEntity>>> getCheckList(@Query("patientId") String patientId);

    /**
     * 读取体检报告item新(新)
     */
    @GET("basic/sys/standardExaminationItem/param/query")
    Observable<BaseResponse<List<HealthOptionEntity>>> getHealthOption(@Query("itemCodeList") String codeList);

    /**
     * 体检-新增体检列表(新)
     */
    @POST("health/integration/track/add")
    Observable<BaseResponse<TrackCheckValuesEntity>> addHealthOption(@Body AddHealthOptionEntity bean);

    /**
     * 删除体检日历项目(新)
     */
    @POST("health/track/check/record/deleteByCheckItemCode")
    Observable<BaseResponse<Object>> deleteAllData(@Query("checkItemCode") String checkItemCode, @Query("patientId") String patientId);

    /**
     * 获取所有时间线
     */
    @POST("health/integration/track/listByGroup")
    Observable<BaseResponse<List<HealthAllEntity>>> getAllHealthData(@Body PostAllDataEntity data);

    /**
     * 删除时间线
     */
    @POST("health/track/check/record/delete")
    Observable<BaseResponse<Object>> deleteHealthData(@Body PostDeleteHealthEntity data);

    /**
     * 获取时间线详情
     */
    @POST("health/integration/track/queryById")
    Observable<BaseResponse<HealthDetailEntity>> getHealthDetailData(@Query("checkItemCode") String checkItemCode, @Query("patientId") String patientId);

    /**
     * 获取家庭成员列表
     */
    @GET("health/archive/patient/list")
    @Headers("Cache-Control:public,max-age=60")
    Observable<BaseResponse<List<PatientEntity>>> patientList();

    /**
     * 获取疾病关键字
     */
    @GET("health/archive/disease/list")
    Observable<BaseResponse<List<DiseaseListEntity>>> diseaseList(@Query("patientId") int patientId);

    /**
     * 获取疾病关键字
     */
    @GET("health/archive/disease/list")
    @Headers("Cache-Control:public,max-age=60")
    Observable<BaseResponse<List<DiseaseListEntity>>> diseaseList();

    /**
     * 获取开方列表
     */
    @GET("health/prescription/online/list")
    Observable<BaseResponse<List<PrescriptionElectronicEntity>>> prescriptionList(@Query("patientId") String patientId, @Query("prescriptionStatus") int status);

    /**
     * 处方详情
     */
    @POST("health/prescription/query")
    Observable<BaseResponse<PrescriptionEntity>> prescriptionQuery(@Query("prescriptionId") int id);

    /**
     * 删除病例
     */
    @POST("health/records/delete")
    Observable<BaseResponse<Object>> deleteCaseList(@Body PostDeleteCaseEntity data);

    /**
     * 删除体征
     */
    @POST("health/track/symptom/delete")
    Observable<BaseResponse<Object>> deleteSymptomClockRecords(@Body List<Integer> ids);

    /**
     * 询问OCR
     */
    @POST("health/prescription/ocr")
    Observable<BaseResponse<PrescriptionH5Entity>> getPrescriptionOcr(@Query("patientId") int id, @Query("ocrPic") String url);

    /**
     * 医疗记录类型
     */
    @GET("health/records/type")
    Observable<BaseResponse<List<CaseTypeEntity>>> getCaseTypeNum(@Query("patientId") String patientId);

    /**
     * 获取药方
     */
    @POST("medical/search/medical/searchByKeyword")
    Observable<BaseResponse<BaseModel<MedicalModel>>> getSearchGoods(@Body Map<String, String> params);

    /**
     * 获取心情列表
     */
    @GET("health/track/mood/moodContent")
    Observable<BaseResponse<List<MoodContentEntity>>> getMoodContent();

    /**
     * 获取心情锁
     */
    @POST("health/track/mood/queryMoodToday")
    Observable<BaseResponse<HealthHomeCardEntity>> getMoodLock2();

    /**
     * 查询疾病报告卡片
     */
    @GET("health/report/queryReportCard")
    Observable<BaseResponse<List<ReportCardModel>>> queryReportCard();

    /**
     * 获取心情锁
     */
    @POST("health/track/symptom/queryClocked")
    Observable<BaseResponse<HealthHomeCardEntity>> getMoodLock();

    /**
     * 添加心情
     */
    @POST("medical/track/mood/add")
    Observable<BaseResponse<Object>> postMoodContent(@Body PostMoodEntity data);

    /**
     * 处方列表
     */
    @POST("health/prescription/pageQuery")
    Observable<BaseResponse<PresciptListEntity>> prescriptionPageQuery(@Body RequestBody body);

    /**
     * 获取算法配药进度
     */
    @POST("health/dosageRegimen/medicine/queryUsing")
    Observable<BaseResponse<PharmacyProceedEntity>> getPharmacyManagerProceed(@Body PostPharmacyProceedEntity data);

    /**
     * 获取病症种类
     */
    @GET("health/dosageRegimen/disease/related")
    Observable<BaseResponse<List<PostPharmacyProceedListEntity>>> getPharmacyFiltrate(@Query("patientId") String patientId);

    /**
     * 获取算法配线上管理列表
     */
    @POST("health/dosageRegimen/medicine/queryStopped")
    Observable<BaseResponse<PharmacyOnlineTotalEntity>> getPharmacyOnlineManager(@Body PostPharmacyOnlineEntity data);

    /**
     * 医疗机构搜索
     */
    @POST("basic/sys/standardMedicalOrg/search")
    Observable<BaseResponse<List<PostMedicalEntity>>> queryMedicalList(@Body PostMedicalEntity data);

    /**
     * 上传病例照片
     */
    @POST("health/records/updateAttachment")
    Observable<BaseResponse<Object>> uploadMedicalPhoto(@Body PostMedicalPhotoEntity data);

    /**
     * 上传更改文案
     */
    @POST("health/records/online/updateImageName")
    Observable<BaseResponse<Object>> updatePhotoName(@Body PostUpdatePhotoEntity data);

    /**
     * 用药提醒  日期和药品查询
     */
    @GET("health/dosageRemind/dosage/remind/time/queryRemindRecordByPatientIdAndDate")
    Observable<BaseResponse<List<MedicationNotifySetGoodsEntity>>> getSetMedicationNotify(@Query("patientId") String patientId, @Query("remindDate") String remindDate);

    /**
     * 用药提醒  判断是否设置过提醒
     */
    @GET("health/dosageRemind/dosage/remind/time/queryMainSwitchStatus")
    Observable<BaseResponse<Boolean>> isSetMedicationNotify(@Query("patientId") String patientId);

    /**
     * 用药提醒  获取已设置的所有提醒时间
     */
    @GET("health/dosageRemind/dosage/remind/time/queryAllRemindTimesByPatientId")
    Observable<BaseResponse<List<String>>> getMedicationNotifyTime(@Query("patientId") String patientId);

    /**
     * 用药提醒  获取未设置提醒的药品
     */
    @GET("health/dosageRegimen/medicine/queryUsingByPatientId")
    Observable<BaseResponse<List<MedicationNotifyGoodsEntity>>> getUnSetMedicationNotifyGoods(@Query("patientId") String patientId);

    /**
     * 用药提醒  获取时间
     */
    @GET("health/dosageRemind/dosage/remind/time/queryRemindTimeListByPatientIdAndMedicineId")
    Observable<BaseResponse<List<String>>> getMedicationNotifyOneGoodsTime(@Query("patientId") String patientId, @Query("medicineId") String medicineId);

    /**
     * 用药提醒  获取提醒时间 (去除了本药品的时间)
     */
    @GET("health/dosageRemind/dosage/remind/time/queryExceptMedicineIdRemindTimesByPatientId")
    Observable<BaseResponse<List<String>>> getMedicationNotifyAllTime(@Query("patientId") String patientId, @Query("exceptMedicineId") String medicineId);

    /**
     * 用药提醒  保存一个药品时间
     */
    @POST("health/dosageRemind/dosage/remind/time/updateMedicineRemindTime")
    Observable<BaseResponse<Boolean>> setMedicationNotifyOneGoodsTime(@Body Map<String, String> params);

    /**
     * 用药提醒  保存一个药品所有时间
     */
    @POST("health/dosageRemind/dosage/remind/time/updateMedicineAllRemindTime")
    Observable<BaseResponse<Boolean>> setMedicationNotifyOneGoodsAllTime(@Body SetNotifyTimeModelByMedicineId params);

    /**
     * 用药提醒  保存所有时间
     */
    @POST("health/dosageRemind/dosage/remind/time/batchSetDosageRemind")
    Observable<BaseResponse<Boolean>> setMedicationNotifyTime(@Body SetNotifyTimeModel params);

    /**
     * 用药提醒  设置关闭或打开
     */
    @POST("health/dosageRemind/dosage/remind/switch/updateSwitchStatus")
    Observable<BaseResponse<Boolean>> setMedicationNotifyTimeSwitch(@Body Map<String, String> params);

    /**
     * 用药提醒  消息列表
     */
    @GET("health/dosageRemind/dosage/remind/time/queryPatientTodayRemindTimeAxis")
    Observable<BaseResponse<List<MedicationNotifyClockListEntity>>> getMedicationNotifyRecord(@Query("patientId") String patientId);

    /**
     * 用药提醒  打卡日历
     */
    @GET("health/dosageRemind/dosage/remind/clock/queryMedicineClockCalendar")
    Observable<BaseResponse<List<MedicationNotifyClockCalendarEntity>>> getMedicationNotifyCalendar(@Query("patientId") String patientId, @Query("medicineId") String medicineId, @Query("clockYearMonth") String clockYearMonth);

    /**
     * 用药提醒  打卡日历
     */
    @GET("health/dosageRemind/dosage/remind/clock/queryClockList")
    Observable<BaseResponse<MedicationNotifyClockCalendarRespEntity>> getMedicationNotifyRecordInCalendar(@Query("patientId") String patientId, @Query("medicineId") String medicineId, @Query("clockDate") String clockDate);

    /**
     * 添加用药
     */
    @POST("health/dosageRegimen/medicine/adds")
    Observable<BaseResponse<List<String>>> addMedicine(@Body AddMedicationEntity map);

    /**
     * 取消提醒
     */
    @POST("health/track/mood/cancelRemind")
    Observable<BaseResponse<Boolean>> cancelRemind();

    /**
     * 用药提醒  打卡
     */
    @POST("health/dosageRemind/dosage/remind/clock/createBatch")
    Observable<BaseResponse<Object>> setMedicationNotifyClock(@Body SetNotifyClockModel setClockModel);

    /**
     * 删除步数记录
     */
    @POST("health/track/step/delete")
    Observable<BaseResponse<Object>> deleteStepCount(@Body Integer[] ids);

    /**
     * 批量添加步数
     */
    @POST("health/track/step/add")
    Observable<BaseResponse<Object>> postStepCount(@Body List<StepCountEntity> data);

    /**
     * 获取单月步数
     */
    @GET("health/track/step/detail")
    Observable<BaseResponse<MStepCountAllEntity>> getMonthStepCount();

    /**
     * 获取所有步数
     */
    @GET("health/track/step/listByGroup")
    Observable<BaseResponse<List<HealthAllEntity>>> getAllStepCount();

    /**
     * 获取问诊/看诊记录
     */
    @GET("health/records/list")
    Observable<BaseResponse<List<CaseBookListEntity>>> queryMedicalList(@Query("patientId") String patientId, @Query("type") int type);

    /**
     * 获取问诊/看诊记录详情
     */
    @GET("health/records/getById")
    Observable<BaseResponse<CaseBookListEntity>> getCaseDetail(@Query("id") int id, @Query("patientId") String patientId, @Query("type") int type);

    /**
     * 问诊记录添加 基础信息
     */
    @POST("health/records/add")
    Observable<BaseResponse<BaseMessageEntity>> postMedicalRecordBase(@Body PostInHospitalBaseEntity data);

    /**
     * 问诊记录修改 基础信息
     */
    @POST("health/records/update")
    Observable<BaseResponse<BaseMessageEntity>> updateMedicalRecordBase(@Body PostInHospitalBaseEntity data);

    /**
     * Lists cards for one patient with a GET whose patientId travels in the query string. The path
     * sits under the medical/ prefix, not health/, so it resolves to a different segment of the
     * base URL than most calls here.
     */
    @GET("medical/guide/agencyCard/list")
    Observable<BaseResponse<List<AgencyPatientCard>>> queryAgencyCard(@Query("patientId") String patientId);

    /**
     * Posts an AgencyPatientCardIgnore as the JSON body and declares Object as the payload type,
     * so callers get no typed result beyond the BaseResponse wrapper.
     */
    @POST("health/service-guide/agencyCard/ignore")
    Observable<BaseResponse<Object>> ignorePatientCard(@Body AgencyPatientCardIgnore data);

    //    体征接口部分
    @POST("health/track/symptom/map")
    Observable<BaseResponse<SymptomListEntity>> getSymptomRecordList(@Body PostMoodRecordEntity data);

    /**
     * Sends an UpdateSymptomSettingStatusEntity to the remind/updateStatus path.
     * updateClockAlertTime below posts the same body type to a different path, so which fields the
     * server reads depends on the path, not the class.
     */
    @POST("health/track/symptom/remind/updateStatus")
    Observable<BaseResponse<Object>> updateSymptomSettingStatus(@Body UpdateSymptomSettingStatusEntity data);

    /**
     * Reuses UpdateSymptomSettingStatusEntity as its body but targets remind/updateRemind. A
     * change to that class's fields changes the JSON of both this request and
     * updateSymptomSettingStatus.
     */
    @POST("health/track/symptom/remind/updateRemind")
    Observable<BaseResponse<Object>> updateClockAlertTime(@Body UpdateSymptomSettingStatusEntity data);

    /**
     * 单个体征详情
     */
    @POST("health/track/symptom/mapOfCode")
    Observable<BaseResponse<SymptomEntity>> getSingleSymptomDetail(@Body SymptomDetailRequestEntity data);

    /**
     * Takes the same SymptomDetailRequestEntity body as getSingleSymptomDetail. It parses the
     * response as a list of SymptomClockAllDataEntity rather than a single SymptomEntity.
     */
    @POST("health/track/symptom/queryAllOfCode")
    Observable<BaseResponse<List<SymptomClockAllDataEntity>>> getSymptomAllClockData(@Body SymptomDetailRequestEntity data);

    /**
     * Posts an UpdateSymptomOpenStatusEntity to the symptom config path. Only the status envelope
     * is typed, because the payload is declared as Object.
     */
    @POST("health/track/symptom/config/updateOpenStatus")
    Observable<BaseResponse<Object>> updateSymptomOpenStatus(@Body UpdateSymptomOpenStatusEntity data);

    /**
     * Builds its JSON body from AgencyPatientCardIgnore, the same class ignorePatientCard sends.
     * The two requests therefore carry identical field sets and differ only in path.
     */
    @POST("health/planExtraRecord/add")
    Observable<BaseResponse<Object>> addDoctorSuggest(@Body AgencyPatientCardIgnore data);

    /**
     * Sends a POST with the id only in the query string, for example deleteSymptoms(7) requests
     * health/track/symptom/config/delete?id=7. Because id is a primitive int it can never be left
     * out the way a null String would be.
     */
    @POST("health/track/symptom/config/delete")
    Observable<BaseResponse<Object>> deleteSymptoms(@Query("id") int id);

    /**
     * Posts a PostMoodRecordEntity, the same body class getSymptomRecordList uses, and parses the
     * reply into MoodRecordEntity instead of SymptomListEntity.
     */
    @POST("health/track/mood/map")
    Observable<BaseResponse<MoodRecordEntity>> getMoodRecordList(@Body PostMoodRecordEntity data);

    /**
     * Sends HealthDailyParams as the body of a POST and parses a HealthDailyModel back. Any paging
     * values must therefore be fields of that params object, since no query parameters are
     * declared.
     */
    @POST("health/myHealth/patientHealthLogPage")
    Observable<BaseResponse<HealthDailyModel>> patientHealthLogPage(@Body HealthDailyParams data);

    /**
     * Posts a MedicineStopReportAddReqEntity and expects a list of integers in the payload, so
     * callers receive one number per entry the server returns, not a single id.
     */
    @POST("health/medicine/stop/report/add")
    Observable<BaseResponse<List<Integer>>> medicineStopReportAdd(@Body MedicineStopReportAddReqEntity data);

    /**
     * Parses its result into MedicationNotifyClockCalendarEntity, the same element type as
     * getMedicationNotifyCalendar. Both calendars can go through the same display code, though
     * this one takes a HealthTraceParams body instead of query parameters.
     */
    @POST("health/myHealth/queryTrackClockCalendar")
    Observable<BaseResponse<List<MedicationNotifyClockCalendarEntity>>> queryTrackClockCalendar(@Body HealthTraceParams data);

    /**
     * Uses the mall/ prefix, unlike the health/ and medical/ calls around it. The method name is
     * spelled geTeamServerMessage, and callers must use that exact spelling.
     */
    @GET("mall/teamCenter/service/getOnGoingTeamServiceByPatient")
    Observable<BaseResponse<List<TeamServerEntity>>> geTeamServerMessage(@Query("patientId") String patientId);

    /**
     * Sends a typed SearchQueryLikeByWordReq to the medical/search path. The result element type
     * is shared with searchQueryLikeByWordNew, so both searches feed the same list model.
     */
    @POST("medical/search/queryLikeByWord")
    Observable<BaseResponse<List<SearchQueryLikeByWordResponses>>> searchQueryLikeByWord(@Body SearchQueryLikeByWordReq params);

    /**
     * Posts an ArrayMap as the body, so whatever keys and values the caller puts in the map are
     * serialized as they are; no typed request class limits them. The response has the same
     * element type as searchQueryLikeByWord, but the endpoint is under searchmain/global.
     */
    @POST("searchmain/global/associate")
    Observable<BaseResponse<List<SearchQueryLikeByWordResponses>>> searchQueryLikeByWordNew(@Body ArrayMap<String, Object> params);

    /**
     * Declares patientId as a primitive long, which Retrofit writes as decimal text, so 42 is sent
     * as patientId=42. A patientId can't be null here, unlike the String-typed variants elsewhere
     * in this interface.
     */
    @GET("health/dosageRegimen/query/card")
    Observable<BaseResponse<List<MedicationPlanBean>>> getMedicationCard(@Query("patientId") long patientId);

    /**
     * Parses into PresciptListEntity, the same type prescriptionPageQuery returns. Here, though,
     * it is a GET keyed only by a long patientId, not a POST with a raw RequestBody.
     */
    @GET("health/prescription/online/prescriptionCard")
    Observable<BaseResponse<PresciptListEntity>> healthPrescriptionPageQuery(@Query("patientId") long patientId);

    /**
     * 服务指南卡片查询
     */
    @GET("medical/guide/card/list")
    Observable<BaseResponse<List<ServiceGuideEntity>>> getServiceGuide(@Query("patientId") long patientId);

    /**
     * Takes no arguments at all, so whatever selects the result set must come from the request
     * itself, such as headers added outside this interface.
     */
    @GET("medical/guide/queryPatientListForAgency")
    Observable<BaseResponse<List<AgencyPatient>>> queryPatient();

    /**
     * Targets the same path as queryDosageRegimenWithEvaluation below but parses the reply into
     * TreatEvaluationEntity and takes patientId as a long. One endpoint can thus be read into two
     * different models, and which one a caller gets depends on the method chosen.
     */
    @GET("health/treatEvaluation/queryDosageRegimenWithEvaluation")
    Observable<BaseResponse<TreatEvaluationEntity>> getDosageEvaluation(@Query("patientId") long patientId);

    //    ************************************************配药评估******************************************************************
    @GET("health/treatEvaluation/queryDosageRegimenWithEvaluation")
    Observable<BaseResponse<DosageRegimenWithEvaluationEntity>> queryDosageRegimenWithEvaluation(@Query("patientId") String patientId);

    /**
     * Posts a SingleDosageRegimenReqEntity. The same body class also drives
     * querySingleDosageRegimen, queryTreatmentPurposeSuggest, querySideEffectSuggest and
     * treatEvaluationQuerySingleDosageSideEffects, so one request object can be reused across
     * those calls.
     */
    @POST("health/treatEvaluation/querySingleDosageReport")
    Observable<BaseResponse<SingleDosageReportEntity>> querySingleDosageReport(@Body SingleDosageRegimenReqEntity data);

    /**
     * Shares the SingleDosageRegimenReqEntity body with querySingleDosageReport and differs only
     * in path and in parsing the reply into SingleDosageRegimenEntity.
     */
    @POST("health/treatEvaluation/querySingleDosageRegimen")
    Observable<BaseResponse<SingleDosageRegimenEntity>> querySingleDosageRegimen(@Body SingleDosageRegimenReqEntity data);

    /**
     * Posts a TreatmentEvaluationReqEntity and parses the payload as an Integer. A JSON null there
     * leaves the boxed value null, so callers unboxing it need a null check.
     */
    @POST("health/treatEvaluation/submitEvaluation")
    Observable<BaseResponse<Integer>> treatEvaluationSubmitEvaluation(@Body TreatmentEvaluationReqEntity data);

    /**
     * Posts the single-regimen request body again and reads a TreatmentPurposeSuggestEntity,
     * placing it next to the other evaluation reads that share that body.
     */
    @POST("health/treatEvaluation/queryTreatmentPurposeSuggest")
    Observable<BaseResponse<TreatmentPurposeSuggestEntity>> queryTreatmentPurposeSuggest(@Body SingleDosageRegimenReqEntity data);

    /**
     * Sends a PreTreatmentEvaluationReq and receives a PreTreatmentEvaluationRes. It is the one
     * evaluation call in this block with its own request and response pair rather than the shared
     * single-regimen body.
     */
    @POST("health/treatEvaluation/queryPreSubmitEvaluationInfo")
    Observable<BaseResponse<PreTreatmentEvaluationRes>> queryPreSubmitEvaluationInfo(@Body PreTreatmentEvaluationReq data);

//    ************************************************配药评估******************************************************************

    @GET("health/medicine/stop/report/detail")
    Observable<BaseResponse<WithdrawalReportDetailEntity>> stopReportDetail(@Query("medicineStopReportId") String stopReportId);

    /**
     * Posts a MedicineUsageDoseQueryReq. getMedicineUsageDoseSelectLimitDate sends the same class,
     * so one request object can serve both the list query and the limit-date query.
     */
    @POST("health/medicine/usage/dose/queryList")
    Observable<BaseResponse<MedicineUsageDoseQueryRes>> getMedicineUsageDoseQueryList(@Body MedicineUsageDoseQueryReq data);

    /**
     * Takes the same MedicineUsageDoseQueryReq body as getMedicineUsageDoseQueryList but parses a
     * MedicineUsageDoseSelectLimitDateRes from the selectLimitDate path.
     */
    @POST("health/medicine/usage/dose/selectLimitDate")
    Observable<BaseResponse<MedicineUsageDoseSelectLimitDateRes>> getMedicineUsageDoseSelectLimitDate(@Body MedicineUsageDoseQueryReq data);

    /**
     * Posts an AddMedicationEntity, the same body class addMedicine sends to medicine/adds. The
     * same object can be sent here first and then to addMedicine, and this call's reply is parsed
     * into MedicineAddChackRes.
     */
    @POST("health/dosageRegimen/medicine/addChack")
    Observable<BaseResponse<MedicineAddChackRes>> medicineAddChack(@Body AddMedicationEntity data);

    /**
     * Passes the keyword through the lowercase query name keyword. The search methods below use
     * keyWord, and the server receives whichever exact spelling each annotation gives.
     */
    @GET("health/medicine/search/keyword")
    Observable<BaseResponse<List<KeywordEntity>>> medicineSearchKeyword(@Query("keyword") String keyword);

    /**
     * Posts a ChangeDosageRegimenEntity to the stopMedicineToStart path and parses an Integer
     * payload, which is null when the server returns JSON null.
     */
    @POST("health/dosageRegimen/stopMedicineToStart")
    Observable<BaseResponse<Integer>> dosageNormalInsert(@Body ChangeDosageRegimenEntity data);

    /**
     * Takes no parameters and returns plain strings, so the server decides the whole set of names
     * it sends back.
     */
    @GET("health/examinationReport/getExistOrgName")
    Observable<BaseResponse<List<String>>> getExistOrgName();

    /**
     * Like getExistOrgName, this is a parameterless GET that returns a list of strings, here from
     * the getExistReportType path.
     */
    @GET("health/examinationReport/getExistReportType")
    Observable<BaseResponse<List<String>>> getExistReportType();

    /**
     * A third parameterless GET under examinationReport that returns bare strings, from
     * getExistReportName.
     */
    @GET("health/examinationReport/getExistReportName")
    Observable<BaseResponse<List<String>>> getExistReportName();

    /**
     * Posts a ReportRequest to the pageList path and parses one ReportEntity, so any paging fields
     * live inside those two models, not in query parameters.
     */
    @POST("health/examinationReport/pageList")
    Observable<BaseResponse<ReportEntity>> getExaminationReport(@Body ReportRequest data);

    /**
     * Posts a DosageRegimenDosageInsertRequestEntity and parses a DosageRegimenDosageInsertEntity
     * payload rather than a bare status.
     */
    @POST("health/dosageRegimen/dosage/insert")
    Observable<BaseResponse<DosageRegimenDosageInsertEntity>> dosageRegimenDosageInsert(@Body DosageRegimenDosageInsertRequestEntity data);

    /**
     * Posts a DosageRegimenBrandNameUpdateRequestEntity and gets back only an Integer, boxed and
     * therefore possibly null.
     */
    @POST("health/dosageRegimen/brandName/update")
    Observable<BaseResponse<Integer>> dosageRegimenBrandNameUpdate(@Body DosageRegimenBrandNameUpdateRequestEntity data);

    /**
     * Sends keyWord, with a capital W, plus an int size. For example, ("ab", 10) yields
     * keyWord=ab&size=10, and if keyWord is null Retrofit leaves it out while size is always sent.
     */
    @GET("medical/search/symptom/searchDiseaseOrSymptomByKeyword")
    Observable<BaseResponse<List<SearchDiseaseOrSymptomByKeywordRes>>> searchDiseaseOrSymptomByKeyword(@Query("keyWord") String keyWord, @Query("size") int size);

    /**
     * Queries by medicalName and parses a list of DiseaseBean. The companion symptom lookup below
     * uses the same parameter name.
     */
    @GET("medical/search/disease/searchDiseaseByMedical")
    Observable<BaseResponse<List<DiseaseBean>>> searchDiseaseByMedical(@Query("medicalName") String medicalName);

    /**
     * Takes the same medicalName query parameter as searchDiseaseByMedical but reads SymptomBean
     * items from the medical/search/symptom path.
     */
    @GET("medical/search/symptom/searchSymptomByMedicalName")
    Observable<BaseResponse<List<SymptomBean>>> searchSymptomByMedicalName(@Query("medicalName") String medicalName);

    /**
     * Despite the method name, it sends a keyWord and a size rather than a medicalName, with the
     * same query names as searchDiseaseOrSymptomByKeyword.
     */
    @GET("medical/search/sideEffect/searchSideEffectByMedical")
    Observable<BaseResponse<List<EffectBean>>> getSearchSideEffectByMedical(@Query("keyWord") String keyWord, @Query("size") int size);
    //    ************************************************服务指南配药评估******************************************************************
    @GET("medical/guide/serviceGuideMsg")
    Observable<BaseResponse<ServiceGuideMsgRes>> serviceGuideMsg();

    /**
     * Looks up EffectBean items by medicalName. It shares its element type with
     * getSearchSideEffectByMedical, so both lists can fill the same views.
     */
    @GET("medical/search/sideEffect/recommendList")
    Observable<BaseResponse<List<EffectBean>>> getSideEffectRecommendList(@Query("medicalName") String medicalName);

    //    ************************************************服务指南配药评估******************************************************************

    //    ************************************************智能批量处理******************************************************************
    @POST("health/treatEvaluation/querySideEffectSuggest")
    Observable<BaseResponse<List<SideEffectEntity>>> querySideEffectSuggest(@Body SingleDosageRegimenReqEntity data);

    /**
     * Posts a SideEffectLikeReqEntity and returns SideEffectEntity items, the same element type as
     * querySideEffectSuggest, so suggested and searched side effects share one model.
     */
    @POST("health/treatEvaluation/sideEffectLikeSearch")
    Observable<BaseResponse<List<SideEffectEntity>>> sideEffectLikeSearch(@Body SideEffectLikeReqEntity data);

    /**
     * Posts the shared single-regimen body and parses SingleDosageSideEffectsEntity items, a
     * different model from the SideEffectEntity list querySideEffectSuggest returns for the same
     * body type.
     */
    @POST("health/treatEvaluation/querySingleDosageSideEffects")
    Observable<BaseResponse<List<SingleDosageSideEffectsEntity>>> treatEvaluationQuerySingleDosageSideEffects(@Body SingleDosageRegimenReqEntity data);

    /**
     * A POST with no body whose patientId travels in the query string. Passing a null patientId
     * removes the parameter entirely instead of sending an empty value.
     */
    @POST("health/integration/track/queryForBatchAdd")
    Observable<BaseResponse<List<QueryForBatchAddResponses>>> queryForBatchAdd(@Query("patientId") String patientId);

    /**
     * Posts a WithdrawalReportRequestBean to the medicine/stop path with an Object payload, so
     * success can only be judged from the BaseResponse wrapper.
     */
    @POST("health/dosageRegimen/medicine/stop")
    Observable<BaseResponse<Object>> stopReportSave(@Body WithdrawalReportRequestBean data);

    /**
     * Returns a single String payload for the patient rather than a structured model, so any
     * parsing of that value falls to the caller.
     */
    @GET("health/dosageRegimen/medicine/queryUsingMaxFrequencyByPatientId")
    Observable<BaseResponse<String>> queryUsingMaxFrequency(@Query("patientId") String patientId);

    /**
     * A medicine's assessment (DrugsInfoAssessmentActivity).
     */
    @GET("health/treatEvaluation/queryEvaluationById")
    Observable<BaseResponse<EvaluationDetailEntity>> queryEvaluationById(@Query("treatmentEvaluationId") String treatmentEvaluationId);

    /**
     * Deletes a medicine's assessment.
     */
    @POST("health/treatEvaluation/deleteEvaluation")
    Observable<BaseResponse<Integer>> deleteEvaluation(@Query("treatmentEvaluationId") String treatmentEvaluationId);

    /**
     * The pharmacies that can fill an online prescription (ChosePharmacyActivity).
     */
    @GET("health/prescription/online/matchStores")
    Observable<BaseResponse<List<MatchStoresRes>>> matchStores(@Query("prescriptionOnlineCode") String prescriptionOnlineCode, @Query("distributorId") String distributorId);

    /**
     * Fills an online prescription at the chosen pharmacy.
     */
    @POST("health/prescription/online/chooseStore")
    Observable<BaseResponse<Object>> chooseStore(@Query("prescriptionOnlineCode") String prescriptionOnlineCode, @Query("storeId") String storeId);

//    ************************************************智能批量处理******************************************************************
}
