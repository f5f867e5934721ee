/*
 * Declares the three roles of the payment screen: a model wrapper around the loaded PaymentModel,
 * the view callbacks the activity implements, and an abstract presenter whose requests each take
 * the order ID. The presenter is built from a view and handles loading, switching to offline
 * payment, payment requests and result reporting. The view turns the results into SDK calls and
 * screen changes.
 */
package com.garneno.ordermodule.payment;

import com.garneno.support.http.api.order_api.WxPreReqVO;
import com.garneno.support.http.api.order_api.AliPayVO;
import com.garneno.support.http.api.order_api.PaymentModel;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.ordermodule.orderresult.OrderSuccModel;

import java.util.List;

public interface PaymentContract {

    /**
     * Wraps one PaymentModel, set through BaseModelImpl, and answers questions about its data.
     */
    interface ModelImpl extends BaseModelImpl<PaymentModel> {

        boolean hasData();

        boolean hasOfflinePay();

        List<PaymentModel.DataBean.PaymentCfg> getPaymentList();
    }

    interface View extends BaseView<PaymentActivity> {
        void hasData(boolean hasData, int code);

        void hasOffline(boolean hasOffline);

        void setPaymentList(List<PaymentModel.DataBean.PaymentCfg> paymentCfgList);

        void toGetPay();

        void toOrderSuccess(OrderSuccModel orderSuccModel);

        void Alipay(AliPayVO aliPayVO);

        void WeixinPay(WxPreReqVO wxPreReqVO);

        void GlobalAlipay(AliPayVO globalAliPayVO);

        void setPayment(boolean payment);


    }

    /**
     * The activity passes either the WeChat callback flag or ALIPAY_SUCC as paySuccCallback's
     * paymentCfgId, along with the Alipay trade number or an empty string.
     */
    abstract class Presenter extends BasePresenter<View, ModelImpl> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * 加载数据
         *
         * @param orderId 订单号
         */
        public abstract void startToLoad(String orderId);


        /**
         * 货到付款
         *
         * @param orderId 订单号
         */
        public abstract void changeOrderPay(String orderId);

        /**
         * 支付结果回调
         *
         * @param orderId
         */
        public abstract void paySuccCallback(String orderId, Integer paymentCfgId,String trade_no);

        /**
         * 支付宝支付接口
         *
         * @param orderId 订单号
         */
        public abstract void alipay(String orderId);

        /**
         * 微信支付接口
         *
         * @param orderId 订单号
         */
        public abstract void weixinPay(String orderId);

        /**
         * 国际支付宝支付接口
         *
         * @param orderId 订单号
         */
        public abstract void globalAliPay(String orderId);


    }
}
