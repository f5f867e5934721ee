/*
 * Callback interface with a single no-argument onWipe notification method.
 */
package com.garneno.kingpharmacist.data.listener;

public interface OnWipeListener extends BaseManagerInterface {
    void onWipe();
}
