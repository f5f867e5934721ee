package com.garneno.kingpharmacist;

import android.content.Context;
import android.content.Intent;

import com.garneno.setting.module_interface.SettingModuleImpl;
import com.garneno.steptowinmodule.service.ClearStepBroUtil;
import com.garneno.userinfo.login.ui.ChangeBindingAc;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * The main module's side of the setting module (registered in HealthApplication through
 * SettingModuleImplManage): what the app does once the setting screens have logged the account out,
 * and the change-phone screen of the user module.
 */
public class ToSettingModuleImpl implements SettingModuleImpl {

    @Override
    public void toLogoutCallBack() {
        // The account is already cleared by the setting module. The step counter drops the
        // account's steps, and the IM login made for the account (AVChatLoginUtil) ends.
        ClearStepBroUtil.sendClearBro();
        NIMClient.getService(AuthService.class).logout();
    }

    @Override
    public void toChangeBindingAc(Context context) {
        // ChangeBindingAc reads the bound number from AccountManager, so it takes no extras.
        context.startActivity(new Intent(context, ChangeBindingAc.class));
    }
}
