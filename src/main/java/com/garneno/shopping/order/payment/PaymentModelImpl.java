/*
 * Wraps the PaymentModel returned by the payment-mode request and exposes its fields to the
 * presenter through getters. setModel must be called before any getter. Most getters read
 * model.getData() directly, so they expect data to be present. hasData and getBalance check for
 * absent data themselves.
 */
package com.garneno.shopping.order.payment;

import com.garneno.support.http.api.order_api.PaymentModel;

import java.util.List;

public class PaymentModelImpl  implements PaymentContract.ModelImpl{

    private PaymentModel model;
    @Override
    public void setModel(PaymentModel paymentModel) {
        this.model = paymentModel;
    }

    @Override
    public boolean hasData() {
        return model.getData()!=null;
    }

    @Override
    public boolean hasOfflinePay() {
        return model.getData().isOffline();
    }

    @Override
    public List<PaymentModel.DataBean.PaymentCfg> getPaymentList() {
        return model.getData().getPaymentCfgList();
    }

    @Override
    public double getBalance() {
        // Returns -1 both when no data was loaded and when the available balance is negative. For
        // example, an available balance of -5 gives -1, while 12.5 gives 12.5.
        if(model.getData()==null){
            return -1;
        }else{
            return model.getData().getAvailableBalance()<0?-1:model.getData().getAvailableBalance();
        }
    }

    @Override
    public boolean isMixedPayOrder() {
        return model.getData().isMixedPayOrder();
    }

    @Override
    public long getDeadline() {
        return model.getData().getOrderList().getDeadline();

    }

    @Override
    public String getCancelPaymentMsg() {
        return model.getData().getCancelPaymentMsg();
    }

    @Override
    public String getOrderFlag() {
        return model.getData().getOrderList().getOrderFlag();
    }

    @Override
    public String getCancelPayWithOutBalanceMsg() {
        return model.getData().getCancelPayWithOutBalanceMsg();
    }

    @Override
    public String getCancelPayWithBalanceMsg() {
        return model.getData().getCancelPayWithBalanceMsg();
    }

    @Override
    public String getGoodsInfo() {
        // Only the name of the first original order item is used. An absent order list, an absent
        // item list or an empty item list gives an empty string, and the presenter still sends
        // that as goodsInfo.
        if (model.getData().getOrderList() == null ||
                model.getData().getOrderList().getOrderItemOriList() == null ||
                model.getData().getOrderList().getOrderItemOriList().size() <= 0) {
            return "";
        }
        return model.getData().getOrderList().getOrderItemOriList().get(0).getName();
    }

    @Override
    public String getTotalQuantity() {
        if (model.getData().getOrderList() == null ||
                model.getData().getOrderList().getOrderItemOriList() == null ||
                model.getData().getOrderList().getOrderItemOriList().size() <= 0) {
            return "";
        }
        // Appending an empty string turns the count into text, so 3 becomes "3"; as in
        // getGoodsInfo, only the first item is read.
        return model.getData().getOrderList().getOrderItemOriList().get(0).getNums()+"";
    }

    @Override
    public boolean isOrderCanPayMixed() {
        return model.getData().isOrderCanPayMixed();
    }

    @Override
    public float getDeductedAmount() {
        return model.getData().getDeductedAmount();
    }

    @Override
    public float getDeductibleAmount() {
        return model.getData().getDeductibleAmount();
    }

}
