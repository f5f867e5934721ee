/*
 * Passes one message id to MessageManager.getMessageBindTask inside a ProgressDialogTask.
 * MessageListFragment starts it for unread items and overrides onSuccess to mark the row read when
 * the status is 0.
 */
package com.garneno.kingpharmacist.ui.message;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.MessageManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class MessageBindTask extends ProgressDialogTask<BaseResult> {

    private Long msgId;
    public MessageBindTask(Context context, Long msgId) {
        super(context);
        this.msgId = msgId;
    }

    @Override
    protected BaseResult run() throws Exception {
        return MessageManager.getInstance().getMessageBindTask(msgId);
    }
    
    public MessageBindTask start() {
        execute();
        return this;
    }
}
