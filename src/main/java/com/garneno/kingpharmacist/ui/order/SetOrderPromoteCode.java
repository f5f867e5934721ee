/*
 * Submits a promotion code for an order in the background while showing an indeterminate progress
 * message: start() shows the dialog and calls execute(), and run() passes the code and order id to
 * OrderManager and returns its BaseResult.
 */
package com.garneno.kingpharmacist.ui.order;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.OrderManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * 设置订单推广码
 */
public class SetOrderPromoteCode extends ProgressDialogTask<BaseResult> {

    private String code;
    private String orderId;

    public SetOrderPromoteCode(Context context, String code,String orderId) {
        super(context);
        this.code = code;
        this.orderId =orderId;
    }

    @Override
    protected BaseResult run() throws Exception {
        return OrderManager.getInstance().setOrderPromoteCode(code,orderId);
    }

    public SetOrderPromoteCode start(){
        showIndeterminate("正在验证...");
        execute();
        return this;
    }
}
