/*
 * Fetches the payment-mode result for one order through PaymentManager.gainPayMode while
 * ProgressDialogTask handles the progress dialog. start() executes the task and returns the same
 * instance, so a caller can create, start and keep it in one expression.
 */
package com.garneno.kingpharmacist.ui.payment;

import android.content.Context;

import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.OrderPaymentMode;
import com.garneno.kingpharmacist.data.manager.PaymentManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class GainPayModeTask extends ProgressDialogTask<ObjectResult<OrderPaymentMode>> {

    private String orderId;

    public GainPayModeTask(Context context, String orderId) {
        super(context);
        this.orderId = orderId;
    }

    @Override
    protected ObjectResult<OrderPaymentMode> run() throws Exception {
        return PaymentManager.getInstance().gainPayMode(orderId);
    }

    public GainPayModeTask start() {
        execute();
        return this;
    }
}
