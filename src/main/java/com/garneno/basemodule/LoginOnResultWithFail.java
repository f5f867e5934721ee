package com.garneno.basemodule;

import android.app.Activity;
import android.content.Intent;

import com.garneno.support.manager.AccountManager;

/**
 * Like LoginOnResult, but a non-OK result from login runs failtodo.
 */
public abstract class LoginOnResultWithFail extends LoginOnResult {
    @Override
    protected abstract void todo();

    protected abstract void failtodo();

    @Override
    public void onCallBack(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            todo();
        } else {
             failtodo();
        }
    }

    /**
     * When the user is already logged in, failtodo is never called.
     */
    public void toLoginOnResult(BaseActivity baseActivity) {
        if (AccountManager.getInstance().hasLogin()) {
            todo();
        } else {
            baseActivity.startLoginResultCallBack(this);
        }
    }

    public void toLoginOnResult(BaseFragment baseFragment) {
        if (AccountManager.getInstance().hasLogin()) {
            todo();
        } else {
            baseFragment.startLoginResultCallBack(this);
        }
    }

}
