/*
 * Defines the MVP contract for the order-preparation screen. The Model wraps a PrepareOrderModel
 * and answers queries about goods, pharmacy, address, shipping, coupons, points and prices. The
 * View receives formatted strings and selections and starts the change and submit flows. The
 * Presenter loads the prepared order and submits it.
 */
package com.garneno.ordermodule.prepareorder;

import com.garneno.support.constants.PrepareOrderModel;
import com.garneno.support.http.api.order_api.PreparePriceBean;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.constants.CouponBean;

import java.util.List;

public interface PrepareOrderContract {
    /**
     * Typed on PrepareOrderModel, so the base model's stored data is the fetched prepare-order
     * response.
     */
    interface Model extends BaseModelImpl<PrepareOrderModel>{
        List<PrepareOrderModel.DataBean.Goods> getGoods();
        PrepareOrderModel.DataBean.Pharmacy getPharmacy();
        PrepareOrderModel.DataBean.DefAddress getDefaultAddress();
        boolean hasDefaultAddress();
        boolean isFreeShipping();
        PrepareOrderModel.DataBean.DeliveryType getDefaultShipping();
        List<PrepareOrderModel.DataBean.DeliveryType> getShippingList();
        /**
         * Looks up the shipping price by delivery-type id, not by position in getShippingList.
         */
        float getShippingPrice(long shippingId);
        List<PrepareOrderModel.DataBean.PaymentMode> getPaymentModeList();
        /**
         * All pricing inputs are passed in together: delivery type, coupon, and the HiGou, coupon
         * and point switches. One call returns the full PreparePriceBean instead of separate
         * partial totals.
         */
        PreparePriceBean computeALLPrice(PrepareOrderModel.DataBean.DeliveryType deliveryType, CouponBean.Coupon coupon, boolean isHiGou, boolean useCoupon, boolean usePoint);
        String getGoods2String();
        float getTotalPrice();
        float getHiGouPrice();
        float getTotalSubPrice();
        float getMinusAmount();
        List<CouponBean> getCouponBeanList();
        List<CouponBean.Coupon> getCanUseCouponList();
        List<CouponBean.Coupon> getNotUseCouponList();
        /**
         * Takes a list index (named positon) rather than a coupon object.
         */
        float getCouponPrice(int positon);
        CouponBean.Coupon getDefaultCoupon();
        String getPharmacyName();
        long getPharmacyId();
        boolean isPrescribed();
        boolean isOffline();
        int getPaymentMode();
        String getPrompt();
        int getTotalPoint();
        int getIsTake();
        String getOrderDelivery(long shippingId, boolean needTime);
        /**
         * Both point methods take the current total, so they should be called again whenever the
         * total changes.
         */
        float getPointMoney(float totalPrice);
        int getUsePoint(float totalPrice);
        boolean hasData();
        int getIsHiGou();
        boolean isGoodConsult();
    }

    /**
     * Parameterised on PrepareOrderActivity, so getViewSelf returns that activity.
     */
    interface View extends BaseView<PrepareOrderActivity>{
        void setDefaultAddress(PrepareOrderModel.DataBean.DefAddress address);
        void setCurrentCoupon(CouponBean.Coupon couponBean);
        void setCurrentDeliveryType(PrepareOrderModel.DataBean.DeliveryType deliveryType);
        void setGoodsList(List<PrepareOrderModel.DataBean.Goods> goodsList);
        void setPrescribed(boolean isPrescribed);
        void setTotalDiscount(String salePrice);
        void setPharmacyName(String pharmacyName);
        void setShippingCost(String shippingCost);
        void setTotalToPay(String totalToBuy);
        void setCouponPrice(String price);
        void setMinusPrice(String price);
        void setPayment(int paymentName);
        String getMemo();
        void usePoint(boolean isUsed);
        void setHiGoCost(String price);
        void setHiGou(int hiGouSelect);
        void setHiGouButton(boolean canUse);
        boolean isHiGouChecked();
        void disableOrderDelivery();
        void toChangeAddress();
        void toChangeShipping();
        void toChangeCoupons();
        void toSubmitOrder();
        int isSego();
        void resetSego();
        void setOrderName(String izzName);
        void setOrderPhone(String izzPhone);
        void setOrderAddress(String address);
        void setOrderDelivery(String delivery);

        /**
         * whichError is a numeric code the view uses to tell error cases apart.
         */
        void hasData(boolean hasData, int whichError);
    }

    /**
     * Binds View and Model through BasePresenter generics. Concrete presenters add only the two
     * operations below.
     */
    abstract class Presenter extends BasePresenter<View,Model>{
        public Presenter(PrepareOrderContract.View view) {
            super(view);
        }

        public abstract void startToLoadPrepareOrder(String pharmacyId, int payment);
        /**
         * Submission takes every order choice as a separate argument. Coupon id, payment and purId
         * are strings, while shipping cost and points arrive as numbers.
         */
        public abstract void submitOrder(long driId, long storeId, String couponId, String terminal, String season, String icon, String payment, int allMedicine, float shippingCost, String purId, int point);
    }
}
