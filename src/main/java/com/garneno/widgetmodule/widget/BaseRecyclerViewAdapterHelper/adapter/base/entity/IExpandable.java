/*
 * Describes an item that can open to show child items, with a nesting level and an open or closed
 * state.
 */
package com.garneno.widgetmodule.widget.BaseRecyclerViewAdapterHelper.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    int getLevel();

    List<T> getSubItems();
}
