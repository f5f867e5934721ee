/*
 * Callback interface with a single no-argument onUnload notification method.
 */
package com.garneno.kingpharmacist.data.listener;

public interface OnUnloadListener extends BaseManagerInterface {
    void onUnload();
}
