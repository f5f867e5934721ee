/*
 * Lets an address screen ask its host to refresh its views.
 */
package com.garneno.kingpharmacist.ui.delivery;

public interface AddressCallback {

    public void refreshUI();
}
