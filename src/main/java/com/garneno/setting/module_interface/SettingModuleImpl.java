package com.garneno.setting.module_interface;

import android.content.Context;

/**
 * <p>
 * 退出登录的回调
 *
 */
public interface SettingModuleImpl {
    /**
     * 退出登录，客户端的回调事件
     */
    public void toLogoutCallBack();

    /**
     * 请在住modole中实现跳转更改手机号页面
     */
    public void toChangeBindingAc(Context context);

}
