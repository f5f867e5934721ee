/*
 * Logs in with a username and password on a ProgressDialogTask while an indeterminate dialog is
 * shown. run calls AccountManager.login, starts a RefreshCartTask, then returns the login result
 * for callers to handle by overriding onSuccess.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Context;

import com.garneno.kingpharmacist.data.Account;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;
import com.garneno.kingpharmacist.ui.cart.RefreshCartTask;

public class LoginTask extends ProgressDialogTask<ObjectResult<Account>> {
    private String username;
    private String password;

    protected LoginTask(Context context, String username, String password) {
        super(context);
        this.username = username;
        this.password = password;
    }

    @Override
    protected ObjectResult<Account> run() throws Exception {
        ObjectResult<Account> result = AccountManager.getInstance().login(username, password);
        // The cart refresh starts whatever the login status is, so the cart matches the account
        // state after the attempt.
        new RefreshCartTask().execute();
        return result;
    }

    /**
     * The dialog is shown before execute so it is visible for the whole request; returns this to
     * allow chaining.
     */
    public LoginTask start() {
        showIndeterminate("正在登录，请稍后...");
        execute();
        return this;
    }

}
