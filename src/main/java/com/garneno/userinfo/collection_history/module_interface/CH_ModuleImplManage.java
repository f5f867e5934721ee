/*
 * Holds one CH_ModuleImpl, set from outside through `setCh_module`. When none has been set,
 * `getCh_module` returns a fallback whose `toMainView` only shows a short toast asking for an
 * implementation.
 */
package com.garneno.userinfo.collection_history.module_interface;

import android.content.Context;
import android.widget.Toast;

import com.garneno.support.utils.ToastUtil;

public class CH_ModuleImplManage {
    private static CH_ModuleImpl ch_module;

    public static CH_ModuleImpl getCh_module() {
        // The fallback is created anew on each call and is never stored.
        return ch_module!=null ? ch_module :  new CH_ModuleImpl() {
            @Override
            public void toMainView(Context pContext) {
                ToastUtil.showToast("请在住module里实现CH_ModuleImpl接口",Toast.LENGTH_SHORT);
            }
        };
    }

    public static void setCh_module(CH_ModuleImpl ch_module) {
        CH_ModuleImplManage.ch_module = ch_module;
    }

}
