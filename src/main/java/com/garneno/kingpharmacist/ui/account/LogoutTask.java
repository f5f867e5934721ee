/*
 * Logs the current account out through AccountManager behind an indeterminate progress dialog,
 * then starts a RefreshCartTask so the cart follows the new session state.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;
import com.garneno.kingpharmacist.ui.cart.RefreshCartTask;

public class LogoutTask extends ProgressDialogTask<BaseResult> {

    protected LogoutTask(Context context) {
        super(context);
    }

    @Override
    protected BaseResult run() throws Exception {
        BaseResult result = AccountManager.getInstance().logout();
        new RefreshCartTask().execute();
        return result;
    }

    /**
     * Shows the dialog, then executes; returns this for chaining.
     */
    public LogoutTask start() {
        showIndeterminate("正在退出，请稍后...");
        execute();
        return this;
    }
}
