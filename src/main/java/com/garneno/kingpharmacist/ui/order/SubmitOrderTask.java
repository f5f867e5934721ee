/*
 * Background task that places an order. The constructor only captures the form values collected by
 * the order screen; start() shows a progress message and executes; run() forwards every captured
 * value to OrderManager.submitOrder and returns the OrderSucc result. The nested SubmitOrderData
 * is a serializable holder of three counters, whose equality and hash use all three.
 */
package com.garneno.kingpharmacist.ui.order;

import android.content.Context;

import com.garneno.kingpharmacist.data.Base;
import com.garneno.kingpharmacist.data.Cart;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.OrderSucc;
import com.garneno.kingpharmacist.data.manager.OrderManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * 提交订单
 */
public class SubmitOrderTask extends ProgressDialogTask<ObjectResult<OrderSucc>> {

    private long shippingId;
    private long deliveryTypeId;
    private long paymentType;
    private long addrId;

    private String taxCompany;
    private int isTax;

    private String couponId;
    //订单的备注
    private String memo;
    //会员名字及电话
    private String memberName;
    private String Mobile;
    //使用的积分
    private PrepareOrderActivity.PointInfo pointInfo;
    //购物车
    private Cart cart;

    /**
     * The parameters follow the same order as the submitOrder call in run(); because several are
     * longs, swapping two of them would still compile but would send the wrong ids.
     */
    protected SubmitOrderTask(Context context, String taxCompany, int isTax, long addrId, long shippingId,
                              String couponId, String memberName, String Mobile,
                              Cart cart, long deliveryTypeId, long paymentType, String memo, PrepareOrderActivity.PointInfo pointInfo) {
        super(context);

        this.taxCompany = taxCompany;
        this.isTax = isTax;
        this.addrId = addrId;
        this.shippingId = shippingId;
        this.couponId = couponId;

        this.memberName = memberName;
        this.Mobile = Mobile;

        this.cart =cart;

        this.deliveryTypeId = deliveryTypeId;
        this.paymentType = paymentType;
        this.memo = memo;

        this.pointInfo = pointInfo;

    }

    @Override
    protected ObjectResult<OrderSucc> run() throws Exception {
        // Any exception from submitOrder propagates out of run() to the base task.
        return OrderManager.getInstance().submitOrder( taxCompany, isTax, addrId,
                        shippingId, couponId, memberName, Mobile, cart, deliveryTypeId,
                        paymentType, memo, pointInfo);
    }

    public SubmitOrderTask start(){
        // Returning this lets a caller chain the call or keep a reference to the running task.
        showIndeterminate("正在努力，请稍后...");

        execute();

        return this;
    }

    //======= 提交成功后返回的数据 ========

    public static class SubmitOrderData extends Base {

        private static final long serialVersionUID = -9169888707557676356L;

        private int sending;//：配送中的订单
        private int stay;//：待评价的订单
        private int evaluate;//：评价结果

        public int getSending() {
            return sending;
        }

        public void setSending(int sending) {
            this.sending = sending;
        }

        public int getStay() {
            return stay;
        }

        public void setStay(int stay) {
            this.stay = stay;
        }

        public int getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(int evaluate) {
            this.evaluate = evaluate;
        }

        @Override
        public String toString() {
            return "SubmitOrderData [sending=" + sending + ", stay=" + stay
                    + ", evaluate=" + evaluate + "]";
        }

        @Override
        public int hashCode() {
            // Standard 31-based hash over evaluate, sending and stay, in that order; evaluate=1,
            // sending=2, stay=3 gives ((31+1)*31+2)*31+3 = 30817.
            final int prime = 31;
            int result = 1;
            result = prime * result + evaluate;
            result = prime * result + sending;
            result = prime * result + stay;
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            // Comparing with getClass() means an instance of a subclass never equals a
            // SubmitOrderData, even when its counters match.
            if (getClass() != obj.getClass())
                return false;
            SubmitOrderData other = (SubmitOrderData) obj;
            if (evaluate != other.evaluate)
                return false;
            if (sending != other.sending)
                return false;
            if (stay != other.stay)
                return false;
            return true;
        }

    }

}
