/*
 * Callback that the main module implements to open its main view.
 */
package com.garneno.userinfo.collection_history.module_interface;

import android.content.Context;

public interface CH_ModuleImpl {

    void  toMainView(Context pContext);
}
