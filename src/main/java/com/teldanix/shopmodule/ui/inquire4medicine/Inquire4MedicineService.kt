/*
 * Declares the Retrofit suspend endpoints used by the medicine inquiry flow: patient lists and
 * health archives, partner existence, prescription drug lists and interviews, disease lookup by
 * SKU ids or by name, allergy categories, prescription checks on cart products and basic patient
 * info. Every call must run inside a coroutine and returns its payload wrapped in BaseResponse.
 */
package com.teldanix.shopmodule.ui.inquire4medicine

import androidx.collection.ArrayMap
import com.teldanix.lib.http.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface Inquire4MedicineService {

    /**
     * 用药史+过敏史+并发症
     */
    @GET("health/archive/queryArchives")
    suspend fun queryArchives(@Query("random") random: String?): BaseResponse<List<Inquire4MedicineAllPeopleModel>>

    /**
     * 所有用药人
     */
    @POST("ddjk-market/patients/queryPatientList")
    suspend fun queryPatientList(
        @Header("channelCode") channelCode: String,
        @Header("current_user_id") currentUserId: String
    ): BaseResponse<List<Inquire4MedicineAllPeopleModel>>

    /**
     * 需要展示就诊人（轻联合查询）
     */
    @GET("medical/archive/partnerExist")
    suspend fun partnerExist(
        @Query("patientId") patientId: String?
    ): BaseResponse<PartnerExistRes>

    /**
     * 识方用药（修改就诊人，问诊）
     */
    @POST("api/prescription/drugList")
    suspend fun prescriptionDrugList(@Body diseaseName: ArrayMap<String, Any?>): BaseResponse<DrugListRes>

    /**
     * 识方用药（医生出方）
     */
    @GET("net-hospital/ddapi/external/queryDiseaseBySpuIds")
    suspend fun queryDiseaseBySpuIds(
        @Query("skuIds") skuIds: String): BaseResponse<List<DiseaseIn4meModel>>

    /**
     * 识方用药（查询疾病列表）
     */
    @GET
    suspend fun queryDiseaseByName(@Url url:String,@Query("diseaseName") diseaseName: String): BaseResponse<List<DiseaseIn4meModel>>

    /**
     * 识方用药（化验单报告保存）
     */
    @POST("api/prescription/interview")
    suspend fun prescriptionInterview(@Body request: RequestInterModel): BaseResponse<ResponseInterView>

    /**
     * 过敏史分类接口
     */
    @POST("ddjk-market/allergy/queryAllergyByChannelCode")
    suspend fun queryAllergyByChannelCode(@Body request: Map<String?, String?>?): BaseResponse<ArrayList<ResponseAllergy?>?>

    /**
     * 询问用药人在购物车购买的商品中的处方类型
     */
    @POST("api/prescription/checkProduct")
    suspend fun checkProductNumChange(@Body request: ResponseSkuIds): BaseResponse<String?>

    /**
     * 查询用药人生个人基本信息
     */
    @GET("health/archive/queryBasicInfo")
    suspend fun queryBasicInfo(@Query("id") id: String): BaseResponse<Inquire4MedicineBasicInfoModel>

}
