/*
 * Declares the Retrofit endpoints of the basic services, each returning an RxJava Observable of
 * BaseResponse. Paths are relative, so they resolve against the base URL of whichever client
 * builds the interface. Logout and account removal take their paths from ApiConstants; the others
 * are written inline. Simple parameters travel as query strings, maps as serialized request
 * bodies, and the image upload as a multipart part with its type in the query.
 */
package com.jk.libbase.http;

import com.jk.libbase.model.CertifyInfoModel;
import com.jk.libbase.model.CustomRecommend;
import com.jk.libbase.model.InquiryOrderServicePhone;
import com.jk.libbase.model.WXPayBean;
import com.jk.libbase.prescription.OnlineHospitalConfig;
import com.jk.libbase.prescription.PrescriptionDetailEntity;
import com.jk.personal.common.http.ApiConstants;
import com.teldanix.lib.http.response.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The basic services of the live app: account, global config, prescriptions, privacy switch.
 */
public interface BasicApiService {

    //退出登录
    @POST(ApiConstants.LOGOUT)
    Observable<BaseResponse<Object>> appLogout();

    //注销账户
    @POST(ApiConstants.WRITE_OFF)
    Observable<BaseResponse<Object>> writeOff();

    //医生认证信息
    @GET("basic/doctor/certification/info")
    Observable<BaseResponse<CertifyInfoModel>> getCertInfo();

    //提醒医生团队
    @POST("health/doctor/team/remind")
    Observable<BaseResponse<Object>> remindTeam(@Query("patientId") long patientId, @Query("teamdcId") long teamdcId);

    //全局配置
    @GET("basic/sys/global/config/getByKey")
    Observable<BaseResponse<InquiryOrderServicePhone>> getByKey(@Query("configKey") String configKey);

    //电子处方详情
    @GET("health/prescription/online/detail")
    Observable<BaseResponse<PrescriptionDetailEntity>> getPrescriptionDetailEntity(
            @Query("prescriptionOnlineCode") String prescriptionOnlineCode);

    //互联网医院配置
    @GET("health/prescription/online/hospital/queryByCode")
    Observable<BaseResponse<OnlineHospitalConfig>> queryOnlineHospitalByCode(
            @Query("onlineHospitalCode") String onlineHospitalCode);

    //作废处方
    @POST("health/prescription/online/cancel")
    Observable<BaseResponse<Object>> cancelPrescription(
            @Query("prescriptionOnlineCode") String prescriptionOnlineCode);

    //个性化推荐开关
    @GET("basic/user/customRecommend/queryByUserId")
    Observable<BaseResponse<CustomRecommend>> queryByUserId();

    /**
     * Saves the personalised recommendation switch that queryByUserId reads; the map's entries are
     * serialized as the request body.
     */
    @POST("basic/user/customRecommend/saveOrUpdate")
    Observable<BaseResponse<Object>> saveOrUpdate(@Body Map<Object, Object> map);

    //商家客服电话
    @GET("basic/merchant/servicePhone")
    Observable<BaseResponse<String>> queryMerchantPhone(@Query("merchantId") String merchantId);

    //微信支付：下单
    @POST("payment/wxpay/app")
    Observable<BaseResponse<WXPayBean>> wxPay(@Body Map<String, Object> body);

    //微信支付：同步结果
    @POST("payment/wxpay/paySyncBack")
    Observable<BaseResponse<Object>> wxPaySyncBack(@Query("orderId") String orderId);

    //图片上传（type: 3 资源, 6 社区），返回图片地址
    @Multipart
    @POST("basic/file/upload")
    Observable<BaseResponse<String>> uploadImage(@Part MultipartBody.Part file, @Query("type") int type);
}
