package com.garneno.ordermodule.orderdetail;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.basemodule.model.ActivityAdMode;
import com.garneno.basemodule.share.ShareListener;
import com.garneno.constantresmodule.constants.ToEvaluateInfoModel;
import com.garneno.ordermodule.cancelorder.CancelOrderReasonModel;

import java.util.List;

/**
 * Contract for the order detail screen, grouping its View, Model and Presenter roles.
 */
public interface OrderDetailContract {

    /**
     * Money and text setters take ready-made strings; the Model's getters are what build strings
     * such as "- ¥ " amounts.
     */
    interface View extends BaseView<OrderDetailActivity> {

        /**
         * OrderDetailModelImpl only ever yields the codes 0, 1, 2, 4, 5, 6 and 7 for
         * bottomButtonType; 3 never appears.
         */
        void hasData(boolean hasData, int bottomButtonType);

        /**
         * 设置支付倒计时时间
         * @param remindTime
         */
        void setPayTime(long remindTime);

        /**
         * 设置订单状态
         * @param status
         */
        void setOrderStatus(long status);

        /**
         * 设置电话弹窗信息
         * @param order
         */
        void setData4PhoneDialog(OrderDetailModel.DataBean.Order order);

        /**
         * 设置收件人 收件人电话
         * @param nameAndPhone
         */
        void setShippingNameAndPhone(String nameAndPhone);

        /**
         * 设置收件人地址
         * @param address
         */
        void setShippingAddress(String address);

        /**
         * 设置运费配送时间
         * @param shipping
         */
        void setShipping(String shipping);

        /**
         * 设置所购商品信息
         * @param orderItemList
         */
        void setOrderItemGoods(List<ToEvaluateInfoModel.OrderItem> orderItemList);

        /**
         * 设置赠品信息
         * @param orderGiftList
         */
        void setOrderGifts(List<ToEvaluateInfoModel.OrderItem> orderGiftList);

        /**
         * 设置满减金额
         * @param minusAmount
         */
        void setMinusAmount(String minusAmount);

        /**
         * 优惠券金额
         * @param couponAmount
         */
        void setCouponAmount(String couponAmount);

        /**
         * 积分抵用
         * @param pointAmount
         */
        void setPointAmount(String pointAmount);

        /**
         * 商品运费金额
         * @param costFreight
         */
        void setCostFreight(String costFreight);

        /**
         * 订单最终金额
         * @param finalAmount
         */
        void setFinalAmount(String finalAmount);

        /**
         * 订单编号
         * @param orderId
         */
        void setOrderId(String orderId);

        /**
         * 订单创建时间
         * @param orderTime
         */
        void setOrderTime(String orderTime);

        /**
         * 订单备注信息
         * @param orderMemo
         */
        void setOrderMemo(String orderMemo);

        /**
         * 设置交易底部按钮类型
         * @param orderBottomButtonType
         */
        void setOrderBottomButtonType(int orderBottomButtonType);

        /**
         * 设置物流信息时间
         * @param expressLogTime
         */
        void setExpressLogTime(String expressLogTime);

        /**
         * 设置物流信息描述
         * @param expressLogMemo
         */
        void setExpressLogMemo(String expressLogMemo);

        /**
         * 设置查看物流信息界面的跳转
         */
        void toLogistics();
        /**
         * 设置取消订单界面的跳转
         */
        void toCancelOrder(int id, String reason);
        /**
         *  跳转到支付界面
         */
        void toPayOrder();

        /**
         * 设置提醒发货
         */
        void toReminder();

        /**
         * 设置去评价
         */
        void toComment();

        /**
         * 设置再次购买
         */
        void toBuyAgain();

        /**
         * 把操作结果传给父布局
         */
        void toShowOrderReason();

        /**
         * 设置删除订单
         */
        void toDeleteOrder();
        /**
         * 显示取消订单的原因
         */
        void showCancelReasons(List<CancelOrderReasonModel.DataBean> dataBeanList);

        /**
         * 设置处方单红包是否显示
         */
        void setRedbagVisible(boolean visible);

        /**
         * 设置运营位
         * @param activityAdMode
         */
        void setWheelVisible(ActivityAdMode activityAdMode);

        /**
         * 店铺名称
         * @param pharmacyName
         */
        void setPharmacyName(String pharmacyName);
    }

    /**
     * Every getter reads the data handed in through setModel. All but the share getters also read
     * its order, so hasData() must be true before calling them.
     */
    interface Model extends BaseModelImpl<OrderDetailModel> {

        /**
         * 获取分享的内容链接
         * @return
         */
        String getShareUrl();

        /**
         * 个人中心的分享链接
         * @return
         */
        String getShareUrlOther();

        /**
         * 获取分享标题
         * @return
         */
        String getShareTitle();

        /**
         * 获取分享内容
         * @return
         */
        String getShareText();

        /**
         * 获取分享图片地址
         * @return
         */
        String getImgPath();

        /**
         * 获取uuid
         * @return
         */
        String getUUID();

        /**
         * 获取key
         * @return
         */
        String getKey();

        /**
         *  获取是否显示分享决定
         * @return
         */
        int getShareFlag();

        /**
         * 获取活动广告模型
         * @return
         */
        ActivityAdMode getActivityAd();

        /**
         * 是否显示分享
         * @return
         */
        boolean isShare();

        /**
         * 获取支付时间
         * @return
         */
        long payTime();

        /**
         * 获取订单状态
         * @return
         */
        long getOrderStatus();

        /**
         * 获取收货人电话
         * @return
         */
        String getShippingPhone();

        /**
         * 获取收货人姓名
         * @return
         */
        String getShippingName();

        /**
         * 获取收货人姓名和电话
         * @return
         */
        String getShippingNameAndPhone();

        /**
         * 获取收货人地址
         * @return
         */
        String getShippingAddress();

        /**
         * 获取配送方式（送货时间）
         * @return
         */
        String getShipping();

        /**
         * 获取药房 ID
         * @return
         */
        long getPharmacyId();

        /**
         * 获取药店名称
         * @return
         */
        String getPharmacyName();

        /**
         * 获取可加车的商品列表
         * @return
         */
        List<ToEvaluateInfoModel.OrderItem> getOrderItemList();

        /**
         * 获取赠品列表信息
         * @return
         */
        List<ToEvaluateInfoModel.OrderItem> getOrderGifts();

        /**
         * 满减金额
         * @return //- ￥ 50
         */
        String getMinusAmount();

        /**
         * 优惠金额
         * @return //- ￥ 50
         */
        String getCouponAmount();

        /**
         * 获取积分抵用额
         * @return
         */
        String getPointAmount();

        /**
         * 获取商品运费金额
         * @return
         */
        String getCostFreight();

        /**
         * 获取订单最终价格
         * @return
         */
        String getFinalAmount();

        /**
         * 获取订单最终存储价格
         * @return
         */
        float getFinalPrice();

        /**
         * 获取订单编号
         * @return
         */
        String getOrderId();

        /**
         * 获取订单时间
         * @return
         */
        String getOrderTime();

        /**
         * 获取订单备注
         * @return
         */
        String getOrderMemo();

        /**
         * 判断是否为处方单
         * @return
         */
        boolean isPrescription();

        /**
         * 获取订单底部按钮类型
         * @return
         */
        int getOrderBottomButtonType();

        /**
         * 将购买的商品转化成 jsonBody 格式，方便购物车统一下单使用
         * @return
         */
        String getOrderGoodsJson();

        /**
         * 获取所购商品 ID
         * @return 12,3,43,5
         */
        String getProductIds();

        /**
         * 判断是否获取订单详情中数据
         * @return
         */
        boolean hasData();
        /**
         * Returns the raw order object; it is null exactly when hasData() is false.
         */
        OrderDetailModel.DataBean.Order getOrder();
    }

    /**
     * Also implements ShareListener, so share callbacks land in the presenter rather than the
     * view.
     */
    abstract class Presenter extends BasePresenter<View, Model> implements ShareListener {

        /**
         * 构造方法
         *
         * @param pBaseView 控制View
         */
        public Presenter(View pBaseView) {
            // Java runs this superclass constructor before any subclass field setup, so subclasses
            // cannot use their own fields while the view is being passed up.
            super(pBaseView);
        }

        /**
         * 开始获取订单详情信息
         * @param jobNumber
         */
        public abstract void startToLoadOrderDetail(String jobNumber);

        /**
         * 获取取消订单缘由列表
         * @param orderId
         */
        public abstract void getCancelReasonList(String orderId);

        /**
         * 取消订单操作
         * @param orderId
         * @param id
         * @param cancelReason
         */
        public abstract void cancelOrder(String orderId,int id,String cancelReason);

        /**
         * Takes the same order id string as cancelOrder.
         */
        public abstract void deleteOrder(String orderId);

        /**
         * 再次购买
         * @param productIds
         */
        public abstract void buyOrderAgain(String productIds);
    }

}
