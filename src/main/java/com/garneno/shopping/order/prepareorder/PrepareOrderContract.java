/*
 * Defines the MVP contract for the order confirmation screen. The Model wraps a PrepareOrderModel
 * and answers every query about goods, addresses, shipping, coupons, points, payment and totals.
 * The View receives formatted strings and flags to display and starts the change flows for coupon,
 * shipping and address. The Presenter, built on BasePresenter with this View and Model, loads the
 * order, changes cart quantities and submits the order. Data flows from the Presenter into the
 * Model, is read and priced there, and the results are pushed to the View.
 */
package com.garneno.shopping.order.prepareorder;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.constants.CouponBean;
import com.garneno.support.constants.PrepareOrderModel;
import com.garneno.support.http.api.doctor_api.UserListBean;
import com.garneno.support.http.api.order_api.PreparePriceBean;

import java.util.List;

/** 订单确认页 */

/**
 * MVP之间的规则接口
 */

public interface PrepareOrderContract {
    /**
     * The order data comes in through BaseModelImpl's setModel, and every query below reads from
     * that stored data.
     */
    interface Model extends BaseModelImpl<PrepareOrderModel> {

        /**  默认用户地址对象  */
        PrepareOrderModel.DataBean.DefAddress getDefaultAddress();


        /**
         * Returns the discount of the usable coupon with this id; in PrepareOrderModelImpl the
         * result is 0 when no usable coupon matches.
         */
        float getCouponPrice(int couponId);

        /**  商户对象  */
        PrepareOrderModel.DataBean.Pharmacy getPharmacy();

        /**  商户名称   */
        String getPharmacyName();

        /**  用户默认购药人*/
        UserListBean.Databean getUseMemberDefault();


        /**  默认物流方式对象   */
        PrepareOrderModel.DataBean.DeliveryType getDefaultShipping();

        /**  是否有数据 */
        boolean hasData();

        /**  是否含有默认地址 */
        boolean hasDefaultAddress();

        /**  订单配送信息  */
        String getOrderDelivery(long shippingType, boolean getIsTake);

        /**  是否支持开发票  */
        boolean isShowInvoice();

        /**  商品集合  */
        List<PrepareOrderModel.DataBean.Goods> getGoods();

        /**  是否存在已标记处方的商品 */
        boolean isPrescribed();

        /**  是否显示处方药 */
        boolean isPrescription();

        /**  是否线下订单 */
        boolean isOffline();

        /**  是否为顾问订单 */
        boolean isGoodConsult();

        /**  是否购买药品全部专柜 */
        int isAllInternalPurchase();

        /**  商户id  */
        long getPharmacyId();

        /**  获取支付方式集合  */
        List<PrepareOrderModel.DataBean.PaymentMode> getPaymentModeList();

        /**  获取配送方式价格  */
        float getShippingPrice(long shippingId);

        /**  默认支付方式*/
        int getPaymentMode();

        /**  获取可用优惠券 */
        List<CouponBean.Coupon> getCanUseCouponList();

        /**  默认使用优惠券  */
        CouponBean.Coupon getDefaultCoupon();

        /**  不可用优惠券  */
        List<CouponBean.Coupon> getNotUseCouponList();
        /**
         * Coupon groups, each tagged by type: 0 holds the usable coupons and 1 the unusable ones,
         * and the two list getters above pick from these groups.
         */
        List<CouponBean> getCouponBeanList();

        /**  获取可以购买的商品总价格，用于实际订单计算*/
        float getTotalPrice();

        /**  获取已打折商品的减值总价，用于订单计算*/
        float getTotalSubPrice();


        /**
         * Unlike the overload that takes an id, this returns the coupon amount stored directly in
         * the order data.
         */
        float getCouponPrice();

        /**  是否需要上传处方图片 */
        boolean isNeedUploadRxPic();

        /**  获取可用积分*/
        int getTotalPoint();

        /**  积分可抵扣金额 */
        float getPointMoney();
        /**
         * Converts the point discount allowed for sumPrice into a point count at 100 points per
         * unit of money.
         */
        int getUsePoint(float sumPrice);
        String getPointDes();

        String getConfirmFlag();
        /**
         * The point discount for sumPrice, capped at ten percent of sumPrice and at the available
         * points divided by 100, truncated to one decimal.
         */
        float getPointMoney(float sumPrice);
        boolean getIsPointsFlag();

        //是否到店自提
        int getIsTake();
        int getIsHiGou();
        float getHiGouPrice();
        float getPartHiGouPrice();
        //收货人更换备注提示
        String getPrompt();
        /**
         * The free-shipping flag lives in the shared order data, so the setter changes what later
         * calls to the getter return.
         */
        boolean isFreeShipping();
        void setIsFreeShipping(boolean isFreeShipping);

        /**
         * Sum of the averaged discount amounts of all goods, without rounding.
         */
        float getMinusAmount();
        boolean isExpressTypeEnable();
        int getExpressTypeVisible();
        /**
         * The first entry of this list is what getDefaultShipping treats as the default.
         */
        List<PrepareOrderModel.DataBean.DeliveryType> getShippingList();
        /**  组装商品id  */
        String getGoods2String();

        /**
         * 预算金额
         */
        PreparePriceBean computeALLPrice(PrepareOrderModel.DataBean.DeliveryType shippingBean, float couponCost, boolean usePoint,boolean isHiGouEnable,boolean isFreeShipping);
        /**  积分提示文案，每条一行*/
        String getPointNotice();
    }

    /**
     * Display side of the contract, tied to PrepareOrderActivity through BaseView.
     */
    interface View extends BaseView<PrepareOrderActivity> {

        /**  更改商品默认显示数据 */
        void setGoodsList(List<PrepareOrderModel.DataBean.Goods> goodsList);

        /**  设置默认地址 */
        void setDefaultAddress(PrepareOrderModel.DataBean.DefAddress address);

        /**  获取更新地址成功 */
        void setOrderName(String consignee);
        /**
         * The address and phone setters are used together with setOrderName to show the consignee
         * block.
         */
        void setOrderAddress(String address);
        void setOrderPhone(String phone);

        /**  获取更新配送方式成功 */
        void setOrderDelivery(String deliveryType);

        /**   设置默认配送方式 */
        void setCurrentDeliveryType(PrepareOrderModel.DataBean.DeliveryType deliveryType);

        /**   设置订单金额 */
        void setTotalToPay(String totalPay);

        /**   设置运费  */
        void setShippingCost(String shippingCost);

        void setPharmacyId(long pharmacyId);

        /**  此订单是否有不可用数据，用于更换地址成功后的展示逻辑  */
        void hasData(boolean isShow,int type);

        /**  初始化支付方式 */
        void setPayment(int paymentMode);

        /**  选择优惠券 */
        void setCurrentCoupon(CouponBean.Coupon defCoupon);

        /**  设置优惠券金额 */
        void setCouponPrice(String couponPrice);

        /**  设置商品金额  */
        void setGoodsPrice(String goodsPrice);

        /**  设置处方药显示情况  */
        void setPrescribed(boolean isPrescription);

        /**  获取备注信息 */
        String getMemo();

        /**
         * These four methods start the user-driven flows for coupon choice, shipping choice,
         * address choice and order submission.
         */
        void toChangeCoupons();
        void toChangeShipping();
        void toChangeAddress();
        void toSubmitOrder();
        void setTotalDiscount(String discount);
        void setHiGou(int status);
        void setHiGouButton(boolean isChecked);
        void usePoint(boolean isChecked);
        void setHiGoCost(String s);
        /**
         * Receives the goods discount amount, the coupon cost and the point money as separate
         * values, so the View can show each part on its own.
         */
        void setMinusPrice(float amount, float couponCost, float pointMoney);
        boolean isHiGouChecked();
        void setPharmacyName(String pharmacyName);
        /**
         * The sego state set by resetSego is read back through isSego as an int flag.
         */
        void resetSego();
        int isSego();
        void setShowInvoice(boolean isShowInvoice);
        void disableOrderDelivery();
    }

    /**
     * Binds the View and Model through BasePresenter, and concrete presenters provide the loading
     * and submission steps.
     */
    abstract class Presenter extends BasePresenter<PrepareOrderContract.View, PrepareOrderContract.Model> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /** 开始获取订单页数据 */
        public abstract void startToLoadPrepareOrder(String goodsId, int goodsNum, String goodsExtra, String coupons);

        /** 更新购物车商品数量 */
        public abstract void updateGoodsNum(long cartid, long productid, int number);

        /**
         * 提交订单数据
         */
        public abstract void submitOrder(long addrId, long memberId, String phone, String address, String memo, String invoiceNum,
                                         String invoiceTitle, int shippingId, float fullCost, String couponId, int paymentId,
                                         String drugUserId, String extra, int invoiceType, String invoiceContent, String taxNo, String cartIds,
                                         String goodsId, String consult_type);

        /**
         * Hands the loaded order data to the presenter, and the flag setter below switches how
         * data is applied when no address is present.
         */
        public abstract void setPrepareOrderModel(PrepareOrderModel orderModel);
        public abstract void setSetDatawhithoutAddr(boolean setDatawhithoutAddr);

    }

}
