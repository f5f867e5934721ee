/*
 * Fetches the order counts per status from OrderManager in a background task and hands the result
 * to the caller's onSuccess.
 */
package com.garneno.kingpharmacist.ui.profile;

import android.content.Context;

import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.OrderStatusCount;
import com.garneno.kingpharmacist.data.manager.OrderManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class ObtainOrderStatusCountTask extends ProgressDialogTask<ObjectResult<OrderStatusCount>>{


    public ObtainOrderStatusCountTask(Context context) {
        super(context);
    }

    @Override
    protected ObjectResult<OrderStatusCount> run() throws Exception {
        return OrderManager.getInstance().obtainOrderStatusCount();
    }


    public ObtainOrderStatusCountTask start() {
        // Unlike the rebind task, start only calls execute and shows no progress message.
        execute();
        return this;
    }

}
