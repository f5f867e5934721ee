/*
 * Static registry for one CH_ModuleImpl: setCh_module stores it and getCh_module hands it out,
 * falling back to a stub that only shows a short toast asking for an implementation.
 */
package com.garneno.collection_history_module.module_interface;

import android.content.Context;
import android.widget.Toast;

import com.garneno.utilsmodule.ToastUtil;

public class CH_ModuleImplManage {
    private static CH_ModuleImpl ch_module;

    public static CH_ModuleImpl getCh_module() {
        if (ch_module != null) {
            return ch_module;
        } else {
            // The stub is created on each call and never stored, so a later setCh_module still
            // takes effect.
            return new CH_ModuleImpl() {
                @Override
                public void toMainView(Context context) {
                    ToastUtil.showToast("请在住module里实现CH_ModuleImpl接口", Toast.LENGTH_SHORT);
                }
            };
        }
    }

    public static void setCh_module(CH_ModuleImpl ch_module) {
        CH_ModuleImplManage.ch_module = ch_module;
    }
}
