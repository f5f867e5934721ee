/*
 * Asks whether a given position should start out selected.
 */
package com.garneno.widgetmodule.widget.flowtag;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
