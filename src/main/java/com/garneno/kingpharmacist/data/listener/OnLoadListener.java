/*
 * Callback interface with a single no-argument onLoad notification method.
 */
package com.garneno.kingpharmacist.data.listener;

public interface OnLoadListener extends BaseManagerInterface {
    void onLoad();
}
