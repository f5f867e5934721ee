/*
 * Defines how the payment screen, its data holder and its presenter work together. The presenter
 * sends order payment requests, stores the loaded PaymentModel in a ModelImpl, and pushes the
 * results to the View. The View is bound to PaymentActivity. The ModelImpl getters read whichever
 * model was set last, so a payment-mode load has to finish before they are used.
 */
package com.garneno.shopping.order.payment;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.order_api.AliPayVO;
import com.garneno.support.http.api.order_api.OrderSuccModel;
import com.garneno.support.http.api.order_api.PaymentModel;
import com.garneno.support.http.api.order_api.WxPreReqVO;

import java.util.List;

public interface PaymentContract {

    interface View extends BaseView<PaymentActivity> {

        /**
         * The presenter reports type 1 after a successful load, 2 when the request fails, and 3
         * when a special response has an HTTP code other than 200.
         */
        void hasData(boolean hasData, int type);

        void hasOffline(boolean hasOffline);

        void setPaymentList(List<PaymentModel.DataBean.PaymentCfg> paymentCfgList);

        void toGetPay();

        void setPayment(boolean access);

        void toOrderSuccess(OrderSuccModel orderSuccModel);

        void WeixinPay(WxPreReqVO wxPreReqVO);

        void Alipay(AliPayVO aliPayVO);

        void setInfo(String orderId, float price);

        void GlobalAlipay(AliPayVO aliPayVO);

    }
    interface ModelImpl extends BaseModelImpl<PaymentModel> {
        boolean hasData();

        boolean hasOfflinePay();

        List<PaymentModel.DataBean.PaymentCfg> getPaymentList();

        double getBalance();

        boolean isMixedPayOrder();

        long getDeadline();

        String getCancelPaymentMsg();

        String getOrderFlag();

        String getCancelPayWithOutBalanceMsg();

        String getCancelPayWithBalanceMsg();

        String getGoodsInfo();

        String getTotalQuantity();

        boolean isOrderCanPayMixed();

        float getDeductedAmount();

        float getDeductibleAmount();
    }
    abstract class Presenter extends BasePresenter<View, ModelImpl> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }
        /**
         * Shows the loading dialog first; startToLoadWithoutLoading sends the same request without
         * the dialog.
         */
        public abstract void startToLoad(String orderId);
        public abstract void startToLoadWithoutLoading(String orderId);

        public abstract void startToLoadByTinglibao();

        /**
         * The boolean marks the payment as mixed with balance and is sent as "1" or "0".
         */
        public abstract void alipay(String orderId, float price, boolean b);

        public abstract void weixinPay(String orderId, float minusAmount, boolean isMixedBalanceUsed);

        public abstract void balancePay(String orderId, float minusAmount);

        public abstract void globalAliPay(String orderId, float minusAmount);

        public abstract void changeOrderPay(String orderId);

        public abstract void paySuccCallback(String orderId, Integer payStatus, String trade_no);
    }

}
