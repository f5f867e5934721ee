/*
 * Starts the given intent only when the account manager reports a logged-in user; otherwise it
 * opens LoginActivity and the given intent is not started. The return value tells the caller which
 * of the two happened.
 */
package com.ixretec.utils;

import android.content.Context;
import android.content.Intent;

import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.account.LoginActivity;

/**
 * 计步跳转登录界面
 */
public class StepLoginJumpUtil {

    /**
     * 跳转页面, 未登录时跳转登录界面
     *
     * @return 是否已登录
     */
    public static boolean jumpActivity(Context pContext, Intent pIntent) {
        boolean isLogin = false;
        if (hasLogin()) {
            pContext.startActivity(pIntent);
            isLogin = true;
        } else {
            Intent intent = new Intent(pContext, LoginActivity.class);
            pContext.startActivity(intent);
        }
        return isLogin;
    }

    private static boolean hasLogin() {
        return AccountManager.getInstance().hasLogin();
    }
}
