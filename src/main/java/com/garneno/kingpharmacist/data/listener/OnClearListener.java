/*
 * Callback interface with a single no-argument onClear notification method.
 */
package com.garneno.kingpharmacist.data.listener;

public interface OnClearListener extends BaseManagerInterface {
    void onClear();
}
