/*
 * Single-method callback that receives two strings, posName and name.
 */
package com.garneno.kingpharmacist.ui.intenface;

public interface OnHomeItemChildClick {
    void setOnclick(String posName, String name);
}
