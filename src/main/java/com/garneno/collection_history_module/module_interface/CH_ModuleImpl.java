/*
 * Single callback taking an Android Context, which an implementing module registers through
 * CH_ModuleImplManage.
 */
package com.garneno.collection_history_module.module_interface;

import android.content.Context;

public interface CH_ModuleImpl {
    void toMainView(Context context);
}
