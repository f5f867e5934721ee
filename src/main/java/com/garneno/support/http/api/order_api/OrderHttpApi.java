/*
 * Declares the HTTP endpoints for the order flow: settlement, order submission, payment, cancel
 * and confirm, invoices, comments, and after-sale refunds and returns. It also holds one small
 * request bean. The methods share no state, so the caller passes every path id and parameter map
 * on each call. Five methods post to the same pay/submitPay path and differ only in method name,
 * in the value type of the map, and in the class the response body is parsed into.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.CartVO;
import com.garneno.support.constants.BaseModel;
import com.garneno.support.constants.PrepareOrderModel;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyAddCart;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyBuyNow;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyCancelOrder;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyPrepareOrder;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyPrepareOrderSubmit;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for orders, payment, invoices, comments and after-sales. Each method only
 * builds a Call, and nothing is sent until it is executed or enqueued. Paths without a leading
 * slash resolve against the base URL's path. The form-encoded LorriTro path starts with "/", so it
 * resolves from the host root instead.
 */
public interface OrderHttpApi {
    //*****************获取默认支付方式******************
    @GET("trade/order/v1/orders/appPrePay")
    Call<PaymentModel> gainPaymentMode(@QueryMap Map<String, Object> map);

    //*****************修改支付方式*******************
    @PUT("trade/order/v1/orders/pay-type")
    Call<EmptyDataModel> changeOrderPay(@Body ReqBodyCancelOrder requsetBody);

    /**
     * The response is a raw BaseModel, so any data payload of the invoice send comes back untyped.
     */
    @POST("invoice/v3/e-invoice/sendInvoice")
    Call<BaseModel> sendInvoice(@Body Map<String, String> map);

    /**
     * This, AliPayInfo and globalAlipayInfo have identical path, body type and response type, so
     * whatever tells one payment channel from another has to be carried inside the map.
     */
    @POST("pay/submitPay")
    Call<AliPayVO> weixinInfo(@Body Map<String, String> map);

    @POST("pay/submitPay")
    Call<AliPayVO> AliPayInfo(@Body Map<String, String> map);

    @POST("pay/submitPay")
    Call<AliPayVO> globalAlipayInfo(@Body Map<String, String> map);

    /**
     * The map takes Object values, unlike the other submitPay calls, so numbers or nested objects
     * can be serialized as they are. The reply is parsed as YiwangtongReqVO.
     */
    @POST("pay/submitPay")
    Call<YiwangtongReqVO> yiwangtongInfo(@Body Map<String, Object> map);

    /**
     * The reply is parsed as EmptyDataModel, so a balance payment keeps no response data beyond
     * what that type reads.
     */
    @POST("pay/submitPay")
    Call<EmptyDataModel> balancePay(@Body Map<String, String> map);

    //订单成功回调
    @POST("order/v3/orders/save-payment-result")
    Call<OrderSuccModel> paySuccCallback(@Body Map<String, String> map);

    /*申请取消*/
    @PUT("order/v3/orders/cancel")
    Call<EmptyDataModel> submitCancelOrder(@Body Map<String, String> p);

    /*确认收货*/
    @PUT("order/v3/orders/confirm/{orderNumber}")
    Call<EmptyDataModel> submitConfirmReceipt(@Path("orderNumber") String orderNumber, @QueryMap Map<String, String> p);

    //*****************查询取消订单原因列表****************
    @GET("order/v3/orders/cancel-order-reason-list")
    Call<CancelOrderReasonModel> getCancelReasonList(@QueryMap Map<String, String> map);

    /**
     * Deletion is a POST with a body, while cancel and confirm-receipt go through PUT.
     */
    @POST("order/v3/orders/delete-order")
    Call<EmptyDataModel> deleteOrder(@Body Map<String, String> map);

    /**
     * The created order comes back as OrderSuccModel.Order wrapped in the generic BaseModel.
     * paySuccCallback returns OrderSuccModel directly instead.
     */
    @POST("trade/order/v1/orders")
    Call<BaseModel<OrderSuccModel.Order>> submitOrder(@Body ReqBodyPrepareOrderSubmit requestBody);

    /*查询订单列表（全部）*/
    @GET("order/v3/orders/show/list")
    Call<OrderListModel> getOrderListAll(@QueryMap Map<String, String> p);

    /*查询订单详情*/
    @GET("order/v3/orders/show/{orderNumber}")
    Call<OrderDetailModel> getOrderDetail(@Path("orderNumber") String orderNumber, @QueryMap Map<String, String> p);

    /**
     * The reply wraps CartVO in the generic BaseModel, not a dedicated response class.
     */
    @POST("trade/shopcart/v1/shopcarts/buy")
    Call<BaseModel<CartVO>> buyNow(@Body ReqBodyBuyNow requestBody);

    /*查询电子发票*/
    @GET("invoice/v3/e-invoice/{orderNumber}")
    Call<InvoiceModel> getInvoice(@Path("orderNumber") String orderNumber, @QueryMap Map<String, String> p);

    /*查询红包*/
    @GET("adapter/prize/getPrizeQualification")
    Call<PrizeNumModel> getPrizeNum(@QueryMap Map<String, String> p);

    /*查询订单列表（搜索）*/
    @POST("order/v3/orders/search-order")
    Call<OrderListModel> getSearchOrderList(@Body Map<String, String> body);

    /*查询推荐商品*/
    @POST("recommend/order-cart")
    Call<com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel> getRecommends(@Body Map<String, String> body);

    /*获取商品售后数据*/
    @GET("service/v3/after-sales/{userId}/list")
    Call<AfterOrderListModel> getAfterSaleList(@Path("userId") String userId, @QueryMap Map<String, String> body);

    /**
     * The body is the same DataBean type that getEvaluateDetial returns inside
     * EvaluateDetialModel, so a fetched comment detail can be posted back in the same shape.
     */
    @POST("order/v3/comments")
    Call<EvaluateSuccessModel> postEvaluateSubmit(@Body EvaluateDetialModel.DataBean data);

    /**
     * Same path as postEvaluateSubmit, but read with GET and filtered only by the query map.
     */
    @GET("order/v3/comments")
    Call<EvaluateListModel> getEvaluateList(@QueryMap Map<String, String> body);

    /**
     * The order number path segment selects the comments of a single order.
     */
    @GET("order/v3/comments/{orderNumber}")
    Call<EvaluateDetialModel> getEvaluateDetial(@Path("orderNumber") String orderNumber, @QueryMap Map<String, String> body);

    /**
     * The path takes the order number. The after-sale calls below take an afterOrderNumber
     * instead.
     */
    @GET("service/v3/after-sales/preview/{orderNumber}")
    Call<RefundModel> getRefund(@Path("orderNumber") String orderNumber, @QueryMap Map<String, String> body);

    @POST("service/v3/after-sales")
    Call<RefundSuccessModel> postRefundSubmit(@Body ReqBodyRefundSubmit requestBody);

    /**
     * Detail, progress and sendback lookups are all keyed by the after-sale number, not the order
     * number.
     */
    @GET("service/v3/after-sales/{afterOrderNumber}")
    Call<RefundDetialModel> getRefundDetial(@Path("afterOrderNumber") String afterOrderNumber, @QueryMap Map<String, String> body);

    @GET("service/v3/after-sales/progress/{afterOrderNumber}")
    Call<RefundScheduleModel> getRefundSchedule(@Path("afterOrderNumber") String afterOrderNumber, @QueryMap Map<String, String> body);

    /**
     * The only call in this interface with no query or body map; the path segment alone identifies
     * the request.
     */
    @GET("service/v3/after-sales/sendback/{afterOrderNumber}")
    Call<RefundExpressModel> getRefundExpress(@Path("afterOrderNumber") String afterOrderNumber);

    /**
     * Posts the return-shipping data to the same path that getRefundDetial reads with GET, reusing
     * the DataBean type that getRefundExpress returns.
     */
    @POST("service/v3/after-sales/{afterOrderNumber}")
    Call<RefundSuccessModel> postRefundExpressSubmit(@Path("afterOrderNumber") String afterOrderNumber, @Body RefundExpressModel.DataBean data);

    @POST("trade/shopcart/v1/shopcarts")
    Call<EmptyDataModel> addToCart(@Body ReqBodyAddCart body);

    /**
     * The settlement reply is parsed as PrepareOrderModel, and submitOrder later sends a separate
     * ReqBodyPrepareOrderSubmit.
     */
    @POST("trade/shopcart/v1/shopcarts/settlement")
    Call<PrepareOrderModel> getPrepareOrder(@Body ReqBodyPrepareOrder requestBody);

    /**
     * Same path, body and response type as getRecommends, so the two calls send identical
     * requests.
     */
    @POST("recommend/order-cart")
    Call<com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel> getRecommendGoods(@Body Map<String, String> body);

    /**
     * shareFail and shareSuccess send the same ReqBodyRedBagShare body and differ only in the
     * path.
     */
    @POST("trade/order/v1/orders/sharefailed")
    Call<EmptyDataModel> shareFail(@Body ReqBodyRedBagShare body);

    @POST("trade/order/v1/orders/sharesuccess")
    Call<EmptyDataModel> shareSuccess(@Body ReqBodyRedBagShare body);

    /**
     * 获取听力宝下单信息
     */
    @FormUrlEncoded
    @POST("/orders/submitOrderByLorriTro.json")
    Call<OrderSuccModel> getTinglibaoOrder(@FieldMap Map<String, Object> map);

    /**
     * Nested in an interface, so this class is implicitly public and static. paymentCfgId is a
     * boxed Integer that can stay null when unset, and minusAmount is kept as a string rather than
     * a number.
     */
    class WxReqBean {
        private String orderId;
        private Integer paymentCfgId;
        private String minusAmount;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public Integer getPaymentCfgId() {
            return paymentCfgId;
        }

        public void setPaymentCfgId(Integer paymentCfgId) {
            this.paymentCfgId = paymentCfgId;
        }

        public String getMinusAmount() {
            return minusAmount;
        }

        public void setMinusAmount(String minusAmount) {
            this.minusAmount = minusAmount;
        }
    }
}
