/*
 * Callback interface with a single no-argument onClose notification method.
 */
package com.garneno.kingpharmacist.data.listener;

public interface OnCloseListener extends BaseManagerInterface {
    void onClose();
}
