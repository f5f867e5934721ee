/*
 * Declares the Retrofit endpoints behind the order screens: consultation lists, their header
 * summary and details, IM team lookup, inspection order paging, count, detail and cancellation,
 * payment cancellation, issue reporting, and second-treatment patient, order, after-sale, advice
 * and status queries. Each call returns an Observable of BaseResponse and sends nothing until
 * subscribed. list, page, cancelCheckOrder, cancelServiceOrder, cancel, report and userOrderList
 * take an untyped Map<Object, Object> body, so the interface fixes none of their field names.
 * Callers choose the keys, and the converter serializes whatever the map holds. The interface
 * holds no state, and no call requires another to run first.
 */
package com.garneno.kingpharmacist.common.http.server;

import com.teldanix.lib.http.response.BaseResponse;
import com.garneno.kingpharmacist.models.CheckOrder;
import com.garneno.kingpharmacist.models.CheckOrderDetail;
import com.garneno.kingpharmacist.models.InquiryOrder;
import com.garneno.kingpharmacist.models.InquiryOrderIM;
import com.garneno.kingpharmacist.models.InquiryOrderListHead;
import com.garneno.kingpharmacist.models.InquiryOrderParent;
import com.garneno.kingpharmacist.models.InquiryOrderPatient;
import com.garneno.kingpharmacist.models.InquiryOrderServicePhone;
import com.garneno.kingpharmacist.models.PageInfoX;
import com.garneno.kingpharmacist.models.SecondOrderStatusEntity;
import com.garneno.kingpharmacist.models.SecondaryTreatmentOpinion;
import com.garneno.kingpharmacist.models.SecondaryTreatmentOrder;
import com.garneno.kingpharmacist.models.SecondaryTreatmentOrderParent;
import com.garneno.kingpharmacist.models.SecondaryTreatmentPatient;
import com.garneno.kingpharmacist.models.SecondaryTreatmentRefund;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Most lookups take orderId as a String query. A null String query value is dropped from the URL,
 * so checkOrderDetail called with null lat and lng sends only orderId. count takes no parameters.
 * cancelCheckOrder and cancelServiceOrder both target mall/inspection/order but return Object and
 * Boolean respectively, while cancel goes to the payment service instead. detail, getPatientInfo
 * and listHead are POSTs that send only query parameters and no body. The public modifiers add
 * nothing, since interface methods are public already.
 */
public interface OrderApiService {

    //我的咨询列表
    @POST("mall/order/customerOrder/body/list")
    public Observable<BaseResponse<InquiryOrderParent>> list(
            @Body Map<Object, Object> body
    );

    //咨询列表头部
    @POST("mall/order/customerOrder/head/list")
    public Observable<BaseResponse<InquiryOrderListHead>> listHead(
            @Query("consultationType") int consultationType
    );

    //查询用户IM会话
    @GET("medical/consultation/queryPartnerConsultationTeam")
    public Observable<BaseResponse<InquiryOrderIM>> queryIM(
            @Query("partnerId") String partnerId,
            @Query("patientId") String patientId
    );

    //提交检查订单列表
    @POST("transaction/order/inspection/page")
    public Observable<BaseResponse<PageInfoX<CheckOrder>>> page(
            @Body Map<Object, Object> body
    );
    //提交检查订单列表的poll
    @GET("transaction/order/inspection/count")
    public Observable<BaseResponse<Integer>> count(
    );
    //提交订单-订单详情
    @GET("transaction/order/inspection/detail")
    public Observable<BaseResponse<CheckOrderDetail>> checkOrderDetail(
            @Query("orderId") String orderId,
            @Query("lat") String lat,
            @Query("lng") String lng

    );
    //提交订单-取消接口
    @POST("mall/inspection/order/cancel")
    public Observable<BaseResponse<Object>> cancelCheckOrder(
            @Body Map<Object, Object> map
    );
    //提交订单-取消接口
    @POST("mall/inspection/order/cancelServiceOrder")
    public Observable<BaseResponse<Boolean>> cancelServiceOrder(
            @Body Map<Object, Object> map
    );

    //咨询列表-取消接口
    @POST("payment/pay/cancel")
    public Observable<BaseResponse<Object>> cancel(
            @Body Map<Object, Object> map
    );

    //CS换件问题上报
    @POST("medical/secondTreatment/send/report")
    public Observable<BaseResponse<Object>> report(
            @Body Map<Object, Object> map
    );
    //查询第二诊疗服务电话
    @GET("basic/sys/global/config/getByKey")
    public Observable<BaseResponse<InquiryOrderServicePhone>> getByKey(
            @Query("configKey") String configKey
    );
    //查询第二诊疗查看患者详情
    @GET("mall/order/customerOrder/secondTreatment/patientInfo")
    public Observable<BaseResponse<SecondaryTreatmentPatient>> patientInfo(
            @Query("orderId") String orderId
    );
    //查询第二诊疗订单详情
    @GET("mall/order/customerOrder/secondTreatment/userOrderInfo")
    public Observable<BaseResponse<SecondaryTreatmentOrder>> userOrderInfo(
            @Query("orderId") String orderId
    );
    //查询第二诊疗服务售后
    @GET("mall/order/customerOrder/secondTreatment/afterSale")
    public Observable<BaseResponse<SecondaryTreatmentRefund>> afterSale(
            @Query("orderId") String orderId
    );
    //查询第二诊疗意见
    @GET("mall/order/customerOrder/secondTreatment/advice")
    public Observable<BaseResponse<SecondaryTreatmentOpinion>> advice(
            @Query("orderId") String orderId
    );

    //我的咨询列表详情
    @POST("mall/order/customerOrder/detail")
    public Observable<BaseResponse<InquiryOrder>> detail(
            @Query("orderId") String orderId
    );

    //我的咨询列表详情查询诊断id
    @GET("mall/order/patientConsultDisease/getInfoByOrderDiagnosisId")
    public Observable<BaseResponse<InquiryOrderPatient>> getInfoByOrderDiagnosisId(
            @Query("orderDiagnosisId") String orderDiagnosisId
    );

    //我的咨询详情
    @POST("mall/order/partnerOrder/imSession/patient/detail")
    public Observable<BaseResponse<SecondaryTreatmentPatient>> getPatientInfo(
            @Query("imSessionId") String imSessionId
    );

    //提交第二诊疗订单查寻
    @POST("mall/order/customerOrder/secondTreatment/userOrderList")
    public Observable<BaseResponse<SecondaryTreatmentOrderParent>> userOrderList(
            @Body Map<Object, Object> body
    );
    //第二诊疗查寻状态
    @GET("transaction/secondTreatment/order/queryByOrderId")
    public Observable<BaseResponse<SecondOrderStatusEntity>> queryByOrderId(
            @Query("orderId") String orderId
    );

}
