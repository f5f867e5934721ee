/*
 * Holds one static ModuleCallback for the whole process, through which toPrepare receives a
 * Context and an orderParams string; it is null until set.
 */
package com.garneno.shopping.cart;

import android.content.Context;

public class CartManage {
    private static ModuleCallback moduleCallback;                   //准备页回调

    public static ModuleCallback getModuleCallback() {
        return moduleCallback;
    }

    public static void setModuleCallback(ModuleCallback moduleCallback) {
        CartManage.moduleCallback = moduleCallback;
    }

    //跳转回调
    public interface ModuleCallback {
        void toPrepare(Context context, String orderParams);
    }
}
