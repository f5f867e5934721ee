/*
 * Single-method callback that receives an untyped Object on dismissal.
 */
package com.garneno.kingpharmacist.healthcare;

public interface OnDismissListener {
    void onDismiss(Object obj);
}
