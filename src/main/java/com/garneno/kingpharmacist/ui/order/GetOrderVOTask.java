/*
 * Loads one order's details in the background under a progress dialog with no message. It hands
 * the ObjectResult of OrderDetail on to the caller's handlers.
 */
package com.garneno.kingpharmacist.ui.order;

import android.content.Context;

import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.OrderDetail;
import com.garneno.kingpharmacist.data.manager.OrderManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * Fetches an order's details while an indeterminate progress dialog is shown.
 */
public class GetOrderVOTask extends ProgressDialogTask<ObjectResult<OrderDetail>> {
    private final String orderId;

    protected GetOrderVOTask(Context context, String orderId) {
        super(context);
        this.orderId = orderId;
    }

    @Override
    protected ObjectResult<OrderDetail> run() throws Exception {
        return OrderManager.getInstance().getOrderDetailInfo(orderId);
    }

    public GetOrderVOTask start() {
        // The no-argument form shows the dialog without any text.
        showIndeterminate();
        execute();
        return this;
    }
}
