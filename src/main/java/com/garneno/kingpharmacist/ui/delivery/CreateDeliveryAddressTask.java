/*
 * Saves a delivery address through the DeliveryAddressManager singleton while a progress dialog is
 * shown. Callers build the task and call start, which shows the dialog and then calls execute. The
 * task then calls run, which picks the pharmacy-bound add or the plain add from the two ids.
 */
package com.garneno.kingpharmacist.ui.delivery;

import android.content.Context;

import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.DeliveryAddressManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * Saves a new or edited delivery address (for a pharmacy's delivery when both ids are given)
 * while an indeterminate progress dialog is shown.
 */
public class CreateDeliveryAddressTask extends ProgressDialogTask<ObjectResult<DeliveryAddress>> {
    private final DeliveryAddress address;
    private final long pharmacyId;
    private final long shippingId;

    /**
     * Both ids are set to -1, which fails the positive check in run, so this form always uses the
     * plain add.
     */
    protected CreateDeliveryAddressTask(Context context, DeliveryAddress address) {
        this(context, address, -1, -1);
    }

    protected CreateDeliveryAddressTask(Context context, DeliveryAddress address, long pharmacyId, long shippingId) {
        super(context);
        this.address = address;
        this.pharmacyId = pharmacyId;
        this.shippingId = shippingId;
    }

    @Override
    protected ObjectResult<DeliveryAddress> run() throws Exception {
        // Both ids must be above zero. If only one is set, for example pharmacyId 5 and shippingId
        // -1, run falls back to the plain add.
        if (pharmacyId > 0 && shippingId > 0) {
            return DeliveryAddressManager.getInstance().add(address, pharmacyId, shippingId);
        }
        return DeliveryAddressManager.getInstance().add(address);
    }

    /**
     * The dialog is shown before execute. The method returns this so the caller can keep a
     * reference to the running task.
     */
    public CreateDeliveryAddressTask start() {
        showIndeterminate("正在保存收货地址");
        execute();
        return this;
    }
}
