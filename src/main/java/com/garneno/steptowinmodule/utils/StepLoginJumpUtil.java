/*
 * Starts an activity only when the account manager reports a logged-in user.
 */
package com.garneno.steptowinmodule.utils;

import android.content.Context;
import android.content.Intent;

import com.garneno.support.manager.AccountManager;

/**
 * 描述:步赚 - 登录拦截
 */

public class StepLoginJumpUtil {
    /**
     * Returns the login state, so a caller getting false knows nothing was started and can react
     * itself.
     */
    public static boolean jumpActivity(Context pContext,Intent pIntent){
        boolean hasLogin = hasLogin();
        if(hasLogin){
            pContext.startActivity(pIntent);
        }
        return hasLogin;
    }

    private static boolean hasLogin(){
        return AccountManager.getInstance().hasLogin();
    }

}
