/*
 * Sends the given userId to MessageManager.bindAppDeviceTask as a ProgressDialogTask that yields a
 * BaseResult. Callers construct it and call start(), which runs execute() and returns the same
 * task.
 */
package com.garneno.kingpharmacist.ui.message;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.MessageManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class MessageBindAppDeviceTask extends ProgressDialogTask<BaseResult> {

    private String userId;
    public MessageBindAppDeviceTask(Context context, String userId) {
        super(context);
        this.userId = userId;
    }

    @Override
    protected BaseResult run() throws Exception {
        return MessageManager.getInstance().bindAppDeviceTask(userId);
    }
    
    public MessageBindAppDeviceTask start() {
        execute();
        return this;
    }
}
