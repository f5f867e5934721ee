/*
 * Callback interface with a single no-argument onInitialized notification method.
 */
package com.garneno.kingpharmacist.data.listener;

public interface OnInitializedListener extends BaseManagerInterface {
    void onInitialized();
}
