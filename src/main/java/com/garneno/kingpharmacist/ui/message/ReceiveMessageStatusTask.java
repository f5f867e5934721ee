/*
 * Sends one notification preference, a type code and a status value, to
 * MessageManager.setReceiveMessageStatus inside a ProgressDialogTask. NotificationSettingFragment
 * starts one per switch change, with type 1 to 4 and status 0 for on or 1 for off.
 */
package com.garneno.kingpharmacist.ui.message;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.MessageManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * 消息设置
 */

public class ReceiveMessageStatusTask extends ProgressDialogTask<BaseResult> {
    private Integer type;
    private Integer status;

    public ReceiveMessageStatusTask(Context context, Integer type, Integer status) {
        super(context);
        this.type = type;
        this.status = status;
    }

    @Override
    protected BaseResult run() throws Exception {
        return MessageManager.getInstance().setReceiveMessageStatus(type, status);
    }

    public ReceiveMessageStatusTask start() {
        execute();
        return this;
    }
}
