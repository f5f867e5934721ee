/*
 * Asks PaymentManager to change how one order is paid. run() makes the request, and start() sets a
 * progress message, calls execute() and returns the task so calls can be chained.
 */
package com.garneno.kingpharmacist.ui.alipay;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.PaymentManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * 改变订单的支付方式
 *
 */

public class ChangeOrderPayTask extends ProgressDialogTask<BaseResult> {

    private String orderId;

    public ChangeOrderPayTask(Context context, String orderId) {
        super(context);
        this.orderId = orderId;
    }

    @Override
    protected BaseResult run() throws Exception {
        // The order id is passed as given in the constructor.
        return PaymentManager.getInstance().changeOrderPay(orderId);
    }

    public ChangeOrderPayTask start() {
        showIndeterminate("正在修改支付方式....");
        execute();
        return this;
    }
}
