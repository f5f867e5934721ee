/*
 * Wraps the payment endpoints: fetching Alipay data for an order, reporting a payment outcome,
 * reading the payment modes of an order, and changing an order's payment. Each method posts one
 * QmyRequest synchronously via WrappedHttpRequest.post and parses the JSON with Gson. It returns
 * null when the response is null or empty. The eager instance is registered with the application
 * in the static block and keeps no state between calls.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.AliPayVO;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.OrderPaymentMode;
import com.garneno.kingpharmacist.data.OrderSucc;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class PaymentManager {
    /**
     * Must stay above the static block so it is already built when it is registered.
     */
    private static final PaymentManager instance = new PaymentManager();

    static {
        QmyApplication.getInstance().addManager(instance);
    }

    public static PaymentManager getInstance() {
        return instance;
    }

    public ObjectResult<AliPayVO> gainAlipayInfo(String orderId, Integer paymentCfgId) {
        QmyRequest request = new QmyRequest(Urls.GAIN_ALIPAY_INFO);
        request.addParam("orderId", orderId);
        request.addParam("paymentCfgId", paymentCfgId);
        String jsonStr = WrappedHttpRequest.post(request);

        ObjectResult<AliPayVO> result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            Type objectResultType = new TypeToken<ObjectResult<AliPayVO>>() {
            }.getType();

            Gson gson = new Gson();


            result = gson.fromJson(jsonStr, objectResultType);
        }
        return result;
    }

    /**
     * Posts orderId, payStatus and trade_no to ALIPAY_SUCC_CALLBACK and parses the answer as
     * ObjectResult<OrderSucc>, the same type that OrderManager.submitOrder returns.
     */
    public ObjectResult<OrderSucc> paySuccCallBack(String orderId, Integer payStatus, String trade_no) {
        QmyRequest request = new QmyRequest(Urls.ALIPAY_SUCC_CALLBACK);
        request.addParam("orderId", orderId);
        request.addParam("payStatus", payStatus);
        request.addParam("trade_no", trade_no);
        String jsonStr = WrappedHttpRequest.post(request);

        ObjectResult<OrderSucc> result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            Type objectResultType = new TypeToken<ObjectResult<OrderSucc>>() {
            }.getType();

            Gson gson = new Gson();
            result = gson.fromJson(jsonStr, objectResultType);
        }
        return result;
    }

    /**
     * Declared to throw Exception, so every caller must catch or rethrow it, even though the body
     * calls the same post and Gson methods that the other methods use without a throws clause.
     */
    public ObjectResult<OrderPaymentMode> gainPayMode(String orderId) throws Exception {
        QmyRequest request = new QmyRequest(Urls.GAIN_PAYMENT_MODE);
        request.addParam("orderId", orderId);
        String jsonStr = WrappedHttpRequest.post(request);

        ObjectResult<OrderPaymentMode> result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            Type objectResultType = new TypeToken<ObjectResult<OrderPaymentMode>>() {
            }.getType();

            Gson gson = new Gson();


            result = gson.fromJson(jsonStr, objectResultType);
        }
        return result;
    }

    /**
     * @param orderId 订单id
     * @return
     */
    public BaseResult changeOrderPay(String orderId) {
        QmyRequest request = new QmyRequest(Urls.CHANGE_ORDER_PAY);
        request.addParam("orderId", orderId);
        String jsonStr = WrappedHttpRequest.post(request);
        BaseResult result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            // BaseResult has no type arguments, so this token gives the same Type as
            // BaseResult.class.
            Type objectResultType = new TypeToken<BaseResult>() {
            }.getType();

            Gson gson = new Gson();
            result = gson.fromJson(jsonStr, objectResultType);
        }
        return result;
    }
}
