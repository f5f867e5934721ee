/*
 * Deletes the given order in the background under a "deleting order" progress dialog and passes
 * the server's BaseResult on to the task's handlers.
 */
package com.garneno.kingpharmacist.ui.order;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.OrderManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * Deletes an order while an indeterminate progress dialog is shown.
 */
public class DelOrderTask extends ProgressDialogTask<BaseResult> {
    private final String orderId;

    protected DelOrderTask(Context context, String orderId) {
        super(context);
        this.orderId = orderId;
    }

    @Override
    protected BaseResult run() throws Exception {
        return OrderManager.getInstance().delOrder(orderId);
    }

    /**
     * The dialog is shown before execute starts the work. The task is returned so the caller can
     * hold it.
     */
    public DelOrderTask start() {
        showIndeterminate("正在删除订单");
        execute();
        return this;
    }
}
