/*
 * Drives the payment screen by sending order payment requests through a Retrofit OrderHttpApi and
 * handling the replies in one set of callbacks. Each request is enqueued with a JztNetCallback
 * tagged by an int flag, and onSuccess, onFailure and onSpecial switch on that flag to interpret
 * the reply. A successful payment-mode load stores the PaymentModel in PaymentModelImpl and fills
 * the View. The channel requests then read the order flag from that stored model, so such a load
 * must have succeeded first. Balance payment and order-pay change both end in the pay-success
 * callback request, whose reply opens the order success page.
 */
package com.garneno.shopping.order.payment;

import com.google.gson.Gson;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.order_api.AliPayVO;
import com.garneno.support.http.api.order_api.OrderHttpApi;
import com.garneno.support.http.api.order_api.OrderSuccModel;
import com.garneno.support.http.api.order_api.PaymentModel;
import com.garneno.support.http.api.order_api.WxPreReqVO;
import com.garneno.support.http.api.order_api.YiwangtongReqVO;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyCancelOrder;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;

import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class PaymentPresenter extends  PaymentContract.Presenter implements JztNetExecute {


    /**
     * Each enqueued request carries one of these flags so the shared callbacks know which reply
     * arrived; the values must stay distinct.
     */
    private final static int GET_PAYMENT=1;//获取支持的支付信息
    private final static int ALIPAY=2;//支付宝支付
    private final static int WEIXIN=3;//微信支付
    private final static int GLOBAL=4;//支付宝国际支付
    private final static int CHANGE_ORDER_PAY=5;//变更订单支付
    private final static int PAY_SUCC_CALLBACK=6;//支付成功回调
    private final static int BALANCEPAY=7;//余额支付
    private final static int GET_ORDER_TINGLIBAO=8;
    private final static int YIWANGTONG=9;//医网通支付

    private OrderHttpApi api;
    /**
     * Written by balancePay and changeOrderPay and read when their replies arrive, so it holds the
     * order id of the most recent of those two calls.
     */
    private String orderId;

    PaymentPresenter(PaymentContract.View pBaseView) {
        super(pBaseView);
        // The API proxy and the PaymentModelImpl are created once per presenter, so the stored
        // model lives as long as the presenter does.
        api = HttpUtils.getInstance().getRetrofit().create(OrderHttpApi.class);
        setModelImpl(new PaymentModelImpl());

    }

    @Override
    public void startToLoad(String preOrderVO) {
        getPView().showDialog();
        startToLoadWithoutLoading(preOrderVO);

    }

    @Override
    public void startToLoadWithoutLoading(String orderId) {

        // The double-brace HashMap is an anonymous subclass whose initializer copies the public
        // parameters first and then puts orderNumber, so an orderNumber key among the public
        // parameters would be replaced.
        Call<PaymentModel> call = api.gainPaymentMode(new HashMap<String, Object>(){
            {
                //公共参数
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("orderNumber", orderId);
            }
        });
        call.enqueue(new JztNetCallback<PaymentModel>()
                .setJztNetExecute(this)
                .setFlag(GET_PAYMENT)
                .build());
    }

    @Override
    public void startToLoadByTinglibao() {
        getPView().showDialog();
        Call<OrderSuccModel> call = api.getTinglibaoOrder(new HashMap<String, Object>());
        call.enqueue(new JztNetCallback<OrderSuccModel>()
                .setJztNetExecute(this)
                .setFlag(GET_ORDER_TINGLIBAO)
                .build());
    }

    @Override
    public void alipay(String orderId, float minusAmount, boolean isMixedBalance) {
        getPView().showDialog();

        // Keys and values are paired by position, so both lists must keep the same order.
        // isMixedBalance true is sent as "1", and a minusAmount of 9.9f as "9.9". The order flag
        // comes from the stored model.
        Call<AliPayVO> call = api.AliPayInfo(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("payAmount", "orderFlag", "orderNumber", "channelKey","isMixedPayment","orderSource"),
                Arrays.asList(minusAmount+"", getPModelImpl().getOrderFlag(), orderId, "ALIPAY_APP",(isMixedBalance?1:0)+"",getPView().getOrderSource())));
        call.enqueue(new JztNetCallback<AliPayVO>()
                .setJztNetExecute(this)
                .setFlag(ALIPAY)
                .build());
    }

    @Override
    public void weixinPay(String orderId, float minusAmount, boolean isMixedBalance) {
        getPView().showDialog();

        // Same parameters as alipay apart from the channel key; onSuccess turns the AliPayVO reply
        // into a WxPreReqVO.
        Call<AliPayVO> call = api.weixinInfo(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("payAmount", "orderFlag", "orderNumber", "channelKey","isMixedPayment","orderSource"),
                Arrays.asList(minusAmount+"", getPModelImpl().getOrderFlag(), orderId, "WECHAT_APP",(isMixedBalance?1:0)+"",getPView().getOrderSource())));
        call.enqueue(new JztNetCallback<AliPayVO>()
                .setJztNetExecute(this)
                .setFlag(WEIXIN)
                .build());
    }


    @Override
    public void balancePay(String orderId, float minusAmount) {
        this.orderId=orderId;
        getPView().showDialog();
        // Balance payment is never sent as mixed, so isMixedPayment is fixed at "0".
        Call<EmptyDataModel> call = api.balancePay(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("payAmount", "orderFlag", "orderNumber", "channelKey","isMixedPayment","orderSource"),
                Arrays.asList(minusAmount+"",  getPModelImpl().getOrderFlag(), orderId, "YUE","0",getPView().getOrderSource())));
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(this)
                .setFlag(BALANCEPAY)
                .build());
    }

    @Override
    public void globalAliPay(String orderId, float minusAmount) {
        getPView().showDialog();
        // goodsInfo and totalQuantity come from the first order item of the stored model and are
        // empty strings when there is none.
        Call<AliPayVO> call = api.globalAlipayInfo(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("payAmount", "orderFlag", "orderNumber", "channelKey","isMixedPayment","orderSource","goodsInfo","totalQuantity"),
                Arrays.asList(minusAmount+"",  getPModelImpl().getOrderFlag(), orderId, "ALIPAY_GLOBALPAY_APP","0",getPView().getOrderSource(),getPModelImpl().getGoodsInfo(),getPModelImpl().getTotalQuantity())));
        call.enqueue(new JztNetCallback<AliPayVO>()
                .setJztNetExecute(this)
                .setFlag(GLOBAL)
                .build());
    }

    @Override
    public void changeOrderPay(String orderId) {
        this.orderId=orderId;
        getPView().showDialog();
        ReqBodyCancelOrder req = new ReqBodyCancelOrder();
        // The public parameters are set on the request body before the order id; the id kept in
        // the field is what the reply later hands to paySuccCallback.
        PublicHeaderParamsUtils.setPublicParams(req);
        req.setOrderId(orderId);
        Call<EmptyDataModel> call = api.changeOrderPay(req);
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(this)
                .setFlag(CHANGE_ORDER_PAY)
                .build());
    }


    @Override
    public void paySuccCallback(String orderNumber, Integer payStatus, String trade_no) {
        getPView().showDialog();

        HashMap<String, String> map = new HashMap<>();
        PublicHeaderParamsUtils.addCommenParams(map);
        map.put("orderId", orderNumber);
        map.put("payStatus", payStatus + "");
        map.put("trade_no", trade_no);

        Call<OrderSuccModel> call = api.paySuccCallback(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("payStatus", "trade_no", "orderNumber"),
                Arrays.asList(payStatus + "", trade_no, orderNumber)));
        call.enqueue(new JztNetCallback<OrderSuccModel>()
                .setJztNetExecute(this)
                .setFlag(PAY_SUCC_CALLBACK)
                .build());
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        getPView().delDialog();
        switch (flag) {
            case GET_PAYMENT:

                // Only a PaymentModel body with status 0 is stored; any other body leaves the
                // previous model and the View unchanged.
                if(response.body() instanceof PaymentModel&& ((PaymentModel) response.body()).getStatus()==0){

                    getPModelImpl().setModel(((PaymentModel)response.body()) );
                    getPView().hasData(getPModelImpl().hasData(),1);
                    // With no data, the View has already been told through hasData, and the
                    // following steps read data, so the case stops here.
                    if(!getPModelImpl().hasData()){
                        break;
                    }
                    //设置商品金额和总金额
                    getPView().setPrice(((PaymentModel)response.body()).getData().getOrderList().getMinusAmount(),((PaymentModel)response.body()).getData().getOrderList().getTotalAmount());
                    getPView().hasOffline(getPModelImpl().hasOfflinePay());
                    getPView().setPaymentList(getPModelImpl().getPaymentList());
                    getPView().setBalanceUsed(getPModelImpl().isMixedPayOrder());
                    getPView().setCanMixPay(getPModelImpl().isOrderCanPayMixed());
                    // Which balance line appears depends on the View's balance-used state, set
                    // just above from isMixedPayOrder. An order already using balance shows the
                    // deducted amount; otherwise the available balance and the deductible amount
                    // are shown.
                    if(!getPView().isBalanceUsed()){
                        getPView().setBalanceInfo(getPModelImpl().getBalance(),getPModelImpl().getDeductibleAmount());
                    }
                    else{
                        getPView().setBalanceUsedInfo(getPModelImpl().getDeductedAmount());
                    }

                    // The deadline is shifted by 16 * 60 * 60 * 1000 = 57,600,000 ms before it
                    // reaches the countdown; for example, a deadline of 1,000 becomes 57,601,000.
                    getPView().startCountDown(getPModelImpl().getDeadline() + 16 * 60 * 60 *  1000);
                }
                break;
            case ALIPAY:

                getPView().Alipay(((AliPayVO) response.body()));
                break;
            case GLOBAL:

                getPView().GlobalAlipay(((AliPayVO) response.body()));
                break;
            case WEIXIN:
                WxPreReqVO wxPreReqVO = new WxPreReqVO();
                try {

                    // The WeChat parameters arrive as a JSON string in orderInfo. They are parsed
                    // into WxPreReqVO.DataBean, and the app id is stored globally before the View
                    // starts payment. Any exception here, such as malformed JSON or a missing
                    // body, only shows a toast.
                    WxPreReqVO.DataBean extendInfo = new Gson().fromJson(((AliPayVO) response.body()).getData().getOrderInfo(), WxPreReqVO.DataBean.class);
                    wxPreReqVO.setData(extendInfo);
                    ApplicationForModule.wxAppId = extendInfo.getAppid();
                    getPView().WeixinPay(wxPreReqVO);
                }catch (Exception e){
                    ToastUtil.showToast("微信支付失败!");
                }
                break;
            case CHANGE_ORDER_PAY:
                getPView().setPayment(false);
                // A successful order-pay change is reported as paid, using the stored order id,
                // payStatus 1 and an empty trade number.
                paySuccCallback( orderId, 1, "" );
                break;
            case PAY_SUCC_CALLBACK:

                OrderSuccModel orderSuccModel = (OrderSuccModel) response.body();
                getPView().toOrderSuccess(orderSuccModel);
                break;
            case BALANCEPAY:

                // Status 0 means the balance payment went through, and the success callback plus a
                // tracking event follow. Any other status shows a toast and tracks the server
                // message as the reason.
                if(((EmptyDataModel) response.body()).getStatus()==0){
                    paySuccCallback( orderId, 1, "" );
                    if (ZhugeUtils.getInstance() != null) {
                        ZhugeUtils.getInstance().eventTrack("支付成功", Arrays.asList("订单号", "订单金额", "支付方式"),
                                Arrays.asList(orderId + "", getPView().minusAmount + "", "余额"));
                    }
                }else{
                    ToastUtil.showToast("余额支付失败!");
                    if (ZhugeUtils.getInstance() != null) {
                        ZhugeUtils.getInstance().eventTrack("支付失败", Arrays.asList("订单号", "支付方式", "失败原因"),
                                Arrays.asList(orderId + "", "余额", ((EmptyDataModel)response.body()).getMsg() ));
                    }
                }
                break;

            case GET_ORDER_TINGLIBAO:

                // Payment data is loaded for the returned order, and its id and final amount go to
                // the View. startToLoad reopens the dialog that was closed above.
                OrderSuccModel.Order order = ((OrderSuccModel)response.body()).getData().getOrder();
                startToLoad( order.getOrderId());
                getPView().setInfo( order.getOrderId(),order.getFinalAmount() );
                break;

            case YIWANGTONG:

                getPView().toYiwangtongPay(((YiwangtongReqVO)response.body()));

                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().delDialog();
        // Of all the flags, only the payment-mode load reports a failure to the View, with type 2.
        if(flag==GET_PAYMENT) {
            getPView().hasData(false,2);
        }
        else if(flag==GET_PAYMENT) {
            getPView().setSubmitOrderFailToTracker("清单验证失败");
        }

    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().delDialog();
        if(flag==GET_PAYMENT) {
            // A special reply to the payment-mode load counts as missing data only when its HTTP
            // code is not 200.
            if(response.code()!=200) {
                getPView().hasData(false,3);
            }

        }
        else if(flag==GET_PAYMENT) {
            getPView().setSubmitOrderFailToTracker("清单验证失败");
        }
    }

    @Override
    public PaymentActivity getPView() {
        // Narrows the View to PaymentActivity so the presenter can call its methods beyond the
        // contract, such as setPrice and startCountDown.
        return (PaymentActivity) super.getPView();
    }
}
