/*
 * Declares the order, payment, cart and share endpoints as a Retrofit interface. Every method is a
 * form-encoded POST that returns a Call, which the caller runs with execute or enqueue, and
 * Gson-style conversion turns the body into the model type given as the generic type. Each @Field
 * becomes one form field, and each @FieldMap entry becomes a separate field.
 */
package com.garneno.ordermodule;

import com.garneno.basemodule.EmptyDataModel;
import com.garneno.ordermodule.cancelorder.CancelOrderReasonModel;
import com.garneno.ordermodule.orderdetail.OrderDetailModel;
import com.garneno.ordermodule.orderlist.OrderListModel;
import com.garneno.ordermodule.orderresult.GoodsRecommendModel;
import com.garneno.ordermodule.orderresult.OrderSuccModel;
import com.garneno.support.http.api.order_api.AliPayVO;

import com.garneno.support.http.api.order_api.PaymentModel;
import com.garneno.support.http.api.order_api.WxPreReqVO;
import com.garneno.support.constants.PrepareOrderModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderHttpApi {

    /**
     * weixinInfo, AliPayInfo and globalAlipayInfo post the same fields to the same endpoint. They
     * differ only in the type the response is parsed into, so the paymentCfgId that is sent has to
     * match the method chosen.
     */
    @FormUrlEncoded
    @POST("/mobile/payments/getOrderPayment.json")
    Call<WxPreReqVO> weixinInfo(@Field("orderId") String orderId, @Field("paymentCfgId") Integer paymentCfgId);

    //结果通知
    @FormUrlEncoded
    @POST("/mobile/payments/saveOrderPayment.json")
    Call<OrderSuccModel> paySuccCallback(@Field("orderId") String orderId, @Field("payStatus") Integer payStatus,
                                         @Field("trade_no") String trade_no);

    @FormUrlEncoded
    @POST("/mobile/payments/getOrderPayment.json")
    Call<AliPayVO> AliPayInfo(@Field("orderId") String orderId, @Field("paymentCfgId") Integer paymentCfgId);

    @FormUrlEncoded
    @POST("/mobile/payments/getOrderPayment.json")
    Call<AliPayVO> globalAlipayInfo(@Field("orderId") String orderId, @Field("paymentCfgId") Integer paymentCfgId);

    /**
     * Lists the payment configurations available to one order; the ids that come back are what the
     * getOrderPayment calls expect.
     */
    @FormUrlEncoded
    @POST("/paymentType/getPaymentCfgAllByOrder.json")
    Call<PaymentModel> gainPaymentMode(@Field("orderId") String orderId);


    /**
     * The caller builds the filter and paging map; its keys are sent as they are.
     */
    @FormUrlEncoded
    @POST("/mds/api/app/apiv3_0/listOrder3_0.json")
    Call<OrderListModel> getOrderList(@FieldMap Map<String, String> parameter);


    @FormUrlEncoded
    @POST("/mds/api/app/apiv3_0/getOrder.json")
    Call<OrderDetailModel> getOrderDetail(@Field("orderId") String orderId);


    /**
     * App订单全部
     */
    @FormUrlEncoded
    @POST("/mds/api/app/apiv3_0/ucenterOrderList3_0.json")
    Call<OrderListModel> getOrderListAll(@FieldMap Map<String, String> parameter);

    @FormUrlEncoded
    @POST("/mobile/orders/deleteOrder.json")
    Call<EmptyDataModel> deleteOrder(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("/mds/api/app/apiv3_0/cancelOrderReasonList.json")
    Call<CancelOrderReasonModel> getCancelReasonList(@Field("orderId") String orderId);


    /**
     * reasonId and reasonText normally come from CancelAdapter.getCheckReason and getReason. For
     * an "other" reason, the text is whatever the user typed.
     */
    @FormUrlEncoded
    @POST("/mds/api/app/apiv3_0/submitCancelOrderReason.json")
    Call<CancelOrderReasonModel> submitCancelOrder(@Field("orderId") String orderId,
                                                   @Field("reasonId") int reasonId,
                                                   @Field("reasonText") String reasonText);


    @FormUrlEncoded
    @POST("/mds/api/app/apiv2_4/changeOrderAPP2_8.json")
    Call<EmptyDataModel> changeOrderPay(@Field("orderId") String orderId);

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("/mds/api/app/apiv3_0/submitOrder3_2.json")
    Call<OrderSuccModel> submitOrder(@FieldMap Map<String, String> parameterJSON);

    /**
     * The cart is sent as one pre-serialised JSON string in the cartJson field.
     */
    @FormUrlEncoded
    @POST("/mds/api/app/apiv2_4/addProductToCart2_7_4.json")
    Call<EmptyDataModel> addToCart(@Field("cartJson") String parameterJSON);

    /**
     * Sends the same cartJson payload as addToCart, together with an integer issego flag.
     */
    @FormUrlEncoded
    @POST("/mds/api/app/apiv3_0/prepareCart3_2.json")
    Call<PrepareOrderModel> getPrepareOrder(@Field("cartJson") String cartJson,
                                            @Field("issego") int issego);


    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/getGoodsrecomd3_0.json")
    Call<GoodsRecommendModel> getRecommendGoods(@Field("page") int page, @Field("num") int num);


    /**
     * Reports a completed share identified by uuid; shareFail sends only the uuid.
     */
    @FormUrlEncoded
    @POST("/mds/api/app/apiv2_4/shareCallback4.json")
    Call<EmptyDataModel> shareSuccess(@Field("uuid") String uuid,
                                      @Field("key") String key,
                                      @Field("shareTo") int shareTo);

    @FormUrlEncoded
    @POST("/mds/api/app/apiv2_4/shareFail4.json")
    Call<EmptyDataModel> shareFail(@Field("uuid") String uuid);
}
