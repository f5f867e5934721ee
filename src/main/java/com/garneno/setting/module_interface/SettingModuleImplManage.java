/*
 * Keeps one process-wide SettingModuleImpl, registered by the host module. getModuleCallback never
 * returns null. While nothing is registered, each call builds a fresh placeholder whose two
 * methods only show a long toast asking for an implementation.
 */
package com.garneno.setting.module_interface;

import android.content.Context;
import android.widget.Toast;

import com.garneno.support.utils.ToastUtil;

/**
 * 退出登录的回调
 */
public class SettingModuleImplManage {

    private static SettingModuleImpl moduleCallback;

    public static SettingModuleImpl getModuleCallback() {
        return moduleCallback != null ? moduleCallback : new SettingModuleImpl() {
            @Override
            public void toLogoutCallBack() {
                ToastUtil.showToast("请在住module里实现SettingModuleImpl接口", Toast.LENGTH_LONG);
            }

            @Override
            public void toChangeBindingAc(Context context) {
                ToastUtil.showToast("请在住module里实现SettingModuleImpl接口", Toast.LENGTH_LONG);
            }
        };
    }

    /**
     * Passing null clears the registration, so the placeholder is used again.
     */
    public static void setModuleCallback(SettingModuleImpl moduleCallback) {
        SettingModuleImplManage.moduleCallback = moduleCallback;
    }
}
