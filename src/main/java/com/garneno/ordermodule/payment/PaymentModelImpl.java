/*
 * Holds the PaymentModel given through setModel and reads availability, the offline flag and the
 * method list from its data. setModel must come first. hasOfflinePay and getPaymentList also need
 * hasData to be true, because they dereference getData directly.
 */
package com.garneno.ordermodule.payment;

import com.garneno.support.http.api.order_api.PaymentModel;
import java.util.List;

public class PaymentModelImpl implements PaymentContract.ModelImpl {

    private PaymentModel model;

    @Override
    public void setModel(PaymentModel model) {
        this.model = model;
    }

    @Override
    public boolean hasData() {
        return model.getData() != null;
    }

    @Override
    public boolean hasOfflinePay() {
        return model.getData().isOffline();
    }

    @Override
    public List<PaymentModel.DataBean.PaymentCfg> getPaymentList() {
        return model.getData().getPaymentCfgList();
    }
}
