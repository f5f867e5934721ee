/*
 * UI callback under the shared BaseUIListener type, with one no-argument hook for when
 * initialization completes.
 */
package com.garneno.kingpharmacist.ui.listener;

public interface OnInitializedUiListener extends BaseUIListener {
    void onInitialized();
}
