/*
 * Resets the password for a mobile number through AccountManager.retrieve while a progress dialog
 * shows from start(). It sends the entered code and the sid from the earlier code request.
 * RetrieveActivity subclasses it inline to read the result.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class RetrieveTask extends ProgressDialogTask<ObjectResult<BaseResult>> {

    private String mobile;
    private String mobileCode;

    private String password;

    private String sid;


    public RetrieveTask(final Context context, final String mobile, final String mobileCode, String password,
            String sid) {
        super(context);
        this.mobile = mobile;
        this.mobileCode = mobileCode;
        this.password = password;
        this.sid = sid;
    }

    @Override
    protected ObjectResult<BaseResult> run() throws Exception {
        return AccountManager.getInstance().retrieve(mobile, mobileCode, password, sid);
    }

    public RetrieveTask start() {
        // Shows the dialog first, then executes; returns this so callers can chain.
        showIndeterminate("正在修改密码...");
        execute();
        return this;
    }
}
