/*
 * Declares the three roles of the order-detail screen as nested types. Model answers questions
 * about one loaded order, giving amounts as display strings and flags and codes as primitives.
 * View, typed to OrderDetailActivity, receives those values through matching setters or is asked
 * to open follow-up flows such as paying, commenting, logistics or cancelling. Presenter is an
 * abstract class bound to a View that issues order actions and also takes share callbacks through
 * ShareListener.
 */
package com.garneno.shopping.order.orderdetail;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.basemodule.share.ShareListener;
import com.garneno.support.constants.ToEvaluateInfoModel;
import com.garneno.support.http.api.order_api.ActivityAdMode;
import com.garneno.support.http.api.order_api.CancelOrderReasonModel;
import com.garneno.support.http.api.order_api.OrderDetailModel;

import java.util.List;

public interface OrderDetailContract {
    /**
     * Wraps one parsed OrderDetailModel; in OrderDetailModelImpl every getter reads from the data
     * kept by setModel, so setModel must be called before any other method.
     */
    interface Model extends BaseModelImpl<OrderDetailModel> {
        OrderDetailModel.DataBean.SrvAftersale getSrvAftersale();

        String getSrvAftersaleStr();

        boolean hasData();

        boolean isPrescription();

        /**
         * Raw final amount as a number; getFinalAmount is the same value formatted as a currency
         * string.
         */
        float getFinalPrice();

        List<ToEvaluateInfoModel.OrderItem> getOrderItemList();

        List<ToEvaluateInfoModel.OrderItem> getOrderGifts();

        /**
         * Each amount getter returns a ready-to-show string with its currency prefix, not a
         * number, so callers should not parse it.
         */
        String getFinalAmount();

        String getCostFreight();

        String getOffAmount();

        String getDiscountAmount();

        String getCouponAmount();

        String getFullDiscountAmount();

        String getMinusAmount();

        String getPointAmount();

        String getAuditStatus();

        String getRxImgUrl();

        OrderDetailModel.DataBean.OrderRxBean getUseMember();

        String getPharmacyName();

        OrderDetailModel.DataBean.OrderInvoiceBean getTaxCompany();

        String getOrderId();

        String getOrderTime();

        long getOrderStatus();

        /**
         * A small code chosen from the order status that tells the View which bottom buttons to
         * show; the implementation yields 0, 1, 2, 4, 5 or 9.
         */
        int getOrderBottomButtonType();

        String getPaymentNames();

        String getPaymentCfgId();

        String getShippingName();

        String getShippingPhone();

        String getShippingNameAndPhone();

        String getShippingAddress();

        String getShipping();

        long getPharmacyId();

        OrderDetailModel.DataBean.Order getOrder();

        /**
         * Time left before the order can no longer be paid, as the server's close date minus the
         * server's current date, in the unit those dates use.
         */
        long payTime();

        int getOrderExpressSize();

        String getOrderMemo();

        int getShareFlag();

        String getShareUrl();

        String getShareUrlOther();

        String getShareTitle();

        String getShareText();

        String getImgPath();

        String getUUID();

        String getKey();

        /**
         * True only when the share flag equals 1.
         */
        boolean isShare();

        ActivityAdMode getActivityAd();

        boolean isThreeDrugs();

        /**
         * 送药上门
         * @return
         */
        boolean isToO2o();

        /**
         * 获取下单商品
         *
         * @return
         */
        String getOrderGoodsJson();

        /**
         * Product ids of every order item joined by commas, with no leading or trailing comma.
         */
        String getProductIds();
    }


    interface View extends BaseView<OrderDetailActivity> {


        void setWheelVisible(ActivityAdMode data);

        void setRedbagVisible(boolean isShare);

        void toCancelOrder(int orderStatus, String orderMemo);

        /**
         * 去评价
         */
        void toComment();

        /**
         * 去付款
         */
        void toPayOrder();

        /**
         * 提醒发货
         */
        void toReminder();

        /**
         * 设置物流数量
         */
        void setLogisticsNum(int size);

        /**
         * 看物流
         */
        void toLogistics();

        void setExpressLogMemo(String status);

        void setExpressLogTime(String timeStr);

        /**
         * payState is a long like the order status, not a boolean.
         */
        void setPaymentType(String type, long payState, String payTime);

        void setShippingNameAndPhone(String name, String phone);

        void setShippingAddress(String address);

        void setShipping(String delivery);

        void setPharmacyName(String pharmacyName);

        void setInvoice(String invoice1, String invoice2);

        void setOrderItemGoods(List<ToEvaluateInfoModel.OrderItem> orderItemList);

        /**
         * 赠品
         * @param gifts
         */
        void setOrderGifts(List<ToEvaluateInfoModel.OrderItem> gifts);

        void setDiscountAmount(String discountAmount);

        void setCouponAmount(String couponAmount);

        void setFullDiscountAmount(String fullDiscountAmount);

        void setMinusAmount(String minusAmount);

        void setPointAmount(String pointAmount);

        void setCostFreight(String costFreight);

        void setOffAmount(String offAmount);

        void setFinalAmount(String finalAmount);

        void setOrderId(String orderId);

        void setOrderTime(String orderTime);

        void setOrderMemo(String memo);

        /**
         * Expects the code produced by Model.getOrderBottomButtonType.
         */
        void setOrderBottomButtonType(int buttonType);

        /**
         * 再次购买
         */
        void toBuyAgain();

        /**
         * 删除订单
         */
        void toDeleteOrder();

        void setOrderStatus(long orderStatus);

        /**
         * 填充拨打电话弹窗数据
         *
         * @param order
         */
        void setData4PhoneDialog(OrderDetailModel.DataBean.Order order);

        /**
         * 跳转到 原因原因
         */

        void toShowOrderReason();
        /**
         * 展示订单取消原因
         * @param cancelOrderReasons
         */
        void showCancelReasons(List<CancelOrderReasonModel.DataBean> cancelOrderReasons);

        /**
         * Passes the status alongside the flag, so the View can choose its layout in one call.
         */
        void hasData(boolean hasData, int orderStatus);

        void setPayTime(long payTime);
    }

    /**
     * Abstract so each screen supplies its own network calls; the constructor only binds the View,
     * and a Model must be attached before the Presenter reads order data.
     */
    abstract class Presenter extends BasePresenter<OrderDetailContract.View, OrderDetailContract.Model> implements ShareListener {

        public Presenter(OrderDetailContract.View pBaseView) {
            super(pBaseView);
        }

        /**
         * 开始向服务器请求数据
         *
         * @param id
         */
        public abstract void startToLoadOrderDetail(String id);

        /**
         * 确认收货
         */
        public abstract void submitConfirmReceipt(String orderId);


        /**
         * 获取取消原因列表
         */
        public abstract void getCancelReasonList(String reasonId);


        /**
         * 去付款
         *
         * @param productId  商品Id
         * @param num        商品数量
         * @param price      商品价格
         * @param flashSkyId 秒杀商品id
         */
        public abstract void buyNow(long productId, long num, float price, int flashSkyId);

        /**
         * ids arrive as one string rather than a list.
         */
        public abstract void buyOrderAgain(String ids);

        public abstract void deleteOrder(String orderId);

        public abstract void cancelOrder(String getReason, int position, String orderId);
    }
}
