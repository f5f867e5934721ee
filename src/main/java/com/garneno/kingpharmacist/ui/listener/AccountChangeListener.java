/*
 * UI callback under the shared BaseUIListener type, with one no-argument hook for account changes.
 */
package com.garneno.kingpharmacist.ui.listener;

public interface AccountChangeListener extends BaseUIListener {
    void onAccountChange();
}
