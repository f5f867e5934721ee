/*
 * Registers an account through AccountManager while a progress dialog shows. The two constructors
 * differ only in whether a password and an invite code are sent. start() shows the dialog before
 * execute() and returns the task for chaining.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Context;

import com.garneno.kingpharmacist.data.Account;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class RegisterTask extends ProgressDialogTask<ObjectResult<Account>> {

    private String mobile;
    private String mobileCode;

    private String inviteCode;

    private String password;

    private String sid;


    /**
     * Leaves password and inviteCode null, so run() passes null for both to register.
     */
    public RegisterTask(final Context context, final String mobile, final String mobileCode, String sid) {
        super(context);
        this.mobile = mobile;
        this.mobileCode = mobileCode;

        this.sid = sid;
    }

    /**
     * Delegates to the short constructor first, then fills in the two optional values.
     */
    public RegisterTask(final Context context, final String mobile, final String mobileCode, String password, String inviteCode, String sid) {
        this(context, mobile, mobileCode, sid);
        this.password = password;
        this.inviteCode = inviteCode;
    }

    @Override
    protected ObjectResult<Account> run() throws Exception {
        return AccountManager.getInstance().register(mobile, mobileCode, password, inviteCode, sid);
    }

    public RegisterTask start() {
        showIndeterminate("正在注册...");
        execute();
        return this;
    }
}
