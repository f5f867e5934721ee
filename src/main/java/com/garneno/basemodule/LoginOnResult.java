package com.garneno.basemodule;

import android.app.Activity;
import android.content.Intent;

import com.garneno.support.manager.AccountManager;

/**
 * 功能描述：这个类就是一个提供登录后继续进行操作的支持类 ======== 传一个类implements LoginOnResult ======== 在需要判断的地方toLoginOnResult
 */
public abstract class LoginOnResult implements OnActivityResultCallBack {
    @Override
    public void onCallBack(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            todo();
        }
    }

    protected abstract void todo();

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
