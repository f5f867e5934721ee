/*
 * Called with a clicked tab's position and returns a boolean result.
 */
package com.garneno.widgetmodule.widget.spring;

public interface TabClickListener {
    boolean onTabClick(int position);
}
