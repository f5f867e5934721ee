/*
 * Reports a message type number to MessageManager.getMessageReadTask inside a ProgressDialogTask.
 * MessageFragment starts it after a type row is clicked and restarts its loader when the returned
 * status is 0.
 */
package com.garneno.kingpharmacist.ui.message;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.MessageManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * 消息type更新状态
 */

public class MessageReadTask extends ProgressDialogTask<BaseResult> {

    private int msgType;
    public MessageReadTask(Context context, int msgType) {
        super(context);
        this.msgType = msgType;
    }

    @Override
    protected BaseResult run() throws Exception {
        return MessageManager.getInstance().getMessageReadTask(msgType);
    }
    
    public MessageReadTask start() {
        execute();
        return this;
    }
}
