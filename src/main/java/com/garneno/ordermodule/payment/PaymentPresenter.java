/*
 * Runs the payment screen. Each public action shows the activity's progress dialog, enqueues one
 * Retrofit call on the order API and tags its callback with a flag constant. Results return to
 * onSuccess, onFailure or onSpecial, which close the dialog and switch on that flag to pass the
 * response body to the view or the model. Switching to cash on delivery chains two calls:
 * changeOrderPay stores the order id, and its success starts paySuccCallback with that id.
 */
package com.garneno.ordermodule.payment;

import com.garneno.support.http.api.order_api.WxPreReqVO;
import com.garneno.support.http.api.order_api.AliPayVO;
import com.garneno.support.http.api.order_api.PaymentModel;
import com.garneno.basemodule.EmptyDataModel;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.ordermodule.OrderHttpApi;
import com.garneno.ordermodule.orderresult.OrderSuccModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 支付方式
 */
public class PaymentPresenter extends PaymentContract.Presenter implements JztNetExecute{

    /**
     * Flag values route each enqueued call's result in onSuccess, onFailure and onSpecial. They
     * must stay distinct, or a response body would be cast to the wrong type.
     */
    public static final int GET_PAYMENT = 1;

    public static final int ALIPAY = 2;

    public static final int WEIXIN = 3;

    public static final int GLOBAL = 4;

    public static final int CHANGE_ORDER_PAY = 5;

    public static final int PAY_SUCC_CALLBACK = 6;

    /**
     * Created once per presenter from the shared Retrofit instance and used by every request
     * below.
     */
    private OrderHttpApi api = HttpUtils_2.getInstance().getRetrofit().create(OrderHttpApi.class);

    /**
     * Written only by changeOrderPay and read when its success starts paySuccCallback. A second
     * changeOrderPay before the first returns would overwrite it.
     */
    private String orderId;

    public PaymentPresenter(PaymentContract.View view) {
        super(view);
        // The model must be set here, because the GET_PAYMENT branch of onSuccess stores the
        // fetched PaymentModel through getPModelImpl.
        setModelImpl(new PaymentModelImpl());
    }

    /**
     * 获取支付方式
     * @param buyerIds
     */
    @Override
    public void startToLoad(String buyerIds) {
        ((PaymentActivity) getPView().getViewSelf()).showDialog();
        Call<PaymentModel> call = api.gainPaymentMode(buyerIds);
        // The GET_PAYMENT flag tells onSuccess to cast the body to PaymentModel and feed it to the
        // model.
        call.enqueue(new JztNetCallback<PaymentModel>().setJztNetExecute(this).setFlag(GET_PAYMENT).build());
    }

    /**
     * 阿里支付
     * @param PayOrderId
     */
    @Override
    public void alipay(String PayOrderId) {
        ((PaymentActivity) getPView().getViewSelf()).showDialog();
        Call<AliPayVO> call = api.AliPayInfo(PayOrderId, 1);
        call.enqueue(new JztNetCallback<AliPayVO>().setJztNetExecute(this).setFlag(ALIPAY).build());
    }

    /**
     * 微信支付
     * @param PayOrderId
     */
    @Override
    public void weixinPay(String PayOrderId) {
        ((PaymentActivity) getPView().getViewSelf()).showDialog();
        Call<WxPreReqVO> call = api.weixinInfo(PayOrderId, 2);
        call.enqueue(new JztNetCallback<WxPreReqVO>().setJztNetExecute(this).setFlag(WEIXIN).build());
    }

    /**
     * 国际支付宝
     * @param PayOrderId
     */
    @Override
    public void globalAliPay(String PayOrderId) {
        ((PaymentActivity) getPView().getViewSelf()).showDialog();
        Call<AliPayVO> call = api.globalAlipayInfo(PayOrderId, 17);
        call.enqueue(new JztNetCallback<AliPayVO>().setJztNetExecute(this).setFlag(GLOBAL).build());
    }

    /**
     * 货到付款
     * @param delivery_no
     */
    @Override
    public void changeOrderPay(String delivery_no) {
        // Saved before the request so the CHANGE_ORDER_PAY success branch can pass the same order
        // id to paySuccCallback.
        this.orderId = delivery_no;
        ((PaymentActivity) getPView().getViewSelf()).showDialog();
        Call<EmptyDataModel> call = api.changeOrderPay(delivery_no);
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(this).setFlag(CHANGE_ORDER_PAY).build());
    }

    /**
     * 支付成功回调
     * @param delivery_no
     * @param online_pay
     * @param trade_no
     */
    @Override
    public void paySuccCallback(String delivery_no, Integer online_pay, String trade_no) {
        ((PaymentActivity) getPView().getViewSelf()).showDialog();
        Call<OrderSuccModel> call = api.paySuccCallback(delivery_no,online_pay,trade_no);
        call.enqueue(new JztNetCallback<OrderSuccModel>().setJztNetExecute(this).setFlag(PAY_SUCC_CALLBACK).build());
    }


    @Override
    public void onSuccess(Call call, Response response, int flag) {
        ((PaymentActivity) getPView().getViewSelf()).delDialog();
        // Each case casts response.body() to the type declared by the request that used that flag.
        switch (flag){
            case GET_PAYMENT:
                getPModelImpl().setModel((PaymentModel) response.body());
                // The view reads the model only after setModel, so this order must be kept. The
                // second argument to hasData separates outcomes: 1 here, 2 on failure, 3 on a
                // special response.
                getPView().hasData(getPModelImpl().hasData(), 1);
                getPView().hasOffline(getPModelImpl().hasOfflinePay());
                getPView().setPaymentList(getPModelImpl().getPaymentList());
                break;
            case ALIPAY:
                getPView().Alipay((AliPayVO) response.body());
                break;
            case WEIXIN:
                getPView().WeixinPay((WxPreReqVO) response.body());
                break;
            case GLOBAL:
                getPView().GlobalAlipay((AliPayVO) response.body());
                break;
            case CHANGE_ORDER_PAY:
                // After the switch to cash on delivery, the view's payment state is cleared. The
                // order is then confirmed with online_pay 1 and an empty trade number, and that
                // call shows the dialog again.
                getPView().setPayment(false);
                paySuccCallback(orderId,1,"");
                break;
            case PAY_SUCC_CALLBACK:
                getPView().toOrderSuccess((OrderSuccModel) response.body());
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        ((PaymentActivity) getPView().getViewSelf()).delDialog();
        // Only a failed payment-mode load puts the view into an error state. For the other flags,
        // the dialog is just closed.
        if (flag == GET_PAYMENT){
            getPView().hasData(false, 2);
        } else if (flag == 1){
            ((PaymentActivity) getPView().getViewSelf()).setSubmitOrderFailToTracker("清单验证失败");
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        ((PaymentActivity) getPView().getViewSelf()).delDialog();
        // This mirrors onFailure, but code 3 lets the view tell a special response apart from a
        // network failure.
        if (flag == GET_PAYMENT){
            getPView().hasData(false, 3);
        } else if (flag == 1){
            ((PaymentActivity) getPView().getViewSelf()).setSubmitOrderFailToTracker("清单验证失败");
        }
    }
}
