/*
 * Fetches the logistics log of one order through OrderManager.getExpressLogDetail while showing an
 * indeterminate progress dialog; callers build it with an order id and call start.
 */
package com.garneno.kingpharmacist.ui.order;

import android.content.Context;

import com.garneno.kingpharmacist.data.ExpressLogDetailInfo;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.OrderManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * 根据订单Id获取订单物流流转信息任务
 */
public class GetOrderExpressLogTask extends ProgressDialogTask<ObjectResult<ExpressLogDetailInfo>> {

    private String orderId;

    protected GetOrderExpressLogTask(Context context, String orderId) {
        super(context);
        this.orderId = orderId;
    }

    @Override
    protected ObjectResult<ExpressLogDetailInfo> run() throws Exception {
        return OrderManager.getInstance().getExpressLogDetail(orderId);
    }

    /**
     * Shows the dialog before executing and returns this, so the call can be chained.
     */
    public GetOrderExpressLogTask start() {
        showIndeterminate("正在获取物流信息...");
        execute();
        return this;
    }
}
