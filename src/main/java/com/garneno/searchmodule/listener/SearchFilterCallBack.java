/*
 * Callback for a filter item click, reporting the clicked position.
 */
package com.garneno.searchmodule.listener;

public interface SearchFilterCallBack {
    void onFilterClick(int position);
}
