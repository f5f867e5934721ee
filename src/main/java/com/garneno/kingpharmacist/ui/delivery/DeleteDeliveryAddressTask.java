/*
 * Deletes one delivery address by id through DeliveryAddressManager on a task that shows a
 * progress dialog while it runs.
 */
package com.garneno.kingpharmacist.ui.delivery;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.DeliveryAddressManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class DeleteDeliveryAddressTask extends ProgressDialogTask<BaseResult> {
    private long addrId;

    /**
     * The constructor is protected, so code outside this package must subclass to create one.
     */
    protected DeleteDeliveryAddressTask(Context context, long addrId) {
        super(context);
        this.addrId = addrId;
    }

    @Override
    protected BaseResult run() throws Exception {
        return DeliveryAddressManager.getInstance().delete(addrId);
    }

    /**
     * Shows the dialog before execute so it is visible while run() works, and returns this for
     * chaining.
     */
    public DeleteDeliveryAddressTask start() {
        showIndeterminate("正在删除收货地址");
        execute();
        return this;
    }

}
