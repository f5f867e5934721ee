/*
 * Logs in with a mobile number, the code sent to it, and a sid, through
 * AccountManager.messageQuickLogin, while an indeterminate progress dialog shows. Unlike
 * LoginTask, it does not start a cart refresh.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Context;

import com.garneno.kingpharmacist.data.Account;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class MessageQuickLoginTask extends
        ProgressDialogTask<ObjectResult<Account>> {

    /**
     * The three values are passed unchanged to messageQuickLogin in constructor order.
     */
    private String mobile, mobileCode, sid;

    public MessageQuickLoginTask(Context context, String mobile, String mobileCode, String sid) {
        super(context);
        this.mobile = mobile;
        this.mobileCode = mobileCode;
        this.sid = sid;
    }

    @Override
    protected ObjectResult<Account> run() throws Exception {
        return AccountManager.getInstance().messageQuickLogin(mobile, mobileCode, sid);
    }

    public MessageQuickLoginTask start() {
        showIndeterminate("正在快速登录...");
        execute();
        return this;
    }


}
