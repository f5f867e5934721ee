/*
 * Single-method callback that reports the selected item's integer index.
 */
package com.garneno.kingpharmacist.healthcare;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
