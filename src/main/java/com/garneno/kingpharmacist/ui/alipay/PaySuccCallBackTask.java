/*
 * Reports the result of a payment for one order to PaymentManager and returns an ObjectResult of
 * OrderSucc. Callers build the task with the order id, pay status and trade number, then call
 * start().
 */
package com.garneno.kingpharmacist.ui.alipay;

import android.content.Context;

import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.OrderSucc;
import com.garneno.kingpharmacist.data.manager.PaymentManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class PaySuccCallBackTask extends ProgressDialogTask<ObjectResult<OrderSucc>> {

    private String orderId;
    /**
     * Boxed, so a null status is passed on to PaymentManager as it is.
     */
    private Integer payStatus;
    private String trade_no;

    public PaySuccCallBackTask(Context context, String orderId, Integer payStatus, String trade_no) {
        super(context);
        this.orderId = orderId;
        this.payStatus = payStatus;
        this.trade_no = trade_no;
    }

    @Override
    protected ObjectResult<OrderSucc> run() throws Exception {
        return PaymentManager.getInstance().paySuccCallBack(orderId, payStatus, trade_no);
    }

    /**
     * Sets a generic loading message before execute() and returns this so callers can chain.
     */
    public PaySuccCallBackTask start() {
        showIndeterminate("加载中....");
        execute();
        return this;
    }


}
