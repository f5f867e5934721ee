package com.garneno.kingpharmacist.ui.order;

import android.content.Context;

import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.OrderCancelSimpleReason;
import com.garneno.kingpharmacist.data.manager.OrderManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * Asks to cancel an order while an indeterminate progress dialog is shown; the answer carries the
 * reasons the member may give.
 */
public class CancelOrderTask extends ProgressDialogTask<ListResult<OrderCancelSimpleReason>> {
    private final String orderId;

    protected CancelOrderTask(Context context, String orderId) {
        super(context);
        this.orderId = orderId;
    }

    @Override
    protected ListResult<OrderCancelSimpleReason> run() throws Exception {
        return OrderManager.getInstance().cancelOrder(orderId);
    }

    public CancelOrderTask start() {
        showIndeterminate("正在取消订单");
        execute();
        return this;
    }
}
